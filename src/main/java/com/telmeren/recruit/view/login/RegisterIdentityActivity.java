/*
 * Lets a new user choose between the job seeker and recruiter roles during registration. It
 * receives the number, verify code and password as Intent extras and highlights the tapped card.
 * It passes all four values on to InvitationActivity, and closes when "regist_done" is posted.
 */
package com.telmeren.recruit.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;

public class RegisterIdentityActivity extends BaseActivity {
    /**
     * These extra keys must match the ones read in initData; a missing extra reads back as null.
     */
    public static void launch(Context context,String phone,String verifyCode,String psw){
        context.startActivity(new Intent(context,RegisterIdentityActivity.class)
                .putExtra("phone",phone)
                .putExtra("verifyCode",verifyCode)
                .putExtra("psw",psw));
    }

    @BindView(R.id.viewJobSeeker)
    View viewJobSeeker;
    @BindView(R.id.clJobSeeker)
    ConstraintLayout clJobSeeker;
    @BindView(R.id.viewRecruiter)
    View viewRecruiter;
    @BindView(R.id.clRecruiter)
    ConstraintLayout clRecruiter;
    @BindView(R.id.tvNext)
    TextView tvNext;

    String phone;
    String verifyCode;
    String psw;
    /**
     * Stays 0 until a card is tapped; the job seeker card sets 1 and the recruiter card sets 2.
     */
    int user_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_identity);
        ButterKnife.bind(this);
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("verifyCode");
        psw = getIntent().getStringExtra("psw");
        // Disabled until a card is chosen, so InvitationActivity never receives role 0 from this
        // screen.
        tvNext.setEnabled(false);
        hideLoadingLayout();

    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @OnClick({R.id.clJobSeeker, R.id.clRecruiter, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each card resets the other card's backgrounds, so only one looks selected; tapping
            // the same card again repeats the same state.
            case R.id.clJobSeeker:
                tvNext.setEnabled(true);
                viewJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_radiu2_main));
                viewRecruiter.setBackground(getResources().getDrawable(R.drawable.bg_radiu2_ee));
                clJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_radiu10_stroke_main));
                clRecruiter.setBackground(getResources().getDrawable(R.drawable.bg_radiu10_stroke_ee));
                user_type = 1;
                break;
            case R.id.clRecruiter:
                tvNext.setEnabled(true);
                viewRecruiter.setBackground(getResources().getDrawable(R.drawable.bg_radiu2_main));
                viewJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_radiu2_ee));
                clRecruiter.setBackground(getResources().getDrawable(R.drawable.bg_radiu10_stroke_main));
                clJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_radiu10_stroke_ee));
                user_type = 2;
                break;
            case R.id.tvNext:
                // Does not finish here, so Back returns to the choice; the screen closes only on
                // "regist_done".
                InvitationActivity.launch(this,phone,verifyCode,psw,user_type);
                break;
        }
    }

    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        super.handlerEventMessage(messageEvent);
        // Reacts only to "regist_done", which closes it together with LoginActivity once
        // registration ends.
        if (messageEvent.getMessage().equals("regist_done")) {
            finish();
        }
    }
}
