/*
 * Serves a fixed list of fragments as ViewPager pages, with no page titles.
 */
package com.eb.baselibrary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments without titles. The legacy constructor keeps setUserVisibleHint calls, which
 * BaseFragment's lazy loading relies on.
 */
public class SimpleFragmentPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public SimpleFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is attached yet for the position;
        // after that it reuses the attached one, so replacing list entries later does not change
        // pages already created.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
