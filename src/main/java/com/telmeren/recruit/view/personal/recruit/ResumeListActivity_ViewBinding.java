/*
 * Connects the five @BindView fields of ResumeListActivity to their views and clears them again on
 * unbind. ButterKnife.bind(this) in that activity finds this class by its name.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eb.baselibrary.widget.SignView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmeren.recruit.R;

public class ResumeListActivity_ViewBinding implements Unbinder {
  private ResumeListActivity target;

  @UiThread
  public ResumeListActivity_ViewBinding(ResumeListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeListActivity_ViewBinding(ResumeListActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the quoted field
    // name appears in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.signViewLeft = Utils.findRequiredViewAsType(source, R.id.signViewLeft, "field 'signViewLeft'", SignView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.signViewRight = Utils.findRequiredViewAsType(source, R.id.signViewRight, "field 'signViewRight'", SignView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeListActivity target = this.target;
    // A second unbind throws instead of passing silently. target is cleared before the fields, so
    // afterwards this binding holds no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.signViewLeft = null;
    target.tvDay = null;
    target.signViewRight = null;
  }
}
