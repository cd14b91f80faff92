/*
 * Shows one candidate's resume and, depending on unlock state, either their contact details or an
 * unlock button with its price. initData reads the launch extras, adds a favourite icon to the
 * header unless the screen was opened from a resume list, and requests the resume; setData fills
 * every view from the result and decides the unlock state by whether a phone number came back. The
 * favourite icon calls collect, which sets its image from the status the server returns. A
 * "refresh_resume" event and refreshNet both reload through getData, so the view refreshes after
 * an unlock done on another screen.
 */
package com.telmeren.recruit.view.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eb.baselibrary.bean.MessageEvent;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.TimeUtil;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.util.Util;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CollectBean;
import com.telmeren.recruit.bean.ResumeInfoBean;
import com.telmeren.recruit.controller.RecruitController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.XUtil;
import com.telmeren.recruit.view.login.LoginActivity;

import java.util.Calendar;

public class NiuPeopleDetailActivity extends BaseActivity {

    int id;

    public static void launch(Context context, int id) {
        context.startActivity(new Intent(context, NiuPeopleDetailActivity.class)
                .putExtra("id", id));
    }

    /**
     * Adds two flags that are sent with the resume request; isResumeList also removes the
     * favourite icon from the header.
     */
    public static void launch(Context context, int id, boolean isUnLock, boolean isResumeList) {
        context.startActivity(new Intent(context, NiuPeopleDetailActivity.class)
                .putExtra("id", id)
                .putExtra("isUnLock", isUnLock)
                .putExtra("isResumeList", isResumeList));
    }

    @BindView(R.id.ivPortrait)
    RoundImageView ivPortrait;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvCompanyDesc)
    TextView tvCompanyDesc;
    @BindView(R.id.tvRequPosition)
    TextView tvRequPosition;
    @BindView(R.id.tvExpectSalary)
    TextView tvExpectSalary;
    @BindView(R.id.tvPosition2)
    TextView tvPosition2;
    @BindView(R.id.tvPositionTime)
    TextView tvPositionTime;
    @BindView(R.id.tvEducationTime)
    TextView tvEducationTime;
    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.tvExpectCity)
    TextView tvExpectCity;
    @BindView(R.id.tvEducationContent)
    TextView tvEducationContent;
    @BindView(R.id.tvSalary)
    TextView tvSalary;
    @BindView(R.id.tvWechat)
    TextView tvWechat;
    @BindView(R.id.tvWechatCopy)
    TextView tvWechatCopy;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvPhoneCall)
    TextView tvPhoneCall;
    @BindView(R.id.llConnect)
    LinearLayout llConnect;


    RecruitController recruitController;
    boolean isResumeList;
    /**
     * Unlock price text built in setData and passed to the unlock screen; it stays empty when the
     * response has no price object.
     */
    String price = "";
    /**
     * Image address saved by setData so it can be forwarded to the unlock screen.
     */
    String portrait = "";
    /**
     * Created only by setHeaderView, so it stays null when the screen was opened from a resume
     * list.
     */
    ImageView ivCollec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_niu_people_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {
        getData();
    }

    @Override
    protected String setTitleText() {
        return "牛人详情";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    boolean isUnLock;

    /**
     * Id handed to the unlock screen: the resume_id from the response, or the launch id when that
     * is 0.
     */
    int resumeId;
    boolean isCollect;

    @Override
    protected void initData() {
        isUnLock = getIntent().getBooleanExtra("isUnLock", false);
        isResumeList = getIntent().getBooleanExtra("isResumeList", false);
        id = getIntent().getIntExtra("id", 0);

        // Opened from a resume list, no favourite icon is added, and setData then skips updating
        // it.
        if (!isResumeList) {
            setHeaderView();
        }
        getData();

        tvNext.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Only acts while the button shows the unlock text set by setData in the locked
                // state; in the unlocked state the tap does nothing.
                if (tvNext.getText().toString().contains("解锁")) {
                    OpeningServiceActivity.launch(NiuPeopleDetailActivity.this, resumeId, price, portrait);
                }
            }
        });
        /**
         * 复制微信号
         */
        tvWechatCopy.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                Util.copyText(NiuPeopleDetailActivity.this, tvWechat.getText().toString(), "复制成功");
            }
        });

        tvPhoneCall.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The call is placed only once the runtime CALL_PHONE permission is granted; a
                // denial is silently ignored.
                new RxPermissions(NiuPeopleDetailActivity.this).request("android.permission.CALL_PHONE").subscribe(granted -> {
                    if (granted) {
                        Util.call(NiuPeopleDetailActivity.this, tvPhone.getText().toString());
                    }
                });
            }
        });

        XUtil.setTextDownLine(tvWechatCopy);
        XUtil.setTextDownLine(tvPhoneCall);
    }

    private void setHeaderView() {
        ivCollec = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(getApplicationContext(), 40),
                DisplayUtil.dip2px(getApplicationContext(), 44));
        params.setMargins(0, 0, DisplayUtil.dip2px(getApplicationContext(), 10), 10);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivCollec.setLayoutParams(params);
        ivCollec.setImageResource(R.mipmap.icon_uncollect);
        ivCollec.setScaleType(ImageView.ScaleType.FIT_XY);

        ivCollec.setPadding(DisplayUtil.dip2px(getApplicationContext(), 10),
                DisplayUtil.dip2px(getApplicationContext(), 12),
                DisplayUtil.dip2px(getApplicationContext(), 10),
                DisplayUtil.dip2px(getApplicationContext(), 12));
        // The icon is appended to the header view inherited from BaseActivity, and its layout
        // rules pin it to the bottom right corner.
        ll_header.addView(ivCollec);

        ivCollec.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // An empty token means nobody is logged in, so the login screen opens instead of
                // sending the favourite request.
                if (TextUtils.isEmpty(UserUtil.getInstanse().getToken())) {
                    LoginActivity.launch(NiuPeopleDetailActivity.this);
                    return;
                }
                collect();
            }
        });
    }

    private void collect() {
        showProgressDialog();
        if (recruitController == null) {
            recruitController = new RecruitController();
        }
        recruitController.getCollect(id, this, new onCallBack<CollectBean>() {
            @Override
            public void onSuccess(CollectBean bean) {
                dismissProgressDialog();
                // The icon follows the status in the response (1 means collected) rather than
                // flipping the local flag.
                isCollect = bean.getData().getStatus() == 1;
                if (isCollect) {
                    ivCollec.setImageResource(R.mipmap.icon_collected);
                } else {
                    ivCollec.setImageResource(R.mipmap.icon_uncollect);
                }
                showSuccessToast(bean.getMessage());
            }

            @Override
            public void onFail(String message) {
                dismissProgressDialog();
                showErrorToast(message);
            }
        });
    }

    private void getData() {
        if (recruitController == null) {
            recruitController = new RecruitController();
        }
        // Both launch flags are forwarded so the server can return the view that matches how the
        // screen was opened.
        recruitController.getResumeInfo(id, isUnLock, isResumeList, this, new onCallBack<ResumeInfoBean>() {
            @Override
            public void onSuccess(ResumeInfoBean bean) {
                hideLoadingLayout();
                setData(bean.getData());
            }

            @Override
            public void onFail(String message) {
                // Any failure replaces the content with the network error state; refreshNet then
                // retries through getData.
                showNetException(message);
            }
        });
    }

    private void setData(ResumeInfoBean.DataBean data) {
        Log.e("xing", "data.getPositon_name() = " + data.getPositon_name());

        XUtil.setText(tvName, data.getRealname());
        if (data.getResume_id() != 0) {
            resumeId = data.getResume_id();
        } else {
            resumeId = id;
        }

        long birthLong;
        // Strings longer than 8 characters are parsed as year-month-day and shorter ones as
        // year-month; the timestamp is then multiplied by 1000 for use as milliseconds.
        if (data.getBirthday().length() > 8) {
            birthLong = TimeUtil.dateToTimestamp(data.getBirthday(), "yyyy-MM-dd") * 1000L;
        } else {
            birthLong = TimeUtil.dateToTimestamp(data.getBirthday(), "yyyy-MM") * 1000L;
        }
        Log.e("xing", "birthLong = " + birthLong);
        // Whole calendar years: the difference of the years, one less while this year's birthday
        // is still ahead.
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthLong);
        Calendar today = Calendar.getInstance();
        // For example, someone born in June of year Y, viewed in March of year Y+30, gives 30
        // here; moving the birth date into the current year lands after today, so the result is
        // 29.
        long age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        birth.set(Calendar.YEAR, today.get(Calendar.YEAR));
        if (birth.after(today)) {
            age--;
        }
        Log.e("xing", "age = " + age);

        XUtil.setText(tvPosition, data.getPositon_name() + " | " + data.getSex() + " | " + age + "岁");

        XUtil.setText(tvCompanyDesc, data.getJob_content());
        XUtil.setText(tvRequPosition, data.getCategory_name());
        XUtil.setText(tvExpectSalary, data.getSalary() + "元");
        XUtil.setText(tvPosition2, data.getPositon_name());
        XUtil.setText(tvPositionTime, data.getExperience() + "年");
        XUtil.setText(tvEducation, data.getDegree());
        XUtil.setText(tvEducationTime, data.getGraduation_date() + "毕业");
        tvExpectCity.setText(data.getProvince() + data.getCity());
        XUtil.setText(tvEducationContent, data.getMajor());

        // An empty phone number marks the resume as still locked, so the contact block is hidden
        // and the button becomes the unlock button.
        if (TextUtils.isEmpty(data.getPhone())) {//未解锁
            XUtil.setGone(llConnect, true);
            if (data.getPriceDup() != null) {
                // Without a price object, price keeps its previous value, which is empty on first
                // load, so the button text ends with no amount.
                price = data.getPriceDup().getPrice() + "元";
            }

            XUtil.setText(tvNext, "解锁联系方式：" + price);
            tvNext.setBackground(getResources().getDrawable(R.drawable.bg_radiu5_ff6e4b));
        } else {
            XUtil.setGone(llConnect, false);
            XUtil.setText(tvWechat, data.getWechat());
            XUtil.setText(tvPhone, data.getPhone());

            XUtil.setText(tvNext, "立即沟通");
            // In the unlocked state the button gets its unlocked text but is also passed to
            // setGone.
            XUtil.setGone(tvNext, true);
            tvNext.setBackground(getResources().getDrawable(R.drawable.bg_radiu5_main));
        }

        this.portrait = data.getImage();
        ImageUtil.setImage(getApplicationContext(), data.getImage(), ivPortrait, R.drawable.img_defaulthead);

        // Server collect flag: 1 means collected. It is applied to the icon only when the header
        // icon was created.
        isCollect = data.getCollect() == 1;
        if (ivCollec != null) {
            if (isCollect) {
                ivCollec.setImageResource(R.mipmap.icon_collected);
            } else {
                ivCollec.setImageResource(R.mipmap.icon_uncollect);
            }
        }
    }

    @Override
    public void handlerEventMessage(MessageEvent event) {
        super.handlerEventMessage(event);
        // Shows the loading layout again before refetching, so stale contact or lock state is not
        // shown while the request runs.
        if (event.getMessage().equals("refresh_resume")) {
            //刷新简历信息
            showLoadingLayout();
            getData();
        }
    }
}
