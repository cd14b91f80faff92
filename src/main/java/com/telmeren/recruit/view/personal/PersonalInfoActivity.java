/*
 * Screen that only shows the activity_personal_info layout. launch starts it from any Context, and
 * its data and network hooks from BaseActivity do nothing.
 */
package com.telmeren.recruit.view.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;

public class PersonalInfoActivity extends BaseActivity {
    public static void launch(Context mContext) {
        mContext.startActivity(new Intent(mContext, PersonalInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        // Returns null as the title, while titleBarIsGone still keeps the title bar shown.
        return null;
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
