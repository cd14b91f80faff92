// Stand-in for BottomBarLayout (com.chaychan:BottomBarLayout): a row of BottomBarItem children tied to a
// ViewPager: tapping item i shows page i, and the page shown marks its item selected.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class BottomBarLayout extends LinearLayout {
    private ViewPager viewPager;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            int position = i;
            getChildAt(i).setOnClickListener(v -> {
                if (position == currentItem) {
                    select(position);
                } else {
                    viewPager.setCurrentItem(position, false);
                }
            });
        }
        select(0);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private void select(int position) {
        int previous = currentItem;
        currentItem = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((BottomBarItem) getChildAt(i)).setStatus(i == position);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected((BottomBarItem) getChildAt(position), previous, position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
