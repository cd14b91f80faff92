/*
 * Shows search results for a keyword in a single-tab pager. The search type passed in the Intent
 * decides whether that tab holds company results or job results. launch packs the keywords and
 * type as extras, and initData reads them back and builds the pager. The chosen fragment receives
 * the keywords through its arguments bundle. A page-change listener keeps the selected tab's title
 * bold.
 */
package com.telmeren.recruit.view.index.search;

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

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    XViewPager viewPager;

    ViewPagerAdapter viewPagerAdapter;
    List<Fragment> listFragment;
    List<String> listTabTitle;
    SearchCompanyFragment searchCompanyFragment;
    SearchJobFragment searchJobFragment;
    String keywords = "";
    int searchType;

    /**
     * The "keywords" and "searchType" extras written here are the ones initData reads, and the
     * result fragments depend on the keywords reaching them.
     */
    public static void launch(Context context, String keywords, int searchType) {
        context.startActivity(new Intent(context, SearchResultActivity.class).putExtra("keywords", keywords).putExtra("searchType", searchType));
    }

    @Override
    protected String setTitleText() {
        return "搜索结果";
    }

    @Override
    public boolean titleBarIsGone() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
    }


    @Override
    protected void refreshNet() {

    }

    @Override
    protected void initData() {
        keywords = getIntent().getStringExtra("keywords");
        // A missing type falls back to 1, which takes the job branch.
        searchType = getIntent().getIntExtra("searchType", 1);
        initViewPage();
        hideLoadingLayout();
    }

    private void initViewPage() {
        // A null listTabTitle marks that the pager has not been built yet, so repeated calls do
        // nothing.
        if (listTabTitle == null) {
            listFragment = new ArrayList<>();
            listTabTitle = new ArrayList<>();
            // Type 0 builds only the company tab and any other value builds only the job tab, so
            // the pager holds exactly one fragment.
            if (searchType == 0) {
                if (searchCompanyFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keywords", keywords);
                    searchCompanyFragment = new SearchCompanyFragment();
                    searchCompanyFragment.setArguments(bundle);
                    listFragment.add(searchCompanyFragment);
                    listTabTitle.add("公司");
                }
            } else {
                if (searchJobFragment == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keywords", keywords);
                    searchJobFragment = new SearchJobFragment();
                    searchJobFragment.setArguments(bundle);
                    listFragment.add(searchJobFragment);
                    listTabTitle.add("职位");
                }
            }
            if (viewPagerAdapter == null)
                viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listFragment, listTabTitle);
            viewPager.setAdapter(viewPagerAdapter);
            tabLayout.setIndicatorMargin(DisplayUtil.dip2px(getApplicationContext(), 15));
            tabLayout.setIndicatorRadiu(DisplayUtil.dip2px(getApplicationContext(), 1));
            // Sizes are converted from dp to pixels before they are passed to the tab layout.
            tabLayout.setTextSize(DisplayUtil.dip2px(getApplicationContext(), 17));
            tabLayout.setupWithViewPager(viewPager);

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Bolds the selected tab's title and resets every other tab to normal weight.
                    for (int i = 0; i < listTabTitle.size(); i++) {
                        TextView textView = tabLayout.getTabAt(i).getTabView().getTextView();
                        if (position == i)
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        else
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The first tab is bolded directly because the listener runs only on later page
            // changes.
            tabLayout.getTabAt(0).getTabView().getTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }
}
