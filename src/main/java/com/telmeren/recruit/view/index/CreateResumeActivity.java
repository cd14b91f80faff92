/*
 * Screen titled "创建简历" that only shows activity_create_resume and loads no data; launch starts it
 * from any Context.
 */
package com.telmeren.recruit.view.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;

public class CreateResumeActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CreateResumeActivity.class));

    }

    @Override
    protected String setTitleText() {
        return "创建简历";
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_resume);
    }

    @Override
    protected void initData() {
        // With nothing to fetch, the loading layout is hidden as soon as initData runs.
        hideLoadingLayout();
    }


}
