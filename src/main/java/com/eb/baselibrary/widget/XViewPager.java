/*
 * Plain ViewPager subclass that adds only the constructor a layout needs to inflate it from XML.
 */
package com.eb.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager the tabbed screens declare in their layouts.
 */
public class XViewPager extends ViewPager {

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
