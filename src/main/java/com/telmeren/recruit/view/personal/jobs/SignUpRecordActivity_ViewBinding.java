/*
 * Binds SignUpRecordActivity's tab strip and pager by id, casting each to its expected type, and
 * nulls both on unbind, which must follow construction and may run only once.
 */
package com.telmeren.recruit.view.personal.jobs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eb.baselibrary.widget.XViewPager;
import com.eb.baselibrary.widget.tablayout.XTabLayout;
import com.telmeren.recruit.R;

public class SignUpRecordActivity_ViewBinding implements Unbinder {
  private SignUpRecordActivity target;

  @UiThread
  public SignUpRecordActivity_ViewBinding(SignUpRecordActivity target) {
    // Without an explicit root, views are searched from the window's decor view, which spans the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpRecordActivity_ViewBinding(SignUpRecordActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", XViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpRecordActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
