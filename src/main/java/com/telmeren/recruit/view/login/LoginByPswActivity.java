/*
 * Runs the password login screen. Two text watchers keep the login button enabled only while the
 * number passes PhoneUtil.isPhone and the password is not empty. A successful login through
 * LoginController stores the token, role and user id in UserUtil, then posts "finish_login" and
 * "finish_main" on EventBus. It then opens the home screen that matches the role and closes
 * itself. The other buttons open ResetPswActivity or return to the previous screen.
 */
package com.telmeren.recruit.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.PhoneUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.LoginBean;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.MainActivity;
import com.telmeren.recruit.view.RecruitMainActivity;

import org.greenrobot.eventbus.EventBus;

public class LoginByPswActivity extends BaseActivity {
    public static void launch(Context context){
        context.startActivity(new Intent(context,LoginByPswActivity.class));
    }
    @BindView(R.id.tvFindPsw)
    TextView tvFindPsw;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvCodeLogin)
    TextView tvCodeLogin;
    /**
     * Created on the first login attempt and reused for later attempts.
     */
    LoginController loginController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_psw);
        ButterKnife.bind(this);
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void initData() {
        // Each field has its own watcher, but both compute the same condition over both fields, so
        // the button follows whichever field changed; a valid number with an empty password keeps
        // it disabled.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvLogin.setEnabled(PhoneUtil.isPhone(etPhone.getText().toString()) && !TextUtils.isEmpty(etPsw.getText().toString()));
            }
        });
        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvLogin.setEnabled(PhoneUtil.isPhone(etPhone.getText().toString()) && !TextUtils.isEmpty(etPsw.getText().toString()));
            }
        });
        // Disabled at start because the watchers act only on edits.
        tvLogin.setEnabled(false);
        hideLoadingLayout();
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @OnClick({R.id.tvFindPsw, R.id.tvLogin,R.id.tvCodeLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvFindPsw:
                ResetPswActivity.launch(this);
                break;
            case R.id.tvLogin:
                login();
                break;
            // Finishing returns to the screen beneath, which is LoginActivity when that screen
            // opened this one.
            case R.id.tvCodeLogin:
                finish();
                break;
        }
    }

    private void login() {
        showProgressDialog();
        if(loginController == null){
            loginController = new LoginController();
        }
        // State 1 logs in with the password, as InputPhoneCodeActivity logs in with the code in state 2. The screen
        // offers no role, so user_type 0 answers the account's own type, as LoginActivity sends 0 before a choice.
        loginController.login(etPhone.getText().toString(), etPsw.getText().toString(), 1, 0, this, new onCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                dismissProgressDialog();
                // The session values are stored before any event is posted or the next screen
                // starts.
                UserUtil.getInstanse().setToken(loginBean.getData().getToken());
                UserUtil.getInstanse().setUserType(loginBean.getData().getUser_type());
                UserUtil.getInstanse().setUserId(loginBean.getData().getUser_id());
                // LoginActivity finishes itself on "finish_login".
                EventBus.getDefault().post(new MessageEvent("finish_login"));
                EventBus.getDefault().post(new MessageEvent("finish_main"));
                // Roles 1 and 3 go to MainActivity; any other role, for example 2, goes to
                // RecruitMainActivity.
                boolean seeker = loginBean.getData().getUser_type() == 1 || loginBean.getData().getUser_type() == 3;
                startActivity(new Intent(LoginByPswActivity.this, seeker ? MainActivity.class : RecruitMainActivity.class));
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                // Shows the server's message and leaves both fields as typed, so the user can
                // retry.
                showErrorToast(msg);
            }
        });
    }
}
