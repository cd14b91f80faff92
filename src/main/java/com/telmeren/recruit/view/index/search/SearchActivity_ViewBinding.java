/*
 * Connects SearchActivity's annotated fields to the views of its layout and routes clicks on
 * arrowView2 and tvClean to onViewClicked. The constructor looks up every view by id and fails at
 * once if one is missing or has the wrong type. unbind reverses this by nulling those fields and
 * detaching the two click listeners.
 */
package com.telmeren.recruit.view.index.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.baselibrary.widget.SignView;
import com.telmeren.recruit.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so that unbind can detach their click listeners after the target's fields have been
   * nulled.
   */
  private View arrowView2View;
  private View tvCleanView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the window's decor view, so it only finds the views after setContentView has run,
    // as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.arrowView2, "field 'arrowView2' and method 'onViewClicked'");
    target.arrowView2 = Utils.castView(view, R.id.arrowView2, "field 'arrowView2'", SignView.class);
    arrowView2View = view;
    // DebouncingOnClickListener drops a click that arrives immediately after another, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvClean, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.tvClean, "field 'tvClean'", TextView.class);
    tvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rb0 = Utils.findRequiredViewAsType(source, R.id.rb0, "field 'rb0'", RadioButton.class);
    target.center = Utils.findRequiredView(source, R.id.center, "field 'center'");
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Unbinding twice throws; target is cleared first, so this check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrowView2 = null;
    target.et = null;
    target.tvClean = null;
    target.recyclerView = null;
    target.rb0 = null;
    target.center = null;
    target.rb1 = null;
    target.tvSearch = null;

    arrowView2View.setOnClickListener(null);
    arrowView2View = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
  }
}
