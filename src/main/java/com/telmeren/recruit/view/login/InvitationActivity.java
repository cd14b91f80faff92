/*
 * Final registration step, where the user may enter an invitation code in etPsw0. initData reads
 * phone, verifyCode, psw and user_type from the extras. Both tvDone and tvSkip call
 * LoginController.register with those values plus etPsw0's trimmed text, so skipping still sends
 * whatever was typed. On success, both post "regist_done", store the session, post "finish_main"
 * and open a home screen after 200 ms. On failure, both show the server message.
 */
package com.telmeren.recruit.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.RegisterBean;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.RecruitMainActivity;

import org.greenrobot.eventbus.EventBus;

public class InvitationActivity extends BaseActivity {

    @BindView(R.id.etPsw0)
    EditText etPsw0;
    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.tvSkip)
    TextView tvSkip;

    LoginController loginController;
    /**
     * psw is an empty string when launched from InputPhoneCodeActivity's register dialog.
     */
    String phone, verifyCode, psw;
    /**
     * Stored as the session's user type and used to choose the home screen.
     */
    int user_type;


    /**
     * Puts the four values into the extras that initData reads; user_type defaults to 0 if
     * missing.
     */
    public static void launch(Context context,String phone,String verifyCode,String psw,int user_type){
        context.startActivity(new Intent(context,InvitationActivity.class)
        .putExtra("phone",phone)
        .putExtra("verifyCode",verifyCode)
        .putExtra("psw",psw)
        .putExtra("user_type",user_type)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("verifyCode");
        psw = getIntent().getStringExtra("psw");
        user_type = getIntent().getIntExtra("user_type",0);

        // Nothing is loaded here, so the loading layout is hidden at once.
        hideLoadingLayout();

        // Skip gets its listener in code rather than through the binding, and runs the same
        // request as onViewClicked.
        tvSkip.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showProgressDialog();
                if (loginController == null) {
                    loginController = new LoginController();
                }
                loginController.register(phone, psw, verifyCode, user_type,etPsw0.getText().toString().trim(), InvitationActivity.this, new onCallBack<RegisterBean>() {
                    @Override
                    public void onSuccess(RegisterBean registerBean) {

                        // "regist_done" closes the code-entry screen. "finish_main" is posted only
                        // after the token, user type and user id are stored.
                        EventBus.getDefault().post(new MessageEvent("regist_done"));
                        UserUtil.getInstanse().setToken(registerBean.getData().getToken());
                        // Stores the user_type this screen was launched with, not a value from the
                        // response.
                        UserUtil.getInstanse().setUserType(user_type);
                        UserUtil.getInstanse().setUserId(registerBean.getData().getUser_id());
                        EventBus.getDefault().post(new MessageEvent("finish_main"));
                        // The 200 ms delay comes before navigation. If the activity has already
                        // finished, the runnable returns without dismissing the dialog.
                        tvDone.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isActivityFinish())
                                    return;
                                dismissProgressDialog();

                                // Only type 1 opens MainActivity; every other value, including 3,
                                // opens RecruitMainActivity. The login path in
                                // InputPhoneCodeActivity maps 3 differently.
                                if (user_type == 1){
                                    MainActivity.launch(InvitationActivity.this,true);
                                }else {
                                    RecruitMainActivity.launch(InvitationActivity.this,true);
                                }
                                finish();
                            }
                        }, 200);
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        showErrorToast(msg);
                    }
                });
            }
        });
    }

    /**
     * Repeats the skip handler's register request and result handling with the same arguments.
     */
    @OnClick(R.id.tvDone)
    public void onViewClicked() {

        showProgressDialog();
        if (loginController == null) {
            loginController = new LoginController();
        }
        loginController.register(phone, psw, verifyCode, user_type, etPsw0.getText().toString().trim(), InvitationActivity.this, new onCallBack<RegisterBean>() {
            @Override
            public void onSuccess(RegisterBean registerBean) {

                // Closes InputPhoneCodeActivity, which listens for this message.
                EventBus.getDefault().post(new MessageEvent("regist_done"));
                UserUtil.getInstanse().setToken(registerBean.getData().getToken());
                UserUtil.getInstanse().setUserType(user_type);
                UserUtil.getInstanse().setUserId(registerBean.getData().getUser_id());
                EventBus.getDefault().post(new MessageEvent("finish_main"));
                tvDone.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isActivityFinish())
                            return;
                        dismissProgressDialog();

                        if (user_type == 1){
                            MainActivity.launch(InvitationActivity.this,true);
                        }else {
                            RecruitMainActivity.launch(InvitationActivity.this,true);
                        }
                        finish();
                    }
                }, 200);
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });

    }
}
