/*
 * Hosts two tabs, collected jobs and collected companies, in a view pager. onCreate sets the
 * layout, and initData builds the pager and then hides the loading layout. initViewPage creates
 * each fragment once with a "type" argument of 0 or 1, adds it together with its tab title so that
 * both lists share indices, and connects the tab layout to the pager. A page listener keeps the
 * selected tab's text bold.
 */
package com.telmeren.recruit.view.personal.jobs.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eb.baselibrary.adapter.ViewPagerAdapter;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.XViewPager;
import com.eb.baselibrary.widget.tablayout.XTabLayout;
import com.telmeren.recruit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏页
 */
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    XViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    MyCollectJobFragment myCollectJobFragment;   //收藏的职位
    MyCollectCompanyFragment myCollectCompanyFragment;   //收藏的企业
    List<Fragment> listFragment;
    List<String> listTabTitle;

    /**
     * 显示页面的方法
     *
     * @param activity
     */
    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity, MyCollectionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
    }

    @Override
    protected void initData() {
        initViewPage();
        hideLoadingLayout();
    }

    @Override
    protected void refreshNet() {

    }

    @Override
    protected String setTitleText() {
        return "我的收藏";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    /**
     * 初始化ViewPage
     */
    private void initViewPage() {
        // Guard so the pager is built only once; a repeated call leaves the existing setup
        // untouched.
        if (listTabTitle == null) {
            listFragment = new ArrayList<>();
            listTabTitle = new ArrayList<>();
            // Each fragment is added in the same step as its title, so index i in listFragment
            // matches index i in listTabTitle.
            if (myCollectJobFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                myCollectJobFragment = new MyCollectJobFragment();
                myCollectJobFragment.setArguments(bundle);
                listFragment.add(myCollectJobFragment);
                listTabTitle.add("收藏职位");
            }
            if (myCollectCompanyFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                myCollectCompanyFragment = new MyCollectCompanyFragment();
                myCollectCompanyFragment.setArguments(bundle);
                listFragment.add(myCollectCompanyFragment);
                listTabTitle.add("收藏企业");
            }
            if (viewPagerAdapter == null) {
                viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listFragment, listTabTitle);
            }
            viewPager.setAdapter(viewPagerAdapter);
            // dip2px converts the dp values to pixels for the indicator margin, indicator radius
            // and text size.
            tabLayout.setIndicatorMargin(DisplayUtil.dip2px(getApplicationContext(), 80));
            tabLayout.setIndicatorRadiu(DisplayUtil.dip2px(getApplicationContext(), 1));
            tabLayout.setTextSize(DisplayUtil.dip2px(getApplicationContext(), 17));
            // Runs after the adapter is set so the tabs are created from the adapter's titles.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Bolds only the selected tab and resets the others. For example, selecting
                    // page 1 bolds the company tab and unbolds the job tab.
                    for (int i = 0; i < listTabTitle.size(); i++) {
                        TextView tabTv = tabLayout.getTabAt(i).getTabView().getTextView();
                        if (position == i) {
                            tabTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            tabTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // ViewPager does not call onPageSelected for the page shown at start, so tab 0 is
            // bolded here by hand.
            tabLayout.getTabAt(0).getTabView().getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
}
