/*
 * Lets the user choose one of four payout channels, enter the matching account, and return both to
 * the caller as an activity result. Listeners on the four radio buttons keep them mutually
 * exclusive by unchecking the other three whenever one becomes checked. The confirm tap requires a
 * checked channel and, where that channel has an account field, a non-empty account. It then sets
 * result code 1 and finishes. WithdrawalActivity reads the pay_type and account extras from that
 * result.
 */
package com.telmeren.recruit.view.personal.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;

public class WithdrawalChannelActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, WithdrawalChannelActivity.class));
    }

    @BindView(R.id.rbBalance)
    RadioButton rbBalance;
    @BindView(R.id.rbAli)
    RadioButton rbAli;
    @BindView(R.id.etAli)
    EditText etAli;
    @BindView(R.id.rbWeChat)
    RadioButton rbWeChat;
    @BindView(R.id.etWechat)
    EditText etWechat;
    @BindView(R.id.rbBankCard)
    RadioButton rbBankCard;
    @BindView(R.id.etBankCard)
    EditText etBankCard;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdrawal_channel);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

        hideLoadingLayout();
        // Each listener acts only when its button becomes checked. The uncheck events it causes
        // arrive with isChecked false and do nothing, so the listeners do not set each other off
        // in a loop.
        rbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbAli.setChecked(false);
                    rbWeChat.setChecked(false);
                    rbBankCard.setChecked(false);
                }
            }
        });
        rbAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbBalance.setChecked(false);
                    rbWeChat.setChecked(false);
                    rbBankCard.setChecked(false);
                }
            }
        });
        rbWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbBalance.setChecked(false);
                    rbAli.setChecked(false);
                    rbBankCard.setChecked(false);
                }
            }
        });
        rbBankCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbBalance.setChecked(false);
                    rbAli.setChecked(false);
                    rbWeChat.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "提现渠道";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @OnClick(R.id.tvGetCode)
    public void onViewClicked() {
        // With no channel checked, nothing is returned and the screen stays open.
        if (!rbBalance.isChecked() && !rbAli.isChecked() && !rbWeChat.isChecked() && !rbBankCard.isChecked()) {
            showTipToast("请选择提现方式");
            return;
        }
        // Only the checked channel's field is tested, and text in the other fields is ignored. The
        // balance channel has no field, so it always passes.
        if (rbAli.isChecked() && TextUtils.isEmpty(etAli.getText().toString())) {
            showTipToast("请输入支付宝账号");
            return;
        } else if (rbWeChat.isChecked() && TextUtils.isEmpty(etWechat.getText().toString())) {
            showTipToast("请输入微信账号");
            return;
        } else if (rbBankCard.isChecked() && TextUtils.isEmpty(etBankCard.getText().toString())) {
            showTipToast("请输入银行卡号");
            return;
        }
        // Returns result code 1 with the checked channel's pay_type and trimmed account: 1 WeChat,
        // 2 Alipay, 3 bank card, or 4 balance with an empty account.
        setResult(1, new Intent().putExtra("pay_type", rbWeChat.isChecked() ? 1 : rbAli.isChecked() ? 2 : rbBankCard.isChecked() ? 3 : 4)
                .putExtra("account", rbWeChat.isChecked() ? etWechat.getText().toString().trim() : rbAli.isChecked() ? etAli.getText().toString().trim()
                        : rbBankCard.isChecked() ? etBankCard.getText().toString().trim() : ""));
        // finish delivers the result set above. Leaving with back instead gives the caller a null
        // intent, which WithdrawalActivity ignores.
        finish();
    }

}
