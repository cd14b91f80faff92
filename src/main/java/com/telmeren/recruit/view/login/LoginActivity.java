/*
 * Runs the phone-number screen of the code login flow. On setup it sets the push alias through a
 * Handler message. It also keeps the get-code button enabled only while the typed number passes
 * PhoneUtil.isPhone. Tapping that button asks LoginController whether the number is known. The
 * screen then requests either a login code (after the user picks a role) or a register code, and
 * on success opens InputPhoneCodeActivity with the number, code type and role. The screen finishes
 * itself when a "regist_done" or "finish_login" event arrives.
 */
package com.telmeren.recruit.view.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.PhoneUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CheckPhoneBean;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.network.onCallBack;

import java.util.Set;

public class LoginActivity extends BaseActivity {

    /**
     * Starts the screen with no extras, so everything it sends later comes from its own views.
     */
    public static void launch(Context context){
        context.startActivity(new Intent(context,LoginActivity.class));
    }

    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvPswLogin)
    TextView tvPswLogin;
    @BindView(R.id.ivWeChat)
    ImageView ivWeChat;
    @BindView(R.id.ivQq)
    ImageView ivQq;
    /**
     * Created lazily by whichever of checkPhone or getCode runs first and reused afterwards, so
     * both requests go through one instance.
     */
    LoginController loginController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    public boolean titleBarIsGone() {
        return true;
    }

    @Override
    protected void initData() {
        hideLoadingLayout();
        // Re-checks the whole field after every edit, so pasting or deleting a digit updates the
        // button at once; for example, any text that fails PhoneUtil.isPhone leaves the button
        // disabled.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvGetCode.setEnabled(PhoneUtil.isPhone(etPhone.getText().toString()));
            }
        });
        // Starts disabled because the watcher fires only on a change, and a field that is never
        // edited would otherwise leave the button usable.
        tvGetCode.setEnabled(false);

        // Sets the device's push alias to the fixed value "logout" each time this screen sets up.
        setAlias("logout");
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return null;
    }

    /**
     * 极光推送
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Does not call the push library directly: it posts a message whose obj carries the alias, and
     * mHandler makes the call, the same route the timeout retry takes.
     */
    private void setAlias(String s) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, s));
    }


    /**
     * Result listener for the alias call: code 0 is logged as success, 6002 is retried, and every
     * other code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.e("RecruitMainActivity", "Set tag and alias success   " + alias);
                    break;
                // On timeout the same alias goes back through mHandler after 6000 ms (1000 * 6). A
                // repeated timeout schedules yet another retry, so the loop stops only on a
                // different result code.
                case 6002:
                    Log.i("RecruitMainActivity", "Failed to set alias and tags due to timeout. Try again after 6s.");
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 6);
                    break;
                default:
                    Log.e("RecruitMainActivity", "Failed with errorCode = " + code);
            }
        }
    };
    /**
     * Turns MSG_SET_ALIAS messages into the push library call; obj must be a String because it is
     * cast without a check.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("RecruitMainActivity", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.i("RecruitMainActivity", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * One handler serves seven views. The two agreement links open AgreementActivity with a title
     * string and the number 1 or 5.
     */
    @OnClick({R.id.tvCode, R.id.tvGetCode, R.id.tvPswLogin, R.id.ivWeChat, R.id.ivQq,R.id.tvPrice,R.id.tvService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                checkPhone();
                break;
            case R.id.tvPswLogin:
                LoginByPswActivity.launch(this);
                break;
            case R.id.ivWeChat:
                break;
            case R.id.ivQq:
                break;
            case R.id.tvService:
                AgreementActivity.launch(this,"服务协议",1);
                break;
            case R.id.tvPrice:
                AgreementActivity.launch(this,"隐私保护指引",5);
                break;
        }
    }

    /**
     * First step after the get-code button: shows progress, then asks the server about the typed
     * number, and the answer decides which kind of code is requested.
     */
    private void checkPhone() {
        showProgressDialog();
        if (loginController == null) {
            loginController = new LoginController();
        }
        loginController.checkPhone(etPhone.getText().toString(), this, new onCallBack<CheckPhoneBean>() {
            @Override
            public void onSuccess(CheckPhoneBean bean) {
                dismissProgressDialog();
                // Stores the number before branching, so it is saved whichever code path follows.
                UserUtil.getInstanse().setPhone(etPhone.getText().toString());
                // Status 1 leads to the role dialog and a login code. Every other status,
                // including an unexpected one, asks for a register code with role 0.
                if (bean.getData().getStatus() == 1) {
                    getLoginCode();
                } else {
                    getRegisterCode();
                }
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                // Shows a fixed error text and ignores msg, unlike getCode, which shows the
                // server's message.
                showErrorToast("网络异常");
            }
        });
    }

    /**
     * 手机号状态为1：先选择用户类型，再获取登录验证码
     */
    private void getLoginCode() {
        showUserTypeDialog();
    }

    /**
     * 其他状态：获取注册验证码
     */
    private void getRegisterCode() {
        // Code type 1 with role 0, since no role is asked for before registering.
        getCode(1, 0);
    }

    /**
     * 显示用户类型选择
     */
    private void showUserTypeDialog() {
        // Both choices close the dialog before requesting, each with code type 2 and its own role:
        // 1 for tvUserType1, 2 for tvUserType2. Closing the dialog without a choice requests
        // nothing.
        DialogUtil.showViewDialog(LoginActivity.this, new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_user_type;
            }

            @Override
            public void initView(Dialog dialog, View view) {
                view.findViewById(R.id.tvUserType1).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        getCode(2, 1);
                    }
                });
                view.findViewById(R.id.tvUserType2).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        dialog.dismiss();
                        getCode(2, 2);
                    }
                });
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Shared by both paths. type is the code kind (2 login, 1 register) and user_type is the role
     * (0 when none was chosen). Both values reach InputPhoneCodeActivity, with the tvCode text and
     * the number, only after the request succeeds.
     */
    private void getCode(final int type, final int user_type) {
        showProgressDialog();
        if (loginController == null) {
            loginController = new LoginController();
        }
        loginController.getCode(type, etPhone.getText().toString(), LoginActivity.this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                dismissProgressDialog();
                // Reads the number from the field again rather than from the value stored by
                // checkPhone.
                InputPhoneCodeActivity.launch(LoginActivity.this, tvCode.getText().toString(), etPhone.getText().toString(), type, user_type);
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    @Override
    public void handlerEventMessage(MessageEvent messageEvent) {
        super.handlerEventMessage(messageEvent);
        if (messageEvent.getMessage().equals("regist_done") || messageEvent.getMessage().equals("finish_login")) {
            finish();
        }
    }
}
