/*
 * Shows one company's detail page: the activity reads the company id from its launch intent, adds
 * share and follow icons to the header, and asks IndexController for the company record. A
 * successful load fills the header views, sets the follow icon and, on the first load only, builds
 * two tabs whose fragments receive the same record as arguments. Follow taps go through
 * JobController, and the icon is then set from the state the server returns. The share dialog
 * reads the name and subtitle already on screen plus companyImg, so a share reflects the last
 * loaded record.
 */
package com.telmeren.recruit.view.index.company;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eb.baselibrary.adapter.ViewPagerAdapter;
import com.eb.baselibrary.dialog.DialogUtil;
import com.eb.baselibrary.util.ClickUtil;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.util.ImageUtil;
import com.eb.baselibrary.util.OnMultiClickListener;
import com.eb.baselibrary.util.UserUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.RoundImageView;
import com.eb.baselibrary.widget.tablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.telmeren.recruit.R;
import com.telmeren.recruit.bean.CollectBean;
import com.telmeren.recruit.bean.CompanyInfoBean;
import com.telmeren.recruit.controller.IndexController;
import com.telmeren.recruit.controller.JobController;
import com.telmeren.recruit.network.onCallBack;
import com.telmeren.recruit.util.AppUtil;
import com.telmeren.recruit.util.ShareUtil;
import com.telmeren.recruit.util.XUtil;
import com.telmeren.recruit.view.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailActivity extends BaseActivity {
    @BindView(R.id.ivCompany)
    RoundImageView ivCompany;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.llCompanyName)
    LinearLayout llCompanyName;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Fragments and tab titles share indices: listFragment.get(i) is shown under
     * listTabTitle.get(i). Both lists are created once, in initTablayout.
     */
    List<Fragment> listFragment;
    List<String> listTabTitle;
    ViewPagerAdapter viewPagerAdapter;

    CompanyInformationFragment companyInformationFragment;
    CompanyJobFragment companyJobFragment;
    /**
     * Set from the launch intent in initData; it is 0 when the extra is absent.
     */
    int companyId;
    /**
     * Mirrors the follow flag from the last company load or follow response; it is true only when
     * that flag is 1.
     */
    boolean isFollow;

    /**
     * Created in setHeaderView rather than bound to the layout, so it exists only after initData
     * has run. Both setData and collect change its icon.
     */
    ImageView ivCollec;
    JobController jobController;
    IndexController indexController;
    @BindView(R.id.tvCompanyStatus)
    TextView tvCompanyStatus;

    /**
     * The id travels under the "companyId" extra, which initData reads back.
     */
    public static void launch(Context context, int id) {
        context.startActivity(new Intent(context, CompanyDetailActivity.class)
                .putExtra("companyId", id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {
        // Reloads the same company through getData, reusing the existing companyId.
        getData();
    }

    @Override
    protected void initData() {
        companyId = getIntent().getIntExtra("companyId", 0);
        // The header icons must exist before getData runs, because setData writes the follow icon
        // into ivCollec.
        setHeaderView();
        getData();
    }

    /**
     * Image URL of the loaded company, passed to the share dialog. It stays empty until the first
     * successful load.
     */
    String companyImg = "";

    private void setHeaderView() {
        /** 分享*/
        {
            // Share icon is 40x44 dp, pinned to the header's bottom-right corner with a 10 dp
            // right margin and a 10 px bottom margin.
            ImageView ivShare = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(getApplicationContext(), 40), DisplayUtil.dip2px(getApplicationContext(), 44));
            layoutParams.setMargins(0, 0, DisplayUtil.dip2px(getApplicationContext(), 10), 10);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ivShare.setLayoutParams(layoutParams);
            ivShare.setImageResource(R.mipmap.icon_share);
            ivShare.setScaleType(ImageView.ScaleType.FIT_XY);
            ivShare.setPadding(DisplayUtil.dip2px(getApplicationContext(), 10),
                    DisplayUtil.dip2px(getApplicationContext(), 12),
                    DisplayUtil.dip2px(getApplicationContext(), 10),
                    DisplayUtil.dip2px(getApplicationContext(), 12));
            ll_header.addView(ivShare);
            ivShare.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    showShare();
                }
            });
        }
        /** 收藏*/
        {
            ivCollec = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(getApplicationContext(), 40), DisplayUtil.dip2px(getApplicationContext(), 44));
            // The 50 dp right margin is the share icon's 10 dp margin plus its 40 dp width, so
            // this icon sits directly left of the share icon without overlapping it.
            layoutParams.setMargins(0, 0, DisplayUtil.dip2px(getApplicationContext(), 50), 10);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ivCollec.setLayoutParams(layoutParams);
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
                    // No stored token means no signed-in user, so the tap opens the login screen
                    // instead of calling the server.
                    if (TextUtils.isEmpty(UserUtil.getInstanse().getToken())) {
                        LoginActivity.launch(CompanyDetailActivity.this);
                    } else {
                        collect();
                    }
                }
            });
        }
    }

    /**
     * 分享对话框
     */
    private void showShare() {
        // Opens a bottom sheet inflated from dialog_share. Each option dismisses the sheet before
        // it acts.
        DialogUtil.showBottomToTopDialog(this, true, new DialogUtil.InitDialogView() {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_share;
            }

            @Override
            public void initView(Dialog dialog, View view) {
                TextView tvCancel = view.findViewById(R.id.tvCancel);
                LinearLayout llWechat = view.findViewById(R.id.llWechat);
                LinearLayout llMoments = view.findViewById(R.id.llMoments);
                LinearLayout llCopyLink = view.findViewById(R.id.llCopyLink);
                llWechat.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Skips the share when ClickUtil reports a repeated tap.
                        if (ClickUtil.isDoubleClick()) {
                            return;
                        }
                        dialog.dismiss();
                        // Title and text are read from the header views, so they match whatever
                        // setData last displayed.
                        ShareUtil.showShare(CompanyDetailActivity.this, Wechat.NAME,
                                tvCompanyName.getText().toString(), tvAddr.getText().toString(),
                                companyImg, AppUtil.shareUrl);
                    }
                });
                llMoments.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (ClickUtil.isDoubleClick()) {
                            return;
                        }
                        dialog.dismiss();
                        // Sends the same content as the WeChat option, but to the Moments
                        // platform.
                        ShareUtil.showShare(CompanyDetailActivity.this, WechatMoments.NAME,
                                tvCompanyName.getText().toString(), tvAddr.getText().toString(),
                                companyImg, AppUtil.shareUrl);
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
            public void onDismiss() {
            }
        });
    }

    private void getData() {
        // The controller is created on first use and then reused by later refreshes.
        if (indexController == null) {
            indexController = new IndexController();
        }
        indexController.getCompanyInfo(companyId, this, new onCallBack<CompanyInfoBean>() {
            @Override
            public void onSuccess(CompanyInfoBean dataBean) {
                // The loading layout is hidden before the views are filled. On failure,
                // showNetException receives the error text instead.
                hideLoadingLayout();
                setData(dataBean.getData());
            }

            @Override
            public void onFail(String err) {
                showNetException(err);
            }
        });
    }

    private void setData(CompanyInfoBean.DataBean data) {
        companyImg = data.getImage();
        ImageUtil.setImage(getApplicationContext(), data.getImage(), ivCompany, R.drawable.img_defaultimg);
        XUtil.setText(tvCompanyName, data.getName());
        // Builds the subtitle as type/staff/industry. For example, is_list 1, staff_num 50 and
        // industry X give the listed-company label followed by "/50/X". Any is_list value other
        // than 1 gives the unlisted label.
        String companyType = data.getIs_list() == 1 ? "上市公司" : "未上市";

            XUtil.setText(tvAddr, companyType + "/" + data.getStaff_num() + "/" + data.getIndustryDup());

        // Only is_verify 1 shows the verified label; every other value shows the unverified one.
        String verify = data.getIs_verify() == 1 ? "已认证" : "未认证";
        XUtil.setText(tvCompanyStatus, verify);

        // A follow value of 1 shows the collected icon, and anything else resets it to
        // uncollected, so a reload also replaces a stale icon.
        isFollow = data.getFollow() == 1;
        if (isFollow) {
            ivCollec.setImageResource(R.mipmap.icon_collected);
        } else {
            ivCollec.setImageResource(R.mipmap.icon_uncollect);
        }

        // Tabs are built on the first successful load only; see the guard in initTablayout.
        initTablayout(data);
    }

    private void collect() {
        // The progress dialog is dismissed in both callbacks.
        showProgressDialog();
        if (jobController == null) {
            jobController = new JobController();
        }
        jobController.followCompany(companyId, this, new onCallBack<CollectBean>() {
            @Override
            public void onSuccess(CollectBean dataBean) {
                dismissProgressDialog();
                // The icon follows the follow value the server returns, rather than negating the
                // old isFollow locally.
                isFollow = dataBean.getData().getFollow() == 1;
                if (isFollow) {
                    ivCollec.setImageResource(R.mipmap.icon_collected);
                } else {
                    ivCollec.setImageResource(R.mipmap.icon_uncollect);
                }
                showSuccessToast(dataBean.getMessage());
            }

            @Override
            public void onFail(String err) {
                dismissProgressDialog();
                showErrorToast(err);
            }
        });
    }

    private void initTablayout(CompanyInfoBean.DataBean data) {
        // listTabTitle doubles as a built-once flag. After the first call this method does
        // nothing, so later reloads leave the tabs and their fragment arguments holding the first
        // record.
        if (listTabTitle == null) {
            listFragment = new ArrayList<>();
            listTabTitle = new ArrayList<>();

            if (companyInformationFragment == null) {
                // The information fragment is added first, so it becomes tab 0, the tab bolded at
                // start-up.
                Bundle bundle = new Bundle();
                bundle.putInt("follow", 2);
                // CompanyInformationFragment reads this record back under the "data" key in its
                // initData.
                bundle.putSerializable("data", data);
                companyInformationFragment = new CompanyInformationFragment();
                companyInformationFragment.setArguments(bundle);
                listFragment.add(companyInformationFragment);
                listTabTitle.add("基本信息");
            }

            if (companyJobFragment == null) {
                companyJobFragment = new CompanyJobFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("follow", 1);
                bundle.putSerializable("data", data);
                companyJobFragment.setArguments(bundle);
                listFragment.add(companyJobFragment);
                listTabTitle.add("在招职位");
            }

            if (viewPagerAdapter == null) {
                viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listFragment, listTabTitle);
            }
            // The adapter is set on the pager before setupWithViewPager links the tabs to its
            // pages.
            viewPager.setAdapter(viewPagerAdapter);
            tabLayout.setIndicatorMargin(DisplayUtil.dip2px(getApplicationContext(), 25));
            tabLayout.setIndicatorRadiu(DisplayUtil.dip2px(getApplicationContext(), 1));
            // Each size goes through dip2px, so the text size passed is a pixel value derived from
            // 17 dp.
            tabLayout.setTextSize(DisplayUtil.dip2px(getApplicationContext(), 17));
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Bolds the selected tab's title and sets every other tab to normal. With two
                    // tabs, selecting position 1 makes tab 1 bold and tab 0 normal.
                    for (int i = 0; i < listTabTitle.size(); i++) {
                        TextView title = tabLayout.getTabAt(i).getTabView().getTextView();
                        if (position == i) {
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // onPageSelected fires only when the page changes, so the first tab is bolded here to
            // set the initial state.
            TextView title = tabLayout.getTabAt(0).getTabView().getTextView();
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    protected String setTitleText() {
        return "公司详情";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
