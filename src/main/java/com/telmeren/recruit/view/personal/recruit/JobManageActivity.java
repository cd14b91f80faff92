/*
 * Shows two tabs of job lists inside a view pager tied to a tab bar, with one JobManageFragment
 * created with type 1 and one with type 4, and opens the job editor from the add button. initData
 * builds the pager once and then hides the loading layout. A page-change listener keeps the
 * selected tab's title bold and the others normal.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eb.baselibrary.adapter.ViewPagerAdapter;
import com.eb.baselibrary.util.DisplayUtil;
import com.eb.baselibrary.view.BaseActivity;
import com.eb.baselibrary.widget.XViewPager;
import com.eb.baselibrary.widget.tablayout.XTabLayout;
import com.telmeren.recruit.R;
import com.telmeren.recruit.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class JobManageActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    XViewPager viewPager;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    ViewPagerAdapter viewPagerAdapter;

    JobManageFragment jobManageFragment0;
    JobManageFragment jobManageFragment1;
    JobManageFragment jobManageFragment2;
    JobManageFragment jobManageFragment3;

    List<Fragment> listFragment;
    List<String> listTabTitle;


    /**
     * Starts this screen from any context, with no extras.
     */
    public static void launch(Context context){
        context.startActivity(new Intent(context,JobManageActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_manage);
        // Fills the @BindView fields from the layout just set, so setContentView must come first.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        initViewPage();
        hideLoadingLayout();
    }
    /**
     * The null check on listTabTitle makes this a one-time setup, so a second call does nothing.
     * Fragments and titles are added in pairs, which keeps both lists the same length: position 0
     * is the type-1 list (开放中) and position 1 is the type-4 list (已关闭).
     */
    private void initViewPage(){
        if (listTabTitle==null){
            listFragment = new ArrayList<>();
            listTabTitle = new ArrayList<>();
            if (jobManageFragment1==null){
                // The fragment reads "type" from its arguments to choose both the request and
                // which time each row shows.
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                jobManageFragment1 = new JobManageFragment();
                jobManageFragment1.setArguments(bundle);
                listFragment.add(jobManageFragment1);
                listTabTitle.add("开放中");
            }

            if (jobManageFragment3==null){
                Bundle bundle = new Bundle();
                bundle.putInt("type",4);
                jobManageFragment3 = new JobManageFragment();
                jobManageFragment3.setArguments(bundle);
                listFragment.add(jobManageFragment3);
                listTabTitle.add("已关闭");
            }

            if (viewPagerAdapter == null) {
                viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listFragment, listTabTitle);
            }
            viewPager.setAdapter(viewPagerAdapter);
            // Sizes are given in dp and converted to pixels for the screen density, e.g. 45dp
            // becomes 90px at density 2.
            tabLayout.setIndicatorMargin(DisplayUtil.dip2px(getApplicationContext(),45));
            tabLayout.setIndicatorRadiu(DisplayUtil.dip2px(getApplicationContext(),1));
            tabLayout.setTextSize(DisplayUtil.dip2px(getApplicationContext(),17));
            tabLayout.setupWithViewPager(viewPager);



            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The title list's size equals the tab count, so this visits every tab,
                    // bolding only the selected position and resetting the rest.
                    for (int i=0;i<listTabTitle.size();i++){
                        TextView tv_title = tabLayout.getTabAt(i).getTabView().getTextView();
                        if (position==i){
                            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }else {
                            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // A ViewPager does not report its starting page as selected, so tab 0 is bolded here.
            // This must come after setupWithViewPager, which creates the tabs.
            TextView tv_title = tabLayout.getTabAt(0).getTabView().getTextView();
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }


    }

    @Override
    protected void refreshNet() {

    }


    /**
     * Passes null as the job, where the list screen passes the clicked job.
     */
    @OnClick(R.id.tvAdd)
    public void onViewClicked() {
        AppUtil.toJobEdit(this,null);
    }

    @Override
    protected String setTitleText() {
        return "职位管理";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }
}
