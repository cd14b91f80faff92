/*
 * Collects a withdrawal request and sends it through LoginController.cash: an amount, a real name,
 * an SMS code, and a payout channel picked in WithdrawalChannelActivity. The balance arrives as
 * the "balance" extra and is shown in tvPrice, and that text is later the upper limit for the
 * amount. The submit listener checks the fields in a fixed order. It sends only after a code has
 * been requested (countDownUtil exists) and a channel has come back through onActivityResult
 * (pay_type is no longer -1). A successful cash call posts "refresh_balance" on EventBus and
 * closes the screen.
 */
package com.telmeren.recruit.view.personal.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.CountDownUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.controller.LoginController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.XUtil;

import org.greenrobot.eventbus.EventBus;

public class WithdrawalActivity extends BaseActivity {

    /**
     * The balance must parse as a double. If it doesn't, every submit stops at the amount check
     * with the wrong-amount toast.
     */
    public static void launch(Context context, String balance) {
        context.startActivity(new Intent(context, WithdrawalActivity.class).putExtra("balance", balance));
    }

    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.et0)
    EditText et0;
    @BindView(R.id.tvChannel)
    TextView tvChannel;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdrawal);
        ButterKnife.bind(this);

    }

    /**
     * Balance text from the intent. It is null if the extra is absent, which leaves tvPrice empty.
     */
    String balance;
    /**
     * -1 means no channel has been chosen yet. Submit stays blocked until onActivityResult
     * replaces it.
     */
    int pay_type=-1;
    /**
     * Account of the chosen channel, passed to cash unchanged. It is empty for the balance
     * channel.
     */
    String account;
    @Override
    protected void initData() {
        balance = getIntent().getStringExtra("balance");
        tvPrice.setText(balance);
        tvPhone.setText(UserUtil.getInstanse().getPhone());

        hideLoadingLayout();
        tvSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The checks run top to bottom and stop at the first failure, each with its own
                // toast. Their order decides which message a user with several gaps sees.
                if (TextUtils.isEmpty(et0.getText().toString())) {
                    showTipToast("请输入提现金额");
                    return;
                }
                // Compared as doubles; for example, an amount of "100.5" against a balance of
                // "100" is rejected. An amount or balance that is no number (a lone ".") is
                // refused as a wrong amount.
                try {
                    if (Double.valueOf(et0.getText().toString())>Double.valueOf(tvPrice.getText().toString())){
                        showTipToast("提现金额超过上限");
                        return;
                    }
                } catch (NumberFormatException e) {
                    showTipToast("请输入正确的提现金额");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showTipToast("请输入真实姓名");
                    return;
                }
                // countDownUtil is assigned only in getCode's success callback, so its presence
                // means a code was sent at least once. It is never reset, so a later failed resend
                // does not block submit.
                if (countDownUtil==null){
                    showTipToast("请获取验证码");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showTipToast("请输入验证码");
                    return;
                }
                if (pay_type==-1) {
                    showTipToast("请选择提现方式");
                    return;
                }

                submit();
            }
        });
    }

    /**
     * Created on first use and shared by submit and getCode.
     */
    LoginController loginController;

    private void submit() {
        // Both callbacks dismiss the dialog, so it closes whether the request succeeds or fails.
        showProgressDialog();
        if (loginController==null){
            loginController=new LoginController();
        }
        // The amount, name and code are sent trimmed. The amount check above parsed untrimmed
        // text, but Double.valueOf ignores surrounding whitespace, so both see the same number.
        loginController.cash(et0.getText().toString().trim(), pay_type, etName.getText().toString().trim(), account, etCode.getText().toString().trim(), this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                // Posted before finish so subscribers to "refresh_balance" can reload the balance
                // shown elsewhere.
                EventBus.getDefault().post(new MessageEvent("refresh_balance"));
                dismissProgressDialog();
                showSuccessToast(t.getMessage());
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "申请提现";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @OnClick({R.id.tvChannel, R.id.tvGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvChannel:
                // Request code 1 is the only case onActivityResult handles. The result code is not
                // checked there.
                startActivityForResult((new Intent(this, WithdrawalChannelActivity.class)), 1);

                break;
            case R.id.tvGetCode:
                getCode();

                break;
        }
    }

    private void getCode() {
        showProgressDialog();
        if (loginController==null){
            loginController=new LoginController();
        }
        // Requests a code for the number shown in tvPhone, which initData filled from UserUtil.
        // The 3 is passed through unchanged.
        loginController.getCode(3,tvPhone.getText().toString(),this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean t) {
                dismissProgressDialog();
                // The same timer object is reused on every resend instead of a new one being
                // created.
                if (countDownUtil == null) {
                    countDownUtil = new CountDownUtil();
                }
                showSuccessToast("手机验证码已发送到您的手机上，请注意查收");
                // The button stays disabled while the timer ticks and is enabled again when it
                // finishes, so no resend is possible during the countdown.
                countDownUtil.start(60, 1, new CountDownUtil.onTimerCallBack() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvGetCode.setText(millisUntilFinished + "秒后重新获取");
                        tvGetCode.setEnabled(false);
                    }

                    @Override
                    public void onFimish() {
                        tvGetCode.setText("重新获取");
                        tvGetCode.setEnabled(true);
                    }
                });
                etCode.requestFocus();
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                // After a failed send, the button is reset so the user can retry at once.
                tvGetCode.setText("重新获取");
                tvGetCode.setEnabled(true);
                showErrorToast(message);
            }
        });
    }

    /**
     * Also serves as the "code requested" flag that submit reads.
     */
    CountDownUtil countDownUtil;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // It is null if no code was ever sent successfully.
        if (countDownUtil!=null){
            countDownUtil.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A channel screen left with back returns no intent, so the previous choice stays.
        if (data==null){
            return;
        }
        switch (requestCode){
            case 1:
                // 1 is displayed as WeChat, 2 as Alipay, 3 as bank card and 4 as balance. The
                // default of 1 applies only if the extra is missing.
                pay_type=data.getIntExtra("pay_type",1);
                account=data.getStringExtra("account");
                // The label is the channel name followed directly by the account. For example,
                // pay_type 2 with account "abc" shows 支付宝abc. Any value other than 1 to 3 reads as
                // 余额, and the balance channel comes with an empty account.
                XUtil.setText(tvChannel,(pay_type==1?"微信":pay_type==2?"支付宝":pay_type==3?"银行卡":"余额")+account);
                break;
        }
    }
}
