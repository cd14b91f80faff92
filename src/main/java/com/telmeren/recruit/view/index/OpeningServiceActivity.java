/*
 * Runs the paid unlock as three chained network calls. createOrder asks RecruitController for an
 * order on resumeId. pay sends that order's number either to Alipay or to WeChat, depending on the
 * checked radio button. checkUnlocked then re-reads the resume to see whether its phone is now
 * filled. The progress dialog opened at the start stays up across all three calls and is dismissed
 * by whichever callback ends the chain. On success a refresh_resume event is posted on EventBus
 * and the screen closes.
 */
package com.telmeren.recruit.view.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.view.BaseActivity;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CreateOrderBean;
import com.telmeren.recruit.bean.ResumeInfoBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.onCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * Paid unlock of a talent's contact details: an order is created for the resume and paid with the
 * chosen pay type. The unlock counts only when the resume then shows its phone.
 */
public class OpeningServiceActivity extends BaseActivity {

    /**
     * Read from the launch extra in initData; it is 0 when the extra is absent.
     */
    int resumeId;
    RadioGroup rgPayType;
    /**
     * Created lazily on the first pay tap. pay and checkUnlocked reuse it, and both run only after
     * createOrder has set it.
     */
    RecruitController recruitController;

    /**
     * price and portrait are for display only. The order request carries resumeId alone, so the
     * shown price never reaches createOrder.
     */
    public static void launch(Context context, int resumeId, String price, String portrait) {
        context.startActivity(new Intent(context, OpeningServiceActivity.class)
                .putExtra("resumeId", resumeId)
                .putExtra("price", price)
                .putExtra("portrait", portrait));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening_service);
    }

    @Override
    protected String setTitleText() {
        return "解锁联系方式";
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
        hideLoadingLayout();
        resumeId = getIntent().getIntExtra("resumeId", 0);
        ImageUtil.setImage(getApplicationContext(), getIntent().getStringExtra("portrait"), findViewById(R.id.ivPortrait), R.drawable.img_defaulthead);
        TextView tvPrice = findViewById(R.id.tvPrice);
        tvPrice.setText("解锁费用：" + getIntent().getStringExtra("price"));
        rgPayType = findViewById(R.id.rgPayType);
        findViewById(R.id.tvPay).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Each tap that reaches here creates a new order for the same resume.
                createOrder();
            }
        });
    }

    private void createOrder() {
        showProgressDialog();
        if (recruitController == null) {
            recruitController = new RecruitController();
        }
        recruitController.createOrder(resumeId, this, new onCallBack<CreateOrderBean>() {
            @Override
            public void onSuccess(CreateOrderBean bean) {
                // Passes the order number on at once and leaves the progress dialog open for the
                // payment step.
                pay(bean.getData().getOrder_sn());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * pay_type 1 = WeChat (wechatPay), 2 = Alipay (pay).
     */
    private void pay(String orderSn) {
        // Any state other than rbAlipay being checked goes to WeChat, including no button checked,
        // where the id is -1.
        if (rgPayType.getCheckedRadioButtonId() == R.id.rbAlipay) {
            recruitController.pay(orderSn, 2, this, afterPay());
        } else {
            recruitController.wechatPay(orderSn, 1, this, afterPay());
        }
    }

    /**
     * Generic, so that one handler serves both pay calls, whose response types may differ. The
     * success body is ignored because checkUnlocked decides the outcome.
     */
    private <T> onCallBack<T> afterPay() {
        return new onCallBack<T>() {
            @Override
            public void onSuccess(T bean) {
                checkUnlocked();
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        };
    }

    /**
     * Asks for the resume again: only a paid order makes its phone visible.
     */
    private void checkUnlocked() {
        recruitController.getResumeInfo(resumeId, false, false, this, new onCallBack<ResumeInfoBean>() {
            @Override
            public void onSuccess(ResumeInfoBean bean) {
                dismissProgressDialog();
                // TextUtils.isEmpty covers both null and "", so a missing phone after a reported
                // payment shows the failure toast and keeps the screen open for another attempt.
                if (TextUtils.isEmpty(bean.getData().getPhone())) {
                    showErrorToast("支付未完成");
                    return;
                }
                showSuccessToast("解锁成功");
                // Posted only after the phone is confirmed, so subscribers to refresh_resume can
                // reload the resume and see the contact details.
                EventBus.getDefault().post(new MessageEvent("refresh_resume"));
                finish();
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }
}
