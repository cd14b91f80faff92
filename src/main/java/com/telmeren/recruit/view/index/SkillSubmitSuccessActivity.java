/*
 * A confirmation screen with no data. launch opens it without extras, initData makes tvBack close
 * it, and refreshNet stays empty because nothing is fetched.
 */
package com.telmeren.recruit.view.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;

/**
 * Shown after a skill-training sign-up was accepted.
 */
public class SkillSubmitSuccessActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SkillSubmitSuccessActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_submit_success);
    }

    @Override
    protected String setTitleText() {
        return "报名成功";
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
        // No request runs here, so the loading layout is hidden straight away.
        hideLoadingLayout();
        findViewById(R.id.tvBack).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Only this activity finishes, which returns to whatever screen sits below it on
                // the back stack.
                finish();
            }
        });
    }
}
