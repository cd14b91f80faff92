/*
 * Gives FollowCorporateActivity its pull-to-refresh container and its list as fields. Both are
 * found by id under a root view when the binder is built, and unbind sets them back to null.
 * Target is set first and nulled before the fields are cleared, which makes it the flag that
 * unbind checks.
 */
package com.telmeren.recruit.view.personal.jobs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmeren.recruit.R;

/**
 * Binds the views of FollowCorporateActivity's layout to its fields. unbind clears them and throws if
 * called twice.
 */
public class FollowCorporateActivity_ViewBinding implements Unbinder {
  private FollowCorporateActivity target;

  @UiThread
  public FollowCorporateActivity_ViewBinding(FollowCorporateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowCorporateActivity_ViewBinding(FollowCorporateActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, with the quoted field text in the
    // message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowCorporateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
