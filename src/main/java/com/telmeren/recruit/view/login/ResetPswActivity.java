/*
 * Drives a forgot-password screen: the user requests a verification code for a phone number, then
 * submits the code with a new password entered twice. getCode checks the number, stores it in
 * phone, shows a spinner and asks LoginController for a code. On success, startCountDown blocks
 * further requests through isLoop until the countdown finishes. resetPsw checks the form against
 * the stored number, calls forgetPassword and closes the screen on success. isLoop and phone are
 * the state shared between the code request and the reset steps.
 */
package com.telmeren.recruit.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.util.CountDownUtil;
import com.eb.baselibrary.util.PhoneUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.network.onCallBack;

public class ResetPswActivity extends BaseActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etConfirmPsw)
    EditText etConfirmPsw;
    @BindView(R.id.tvReset)
    TextView tvReset;

    CountDownUtil countDownUtil;

    LoginController loginController;

    /**
     * True from a successful code request until the countdown ends or the activity is destroyed.
     * While it is true, taps on the get-code label are ignored.
     */
    boolean isLoop = false;//是否正在验证码倒计时

    /**
     * Set only in getCode. resetPsw requires the phone field to still equal it.
     */
    String phone = "";

    public static void launch(Context mContext) {
        mContext.startActivity(new Intent(mContext, ResetPswActivity.class));
    }

    @Override
    protected String setTitleText() {
        return "忘记密码";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw);
    }

    @Override
    protected void initData() {
        hideLoadingLayout();
    }

    @OnClick({R.id.tvReset, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Skipping the request while counting down prevents a second code request before
                // the timer ends.
                if (!isLoop)
                    //没有在倒计时
                    getCode();
                break;
            case R.id.tvReset://重置密码
                resetPsw();
                break;
        }
    }

    private void resetPsw() {

        String code = etCode.getText().toString();
        String psw = etPsw.getText().toString();
        String confirmPsw = etConfirmPsw.getText().toString();

        // This checks the number a code was requested for, not the current field text. The next
        // check requires the field to match it, so editing the number after requesting a code
        // blocks the reset.
        if (!PhoneUtil.isPhone(phone)) {
            showTipToast("请输入正确的手机号");
            return;
        }
        if (!phone.equals(etPhone.getText().toString())) {
            showTipToast("请输入原手机号");
            return;
        }
        // Only minimum lengths are checked here: a code of "123" is rejected and "1234" passes; a
        // password must have at least 6 characters.
        if (TextUtils.isEmpty(code) || code.length() < 4) {
            showTipToast("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(psw) || psw.length() < 6) {
            showTipToast("请输入6-20位密码");
            return;
        }

        if (TextUtils.isEmpty(confirmPsw) || confirmPsw.length() < 6) {
            showTipToast("请输入6-20位确认密码");
            return;
        }

        if (!psw.equals(confirmPsw)) {
            showTipToast("两次密码不一致");
            return;
        }

        // Both callbacks dismiss the dialog, so either outcome of the request clears it.
        showProgressDialog();
        loginController.forgetPassword(etPhone.getText().toString(), etPsw.getText().toString(),
                etConfirmPsw.getText().toString(), etCode.getText().toString(), ResetPswActivity.this,new onCallBack<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        dismissProgressDialog();
                        showSuccessToast("重置成功");
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        showErrorToast(msg);
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getCode() {

        phone = etPhone.getText().toString();
        if (!PhoneUtil.isPhone(phone)) {
            showTipToast("请输入正确的手机号");
            return;
        }
        // The spinner replaces the label until the request returns. onFail restores the label, and
        // on success startCountDown does.
        progressBar.setVisibility(View.VISIBLE);
        tvGetCode.setVisibility(View.INVISIBLE);

        getCodeByNetWork();
    }

    /**
     * 获取网络接口--获取验证码
     */
    private void getCodeByNetWork() {
        // Created on the first code request and reused afterwards, including by resetPsw.
        if (loginController == null)
            loginController = new LoginController();
        loginController.getCode(3, phone, ResetPswActivity.this,new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                etCode.requestFocus();
                startCountDown();
            }

            @Override
            public void onFail(String msg) {
                progressBar.setVisibility(View.INVISIBLE);
                tvGetCode.setVisibility(View.VISIBLE);
                showErrorToast(msg);
            }
        });
    }

    /**
     * 获取验证码倒计时
     */
    private void startCountDown() {
        if (null == countDownUtil)
            countDownUtil = new CountDownUtil();

        progressBar.setVisibility(View.INVISIBLE);
        tvGetCode.setVisibility(View.VISIBLE);

        isLoop = true;//开始倒计时
        // onTick writes the remaining time into the label as seconds. onFimish clears isLoop and
        // restores the plain label so a new code can be requested.
        countDownUtil.start(60, 1, new CountDownUtil.onTimerCallBack() {
            @Override
            public void onTick(long time) {
                tvGetCode.setText("重新获取(" + time + "s)");
            }

            @Override
            public void onFimish() {
                isLoop = false;//倒计时结束
                tvGetCode.setText("重新获取");
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the countdown helper along with the activity.
        isLoop = false;
        if (countDownUtil != null) {
            countDownUtil.onDestroy();
        }
    }
}
