/*
 * Binds SearchJobFragment's list and refresh layout from the view the fragment hands in, and
 * clears both on unbind.
 */
package com.telmeren.recruit.view.index.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmeren.recruit.R;

/**
 * Binds the views of SearchJobFragment's layout to its fields. unbind clears them and throws if called
 * twice.
 */
public class SearchJobFragment_ViewBinding implements Unbinder {
  private SearchJobFragment target;

  @UiThread
  public SearchJobFragment_ViewBinding(SearchJobFragment target, View source) {
    this.target = target;

    // Both lookups throw on a missing id or a wrong class, so the layout must hold recyclerView
    // and smartRefreshLayout with exactly these types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchJobFragment target = this.target;
    // Because this field is nulled before the fragment's fields, a repeated call stops here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
