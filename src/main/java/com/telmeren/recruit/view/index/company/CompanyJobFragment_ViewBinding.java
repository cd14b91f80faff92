/*
 * Binds CompanyJobFragment's two lists and its refresh layout from the root view the fragment
 * passes in, and nulls all three on unbind. There is no one-argument constructor, so the caller
 * always supplies the view tree to search.
 */
package com.telmeren.recruit.view.index.company;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmeren.recruit.R;

/**
 * Binds the views of CompanyJobFragment's layout to its fields. unbind clears them and throws if
 * called twice.
 */
public class CompanyJobFragment_ViewBinding implements Unbinder {
  private CompanyJobFragment target;

  @UiThread
  public CompanyJobFragment_ViewBinding(CompanyJobFragment target, View source) {
    this.target = target;

    // recyclerViewType and recyclerViewContent are both RecyclerViews. Swapping their ids in the
    // layout would bind each list to the other field without any error.
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", RecyclerView.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerViewContent, "field 'recyclerViewContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyJobFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewType = null;
    target.recyclerViewContent = null;
    target.smartRefreshLayout = null;
  }
}
