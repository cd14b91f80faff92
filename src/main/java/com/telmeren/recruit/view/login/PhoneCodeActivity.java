/*
 * Shows the activity_phone_code layout under the title bar and does nothing more: it binds no
 * views, reads no extras, and its data and refresh hooks are empty.
 */
package com.telmeren.recruit.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;

public class PhoneCodeActivity extends BaseActivity {

    /**
     * Sends no extras.
     */
    public static void launch(Context context){
        context.startActivity(new Intent(context,PhoneCodeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
