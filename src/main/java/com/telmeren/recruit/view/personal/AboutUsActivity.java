/*
 * Shows the app's version. initData hides the loading layout and writes the version name from
 * Util.getVersionName into tvVersion with a fixed prefix. Nothing is fetched, so refreshNet stays
 * empty.
 */
package com.telmeren.recruit.view.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eb.baselibrary.util.Util;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected String setTitleText() {
        return "关于我们";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        // No request runs, so the loading layout is hidden before the text is set.
        hideLoadingLayout();
        TextView tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText("版本号：" + Util.getVersionName(this));
    }
}
