/*
 * Shows delivery records in three tabs in a ViewPager, one SignUpRecordFragment per tab, each told
 * its tab through a "type" argument of 0, 1 or 2. initViewPage builds the fragment list and the
 * matching title list in the same order, so index n in one belongs with index n in the other. It
 * then gives both lists to a ViewPagerAdapter, links the tab layout to the pager, and sets the tab
 * styling. The activity loads no data of its own; refreshNet is empty and initData just hides the
 * loading layout after the pages are built.
 */
package com.telmeren.recruit.view.personal.jobs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eb.baselibrary.adapter.ViewPagerAdapter;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.XViewPager;
import com.eb.baselibrary.widget.tablayout.XTabLayout;
import com.telmeren.recruit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人版 投递记录页面
 */

public class SignUpRecordActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    XViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Pages handed to the adapter; they must stay in the same order as listTabTitle.
     */
    List<Fragment> listFragment;
    /**
     * Tab titles, one per fragment at the same index; also used as the tab count in onPageSelected
     * and as the guard that keeps initViewPage from building twice.
     */
    List<String> listTabTitle;

    SignUpRecordFragment signUpRecordFragment0;
    SignUpRecordFragment signUpRecordFragment1;
    SignUpRecordFragment signUpRecordFragment2;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SignUpRecordActivity.class));
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_record);
        // Binds the @BindView fields to the views of the layout set just above.
        ButterKnife.bind(this);
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        initViewPage();
        // No request runs at activity level, so the loading layout is hidden as soon as the pager
        // is set up.
        hideLoadingLayout();
    }

    @Override
    protected String setTitleText() {
        return "投递记录";
    }

    private void initViewPage() {
        // The whole body runs only while listTabTitle is null, so repeated calls do not add
        // duplicate fragments or tabs.
        if (listTabTitle == null) {
            listFragment = new ArrayList<>();
            listTabTitle = new ArrayList<>();
//0：投递箱全部，1：已投递，2：被查看
            if (signUpRecordFragment0 == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                signUpRecordFragment0 = new SignUpRecordFragment();
                signUpRecordFragment0.setArguments(bundle);
                listFragment.add(signUpRecordFragment0);
                listTabTitle.add("全部");
            }
            if (signUpRecordFragment1 == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                signUpRecordFragment1 = new SignUpRecordFragment();
                signUpRecordFragment1.setArguments(bundle);
                listFragment.add(signUpRecordFragment1);
                listTabTitle.add("已投递");
            }
            if (signUpRecordFragment2 == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                signUpRecordFragment2 = new SignUpRecordFragment();
                signUpRecordFragment2.setArguments(bundle);
                listFragment.add(signUpRecordFragment2);
                listTabTitle.add("被查看");
            }
            if (viewPagerAdapter == null)
                viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listFragment, listTabTitle);
            viewPager.setAdapter(viewPagerAdapter);
            // The indicator margin, indicator radius and text size are given as dp values,
            // converted through DisplayUtil.dip2px before being passed on.
            tabLayout.setIndicatorMargin(DisplayUtil.dip2px(getApplicationContext(), 50));
            tabLayout.setIndicatorRadiu(DisplayUtil.dip2px(getApplicationContext(), 1));
            tabLayout.setTextSize(DisplayUtil.dip2px(getApplicationContext(), 17));
            // Creates the tabs from the adapter's pages and titles, so it must come after
            // setAdapter.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Walks through every tab, making the selected one bold and the rest normal,
                    // so exactly one tab label is bold after each page change.
                    for (int index = 0; index < listTabTitle.size(); index++) {
                        TextView textView = tabLayout.getTabAt(index).getTabView().getTextView();
                        if (i == index) {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // ViewPager does not call onPageSelected for the page it starts on, so the first tab
            // is made bold here by hand.
            tabLayout.getTabAt(0).getTabView().getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
}
