/*
 * Binds thirteen view fields of RecruitIndexFragment from the given root and wires four rows,
 * llExc, llEducation, llSalary and llSort, to the fragment's onViewClicked. Those four views are
 * also kept in this binder, so unbind can detach their listeners after nulling the fragment's
 * fields. Only a two-argument constructor exists, so the fragment supplies its own inflated root.
 */
package com.telmeren.recruit.view.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.baselibrary.widget.SignView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmeren.recruit.R;

/**
 * Binds the views of RecruitIndexFragment's layout to its fields and routes their clicks to
 * onViewClicked. unbind clears them and throws if called twice.
 */
public class RecruitIndexFragment_ViewBinding implements Unbinder {
  private RecruitIndexFragment target;

  /**
   * Held apart from the fragment's fields because unbind nulls those first and still needs these
   * references to remove the click listeners.
   */
  private View llExcView;
  private View llEducationView;
  private View llSalaryView;
  private View llSortView;

  @UiThread
  public RecruitIndexFragment_ViewBinding(final RecruitIndexFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, from lookup through cast to listener setup.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.clTop, "field 'clTop'", ConstraintLayout.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tvSearchHint, "field 'tvSearchHint'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    // Fetched untyped, so the same object can be cast into the field and also given the listener.
    // The description mentions the method because a missing id breaks both bindings.
    view = Utils.findRequiredView(source, R.id.llExc, "field 'llExc' and method 'onViewClicked'");
    target.llExc = Utils.castView(view, R.id.llExc, "field 'llExc'", LinearLayout.class);
    llExcView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click,
    // any further click on these rows is ignored until the main thread runs its next posted
    // message, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that the single handler can tell the four rows apart by p0's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEducation, "field 'llEducation' and method 'onViewClicked'");
    target.llEducation = Utils.castView(view, R.id.llEducation, "field 'llEducation'", LinearLayout.class);
    llEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSalary, "field 'llSalary' and method 'onViewClicked'");
    target.llSalary = Utils.castView(view, R.id.llSalary, "field 'llSalary'", LinearLayout.class);
    llSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSort, "field 'llSort' and method 'onViewClicked'");
    target.llSort = Utils.castView(view, R.id.llSort, "field 'llSort'", LinearLayout.class);
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the listeners. If its id is missing, the four rows already have listeners when
    // the exception is thrown.
    target.signView = Utils.findRequiredViewAsType(source, R.id.signView, "field 'signView'", SignView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.clTop = null;
    target.tvSearchHint = null;
    target.llSearch = null;
    target.tvCity = null;
    target.ivSearch = null;
    target.ivFilter = null;
    target.llExc = null;
    target.llEducation = null;
    target.llSalary = null;
    target.llSort = null;
    target.signView = null;

    // Removing each listener drops the anonymous class, which captured the fragment, so these
    // views stop holding a reference to it.
    llExcView.setOnClickListener(null);
    llExcView = null;
    llEducationView.setOnClickListener(null);
    llEducationView = null;
    llSalaryView.setOnClickListener(null);
    llSalaryView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
  }
}
