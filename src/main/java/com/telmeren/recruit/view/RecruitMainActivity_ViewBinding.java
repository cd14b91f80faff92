package com.telmeren.recruit.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarLayout;
import com.telmeren.recruit.R;

public class RecruitMainActivity_ViewBinding implements Unbinder {
    private RecruitMainActivity target;

    @UiThread
    public RecruitMainActivity_ViewBinding(RecruitMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecruitMainActivity_ViewBinding(RecruitMainActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.mBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'mBottomBarLayout'", BottomBarLayout.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
        target.fmIndex = Utils.findRequiredViewAsType(source, R.id.fmIndex, "field 'fmIndex'", FrameLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.tvUnRead = Utils.findRequiredViewAsType(source, R.id.tvUnRead, "field 'tvUnRead'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecruitMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.mBottomBarLayout = null;
        target.ivAdd = null;
        target.fmIndex = null;
        target.drawerLayout = null;
        target.tvUnRead = null;
    }
}
