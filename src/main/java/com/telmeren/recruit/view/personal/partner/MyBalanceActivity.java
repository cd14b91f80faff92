/*
 * Shows the user's balance, total and withdrawn amounts, loaded from RecruitController.getBalance
 * when initData runs and again when refreshNet runs. Starting a withdrawal requires the agreement
 * checkbox to be ticked. The withdrawal screen is then given the shown balance text. The title
 * bar's right text opens IncomeDetailsActivity. A refresh_balance event closes this screen.
 */
package com.telmeren.recruit.view.personal.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.FormatUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.BalanceBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.view.login.AgreementActivity;

public class MyBalanceActivity extends BaseActivity {
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvAlldrawal)
    TextView tvAlldrawal;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvUnComplete)
    TextView tvUnComplete;
    @BindView(R.id.llUnComplete)
    LinearLayout llUnComplete;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvWithdrawal)
    TextView tvWithdrawal;
    /**
     * Starts false on every launch and is flipped by tapping ivCheck. tvGetCode refuses to open
     * the withdrawal screen while it is false.
     */
    boolean isCheck;
    RecruitController recruitController;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyBalanceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {
        getBalance();
    }

    @Override
    protected void initData() {
        tvAgree.setText("《示例平台提现协议》");
        setRightText("收益明细");
        getBalance();
    }

    private void getBalance() {
        if(recruitController == null){
            recruitController = new RecruitController();
        }
        recruitController.getBalance(this, new onCallBack<BalanceBean>() {
            @Override
            public void onSuccess(BalanceBean data) {
                hideLoadingLayout();
                // tvBalance gets the bare formatted number with no ￥ prefix, and that text is what
                // tvGetCode passes on to WithdrawalActivity.
                tvBalance.setText(FormatUtil.setDoubleToString(data.getData().getBalance()));
                tvAlldrawal.setText("￥"+FormatUtil.setDoubleToString(data.getData().getTotal_balance()));
                tvWithdrawal.setText("￥"+FormatUtil.setDoubleToString(data.getData().getWithdraw()));
            }

            @Override
            public void onFail(String error) {
                // The loading layout is left as it is on failure, and the error text goes to
                // showNetException.
                showNetException(error);
            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        IncomeDetailsActivity.launch(this);
    }

    @OnClick({R.id.tvGetCode, R.id.tvAgree, R.id.ivCheck,R.id.tvUnComplete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                // Without the agreement ticked, the user sees a tip and the withdrawal screen is
                // not opened.
                if(!isCheck){
                    showTipToast("请同意提现协议");
                    return;
                }
                WithdrawalActivity.launch(this, tvBalance.getText().toString());
                break;
            case R.id.tvAgree:
                // Opens the withdrawal agreement. The 3 is passed through to AgreementActivity
                // unchanged.
                AgreementActivity.launch(this, "提现协议", 3);
                break;
            case R.id.ivCheck:
                // The icon follows the new state: icon_yes when ticked, and an empty outlined oval
                // when not.
                isCheck = !isCheck;
                if (isCheck) {
                    ivCheck.setImageResource(R.mipmap.icon_yes);
                } else {
                    ivCheck.setImageDrawable(getResources().getDrawable(R.drawable.bg_oval_stroke_cc));
                }
                break;
        }
    }

    @Override
    public void handlerEventMessage(MessageEvent event) {
        super.handlerEventMessage(event);
        // Only the message refresh_balance closes this screen; other events get just the base
        // class handling.
        if (event.getMessage().equals("refresh_balance")) {
            finish();
        }
    }

    @Override
    protected String setTitleText() {
        return "我的收益";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
