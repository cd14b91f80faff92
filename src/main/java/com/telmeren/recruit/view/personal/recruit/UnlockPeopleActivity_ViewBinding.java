/*
 * Makes UnlockPeopleActivity's list and refresh container reachable as fields by looking them up
 * under a root view at construction. unbind sets both back to null. The binder holds the activity
 * only until unbind, and it refuses a second unbind.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmeren.recruit.R;

/**
 * Binds the views of UnlockPeopleActivity's layout to its fields. unbind clears them and throws if
 * called twice.
 */
public class UnlockPeopleActivity_ViewBinding implements Unbinder {
  private UnlockPeopleActivity target;

  @UiThread
  public UnlockPeopleActivity_ViewBinding(UnlockPeopleActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlockPeopleActivity_ViewBinding(UnlockPeopleActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Both lookups throw at once on a missing id or wrong type, so a constructed binder always
    // leaves both fields set.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
