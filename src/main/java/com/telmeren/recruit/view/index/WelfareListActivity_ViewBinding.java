/*
 * Binds WelfareListActivity's flowLayout field to the TagFlowLayout under a source view, and
 * clears it on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set.
 */
package com.telmeren.recruit.view.index;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class WelfareListActivity_ViewBinding implements Unbinder {
  private WelfareListActivity target;

  @UiThread
  public WelfareListActivity_ViewBinding(WelfareListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareListActivity_ViewBinding(WelfareListActivity target, View source) {
    this.target = target;

    // Throws with a message naming the field if the id is missing or the view is not a
    // TagFlowLayout.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareListActivity target = this.target;
    // unbind may run only once, and a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
  }
}
