/*
 * Binds the views of CompanyInformationFragment to its fields under a root view that the caller
 * passes in, and releases them in unbind. Unlike the activity binding, it offers only this
 * constructor with an explicit root.
 */
package com.telmeren.recruit.view.index.company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

import qdx.bezierviewpager_compile.vPage.BezierViewPager;

public class CompanyInformationFragment_ViewBinding implements Unbinder {
  private CompanyInformationFragment target;

  @UiThread
  public CompanyInformationFragment_ViewBinding(CompanyInformationFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the source view or belongs to a different view
    // type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recyclerViewImg, "field 'recyclerViewImg'", RecyclerView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", BezierViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInformationFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.recyclerViewImg = null;
    target.tvAddr = null;
    target.viewPage = null;
  }
}
