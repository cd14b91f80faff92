/*
 * Connects JobManageActivity's tab layout, pager and add button to views under a root and routes
 * the button's clicks to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.baselibrary.widget.XViewPager;
import com.eb.baselibrary.widget.tablayout.XTabLayout;
import com.telmeren.recruit.R;

public class JobManageActivity_ViewBinding implements Unbinder {
  private JobManageActivity target;

  /**
   * Kept apart from the target's field so unbind can still detach the click listener after
   * clearing the target.
   */
  private View tvAddView;

  @UiThread
  public JobManageActivity_ViewBinding(JobManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobManageActivity_ViewBinding(final JobManageActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", XViewPager.class);
    View view;
    // The button is looked up once, untyped, so the same view serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvAdd = null;

    // Detaching the listener releases the anonymous class that captures the activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
