/*
 * Connects IndexJobTypeFragment's five view fields and its cancel and confirm clicks to views
 * inside a source view, and later undoes this. Each field is found with ButterKnife's required
 * lookups, which throw if an id is missing or of the wrong class. Both buttons get a
 * DebouncingOnClickListener that forwards to onViewClicked, which tells the buttons apart by view
 * id. unbind nulls the fields and detaches both listeners, and a second call throws.
 */
package com.telmeren.recruit.view.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class IndexJobTypeFragment_ViewBinding implements Unbinder {
  private IndexJobTypeFragment target;

  /**
   * Kept so unbind can remove the click listener from the cancel view after the fragment field is
   * nulled.
   */
  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public IndexJobTypeFragment_ViewBinding(final IndexJobTypeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", RecyclerView.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerViewContent, "field 'recyclerViewContent'", RecyclerView.class);
    // Looked up as a plain View first, so the same reference can be stored for unbind and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener keeps a fast double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.llbottom = Utils.findRequiredViewAsType(source, R.id.llbottom, "field 'llbottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexJobTypeFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewType = null;
    target.recyclerViewContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.llbottom = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment held by the
    // old views.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
