/*
 * Second registration step: collects a new password twice and passes it on to
 * RegisterIdentityActivity, together with the phone and verification code from the launching
 * intent. Watchers on both fields keep the next button enabled only while both entries satisfy
 * isPsw. The click handler then checks that the two entries match. The screen closes itself when a
 * "regist_done" event reaches handlerEventMessage.
 */
package com.telmeren.recruit.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;

public class SettingPswActivity extends BaseActivity {


    @BindView(R.id.etPsw0)
    EditText etPsw0;
    @BindView(R.id.etPsw1)
    EditText etPsw1;
    @BindView(R.id.tvNext)
    TextView tvNext;

    String phone;
    String verifyCode;

    /**
     * initData reads these extras back under the same keys, so the key strings must stay in step.
     */
    public static void launch(Context mContext, String phone, String verifyCode) {
        mContext.startActivity(new Intent(mContext, SettingPswActivity.class)
                .putExtra("phone", phone).putExtra("verifyCode", verifyCode));
    }

    @Override
    protected String setTitleText() {
        return null;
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
        setContentView(R.layout.activity_setting_psw);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        hideLoadingLayout();
        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("verifyCode");
        etPsw0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are re-checked on every edit to either one, since enabling depends
                // on the pair; matching is left to the click.
                tvNext.setEnabled(isPsw(etPsw0.getText().toString().trim()) && isPsw(etPsw1.getText().toString().trim()));
            }
        });
        etPsw1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvNext.setEnabled(isPsw(etPsw0.getText().toString().trim()) && isPsw(etPsw1.getText().toString().trim()));
            }
        });
        // Starts disabled because both fields are empty when the screen opens.
        tvNext.setEnabled(false);
    }

    @OnClick(R.id.tvNext)
    public void onViewClicked() {
        // The trimmed texts are compared and the trimmed value is passed on, so leading or
        // trailing spaces never become part of the password.
        if (etPsw0.getText().toString().trim().equals(etPsw1.getText().toString().trim())) {
            RegisterIdentityActivity.launch(this, phone, verifyCode, etPsw0.getText().toString().trim());
        } else {
            showErrorToast("两次输入密码不一致");
        }
    }

    //长度至少6位且同时包含数字和字母才是有效密码
    public boolean isPsw(String str) {
        // Example: "abc123" sets both flags and has length 6, so it passes. "abcdef" fails for
        // lack of a digit, and "ab12" fails on length. Character.isLetter accepts any Unicode
        // letter, not only ASCII.
        boolean isNum = false;
        boolean isEng = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {            //用于确定指定字符是否为数字
                isNum = true;
            }
            if (Character.isLetter(str.charAt(i))) {            //用于确定指定字符是否为字母
                isEng = true;
            }
        }
        return str.length() >= 6 && isNum && isEng;
    }

    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        super.handlerEventMessage(messageEvent);
        // Lets the registration flow close this screen once it reports completion.
        if (messageEvent.getMessage().equals("regist_done"))
            finish();
    }
}
