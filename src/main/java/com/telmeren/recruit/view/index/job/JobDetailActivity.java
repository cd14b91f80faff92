/*
 * Shows one job posting loaded by id and lets a signed-in user bookmark it, share it, open its
 * company and submit one of their resumes to it. initData reads the id, adds share and bookmark
 * icons to the header, then loads the job. setData fills the views and records companyId,
 * companyImg and the bookmark state that later handlers read. Submitting runs as a chain: login
 * check, resume list fetch, then either a create-resume prompt or a picker, a confirm dialog and
 * the delivery request, which ends by disabling the sign-up button. JobController and
 * JobSeekerController are created on first use and then reused.
 */
package com.telmeren.recruit.view.index.job;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eb.baselibrary.bean.BaseBean;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.ClickUtil;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CollectBean;
import com.telmeren.recruit.bean.JobInfoBean;
import com.telmeren.recruit.bean.MyResumeListBean;
import com.telmeren.recruit.controller.JobController;
import com.telmeren.recruit.controller.JobSeekerController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.AppUtil;
import com.telmeren.recruit.util.DateUtil;
import com.telmeren.recruit.util.MoreText;
import com.telmeren.recruit.util.ShareUtil;
import com.telmeren.recruit.util.XUtil;
import com.telmeren.recruit.view.index.company.CompanyDetailActivity;
import com.telmeren.recruit.view.login.LoginActivity;
import com.telmeren.recruit.view.personal.jobs.CreateResumeStep1Activity;

import java.util.List;

public class JobDetailActivity extends BaseActivity {

    @BindView(R.id.tvJobName)
    TextView tvJobName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvRequirement)
    TextView tvRequirement;
    @BindView(R.id.tvWelfare)
    TextView tvWelfare;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivPortrait)
    RoundImageView ivPortrait;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.clRecruiters)
    ConstraintLayout clRecruiters;
    @BindView(R.id.tvJobDesc)
    TextView tvJobDesc;
    @BindView(R.id.ivCompany)
    RoundImageView ivCompany;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvCompanyStatus)
    TextView tvCompanyStatus;
    @BindView(R.id.llCompanyName)
    LinearLayout llCompanyName;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.clCompany)
    ConstraintLayout clCompany;
    @BindView(R.id.tvSignUp)
    TextView tvSignUp;

    /**
     * Bookmark icon built in code by setHeaderView instead of being bound from the layout, so it
     * is null until that method runs; both setData and collect change its image.
     */
    ImageView ivCollec;
    /**
     * Job id from the launching intent, or 0 when the extra is absent; it is sent with the detail,
     * bookmark and delivery requests.
     */
    int id;
    /**
     * Set by setData from the loaded company, so a tap on the company card before the data arrives
     * passes 0.
     */
    int companyId;
    JobController jobController;
    boolean isCollect;
    /**
     * Company image passed to both share options; it keeps its initial value until setData
     * replaces it.
     */
    String companyImg="";
    JobSeekerController jobSeekerController;

    /**
     * The "id" extra written here is the one initData reads back.
     */
    public static void launch(Context context, int id) {
        context.startActivity(new Intent(context, JobDetailActivity.class).putExtra("id", id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);
        ButterKnife.bind(this);

    }

    @Override
    protected String setTitleText() {
        return "职位详情";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void refreshNet() {
        getData();
    }

    /**
     * setHeaderView must run before getData, because setData changes the image of ivCollec, which
     * exists only once the header is built.
     */
    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        setHeaderView();
        // Whether the sign-up button shows depends only on the user type being 1 or 3.
        XUtil.setVisible(tvSignUp, UserUtil.getInstanse().getUserType() == 1 || UserUtil.getInstanse().getUserType() == 3);
        getData();
    }

    private void setHeaderView() {
        ImageView imageView = new ImageView(this);
        // Share icon is 40x44 dp and pinned to the header's bottom-right corner with a 10 dp right
        // margin; the bottom margin of 10 is in raw pixels, not dp.
        RelativeLayout.LayoutParams shareLP = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(getApplicationContext(), 40), DisplayUtil.dip2px(getApplicationContext(), 44));
        shareLP.setMargins(0, 0, DisplayUtil.dip2px(getApplicationContext(), 10), 10);
        shareLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        shareLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        imageView.setLayoutParams(shareLP);
        imageView.setImageResource(R.mipmap.icon_share);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // 10 dp side padding and 12 dp vertical padding leave a 20x20 dp area (40-20 by 44-24),
        // and FIT_XY stretches the icon to fill it.
        imageView.setPadding(DisplayUtil.dip2px(getApplicationContext(), 10),
                DisplayUtil.dip2px(getApplicationContext(), 12),
                DisplayUtil.dip2px(getApplicationContext(), 10),
                DisplayUtil.dip2px(getApplicationContext(), 12));
        ll_header.addView(imageView);

        imageView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showShare();
            }
        });

        ivCollec = new ImageView(this);
        RelativeLayout.LayoutParams ivCollectLP = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(getApplicationContext(), 40), DisplayUtil.dip2px(getApplicationContext(), 44));
        // A 50 dp right margin puts the bookmark icon directly left of the share icon: the share
        // icon's 10 dp margin plus its 40 dp width.
        ivCollectLP.setMargins(0, 0, DisplayUtil.dip2px(getApplicationContext(), 50), 10);
        ivCollectLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ivCollectLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ivCollec.setLayoutParams(ivCollectLP);
        ivCollec.setImageResource(R.mipmap.icon_uncollect);
        ivCollec.setScaleType(ImageView.ScaleType.FIT_XY);
        ivCollec.setPadding(DisplayUtil.dip2px(getApplicationContext(), 10),
                DisplayUtil.dip2px(getApplicationContext(), 12),
                DisplayUtil.dip2px(getApplicationContext(), 10),
                DisplayUtil.dip2px(getApplicationContext(), 12));
        ll_header.addView(ivCollec);

        ivCollec.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // An empty token means no user is signed in, so the login screen opens and no
                // bookmark request is sent.
                if (TextUtils.isEmpty(UserUtil.getInstanse().getToken())) {
                    LoginActivity.launch(JobDetailActivity.this);
                    return;
                }
                collect();
            }
        });
    }

    private void showShare() {
        // Each option returns early when ClickUtil.isDoubleClick reports a repeat tap, and it
        // dismisses the sheet before acting.
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(final Dialog dialog, View view) {
                TextView tvCancel = view.findViewById(R.id.tvCancel);
                LinearLayout llWechat = view.findViewById(R.id.llWechat);
                LinearLayout llMoments = view.findViewById(R.id.llMoments);
                LinearLayout llCopyLink = view.findViewById(R.id.llCopyLink);
                llWechat.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (ClickUtil.isDoubleClick()) {
                            return;
                        }
                        dialog.dismiss();
                        // Title and text are read from the job and company name views at tap time,
                        // so they carry whatever setData last wrote.
                        ShareUtil.showShare(JobDetailActivity.this, Wechat.NAME, tvJobName.getText().toString(), tvCompanyName.getText().toString(), companyImg, AppUtil.shareUrl);
                    }
                });
                llMoments.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (ClickUtil.isDoubleClick()) {
                            return;
                        }
                        dialog.dismiss();
                        ShareUtil.showShare(JobDetailActivity.this, WechatMoments.NAME, tvJobName.getText().toString(), tvCompanyName.getText().toString(), companyImg, AppUtil.shareUrl);

                    }
                });
                llCopyLink.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (ClickUtil.isDoubleClick()) {
                            return;
                        }
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_share;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * The new bookmark state comes from the reply's follow flag (1 means bookmarked), not from
     * flipping isCollect locally, so the icon shows what the server reports.
     */
    private void collect() {
        showProgressDialog();
        if (jobController == null) {
            jobController = new JobController();
        }
        jobController.getCollect(id, this, new onCallBack<CollectBean>() {
            @Override
            public void onSuccess(CollectBean obj) {
                dismissProgressDialog();
                isCollect = obj.getData().getFollow() == 1;
                if (isCollect) {
                    ivCollec.setImageResource(R.mipmap.icon_collected);
                } else {
                    ivCollec.setImageResource(R.mipmap.icon_uncollect);
                }
                showSuccessToast(obj.getMessage());
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                // The progress dialog is dismissed on both paths, so a failed request does not
                // leave it on screen.
                showErrorToast(msg);
            }
        });
    }

    /**
     * Called from initData and again from refreshNet. Unlike collect it shows no progress dialog;
     * on success hideLoadingLayout runs before the views are filled.
     */
    private void getData() {
        if (jobController == null) {
            jobController = new JobController();
        }
        jobController.getJobInfo(id, this, new onCallBack<JobInfoBean>() {
            @Override
            public void onSuccess(JobInfoBean obj) {
                hideLoadingLayout();
                setData(obj.getData());
            }

            @Override
            public void onFail(String msg) {
                // a 404 means the job has been closed
                if (msg.startsWith("404")) {
                    showErrorToast("职位已关闭");
                    // A closed job makes the screen finish instead of offering a retry; every
                    // other failure goes to showNetException.
                    finish();
                } else {
                    showNetException(msg);
                }
            }
        });
    }

    /**
     * Fills every view from one detail response and stores companyId, companyImg and the bookmark
     * flag for later taps; it reads getCompany and getUser without null checks.
     */
    private void setData(JobInfoBean.DataBean data) {
        companyId = data.getCompany().getId();
        XUtil.setText(tvJobName, data.getName());
        XUtil.setText(tvPrice, data.getSalaryDup());
        // Three fields are joined with " | ": need_num 2, experience X and degree Y give "2人 |
        // X工作经验 | Y".
        XUtil.setText(tvRequirement, data.getNeed_num() + "人" + " | " + data.getExperience() + "工作经验" + " | " + data.getDegree());
        XUtil.setText(tvWelfare, data.getWelfare_name());
        XUtil.setText(tvTime, data.getAddTimeDup());

        ImageUtil.setImage(getApplicationContext(), data.getUser().getImage(), ivPortrait, R.drawable.img_defaulthead);
        XUtil.setText(tvName, data.getUser().getNickname());
        // The description goes through MoreText with a limit of 5; appending "" turns the content
        // into a String first.
        MoreText.getInstance().getLastIndexForLimit(tvJobDesc, 5, data.getContent() + "");

        companyImg = data.getCompany().getImage();
        ImageUtil.setImage(getApplicationContext(), data.getCompany().getImage(), ivCompany, R.drawable.img_defaultimg);
        XUtil.setText(tvCompanyName, data.getCompany().getName());
        // City and staff count are joined with a middle dot, so city A and staff value B show as
        // "A·B".
        XUtil.setText(tvAddr, data.getCompany().getCity() + "·" + data.getCompany().getStaff_num());

        // Only an is_verify of exactly 1 shows the verified label; any other value shows the
        // unverified one.
        if (data.getCompany().getIs_verify() == 1) {
            XUtil.setText(tvCompanyStatus, "已认证");
        } else {
            XUtil.setText(tvCompanyStatus, "未认证");
        }

        // The bookmark state comes with the details, so the icon is correct on load without a
        // separate request.
        isCollect = data.getCollect() == 1;
        if (isCollect) {
            ivCollec.setImageResource(R.mipmap.icon_collected);
        } else {
            ivCollec.setImageResource(R.mipmap.icon_uncollect);
        }

        // Any can_delivery other than 1 disables the button and shows the same label that delivery
        // sets after a successful submission.
        if (data.getCan_delivery() == 1) {
            tvSignUp.setEnabled(true);
        } else {
            tvSignUp.setText("已投递");
            tvSignUp.setEnabled(false);
        }

    }

    /**
     * Reached through the binding class's listeners. The company card opens the company screen
     * with the companyId from the last setData.
     */
    @OnClick({R.id.clRecruiters, R.id.clCompany, R.id.tvSignUp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clRecruiters:
                break;
            case R.id.clCompany:
                CompanyDetailActivity.launch(JobDetailActivity.this, companyId);
                break;
            case R.id.tvSignUp:
                // Submitting needs a signed-in user; with no token the login screen opens and no
                // request is sent.
                if (TextUtils.isEmpty(UserUtil.getInstanse().getToken())) {
                    LoginActivity.launch(this);
                    return;
                }
                getMyResume();
                break;
        }
    }

    /**
     * Fetches the user's resumes to choose the next step: an empty list leads to the create-resume
     * prompt, and any other list to the picker dialog.
     */
    private void getMyResume() {
        showProgressDialog();
        if (jobSeekerController == null) {
            jobSeekerController = new JobSeekerController();
        }
        jobSeekerController.getResumeList(this, new onCallBack<MyResumeListBean>() {
            @Override
            public void onSuccess(MyResumeListBean obj) {
                dismissProgressDialog();
                if (obj.getData().size() == 0) {
                    showCreateResumeDialogTip();
                } else {
                    showMyResumeListDialog(obj.getData());
                }
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }

    /**
     * Confirm opens the first resume-creation step. Cancel and dismiss do nothing, so the user
     * stays on this job.
     */
    private void showCreateResumeDialogTip() {
        DialogUtil.showDefaultDialog(this, "提示", "您还没创建简历，现在去创建？", "取消",
                "确定", getResources().getColor(R.color.color_text), getResources().getColor(R.color.color_text), new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void confirm() {
                        CreateResumeStep1Activity.launch(JobDetailActivity.this);
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });

    }

    /**
     * Fills a one-column picker with resume names in the same order as data, so a picker position
     * matches an element of data.
     */
    private void showMyResumeListDialog(final List<MyResumeListBean.DataBean> data) {

        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public void initView(final Dialog dialog, View view) {

                final NumberPickerView picker0 = view.findViewById(R.id.picker0);

                String[] delieryArray = new String[data.size()];
                for (int i = 0; i < delieryArray.length; i++) {
                    delieryArray[i] = data.get(i).getName();
                }
                DateUtil.setPickData(picker0, delieryArray);

                view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                view.findViewById(R.id.tv_Done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker closes before the confirm dialog opens, and the picker's
                        // current value is passed as the index into data.
                        dialog.dismiss();
                        showConfirmDialog(picker0.getValue(),data);
                    }
                });

            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_number_pickerview_one;
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Shows the chosen resume's name; only confirm sends the delivery, using that resume's id.
     */
    private void showConfirmDialog(final int index,final List<MyResumeListBean.DataBean> data) {
        DialogUtil.showDefaultDialog(this, "提示", "确认投递简历："+data.get(index).getName()+"？", "取消",
                "确定", getResources().getColor(R.color.color_text), getResources().getColor(R.color.color_text), new DialogUtil.DialogClickLisenter() {
                    @Override
                    public void confirm() {
                        delivery(data.get(index).getId());
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    /**
     * Submits resume resumeId to job id. On success the button takes the same disabled state that
     * setData shows when can_delivery is not 1, so a second submission cannot start from this
     * button.
     */
    private void delivery(int resumeId) {
        showProgressDialog();
        if (jobSeekerController == null) {
            jobSeekerController = new JobSeekerController();
        }
        jobSeekerController.delivery(id, resumeId, this, new onCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean obj) {
                dismissProgressDialog();
                showSuccessToast(obj.getMessage());
                tvSignUp.setText("已投递");
                tvSignUp.setEnabled(false);
            }

            @Override
            public void onFail(String msg) {
                dismissProgressDialog();
                showErrorToast(msg);
            }
        });
    }
}
