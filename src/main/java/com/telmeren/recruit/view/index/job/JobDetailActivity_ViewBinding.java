/*
 * Connects JobDetailActivity's bound fields and its onViewClicked handler to views in a layout.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the target. It also keeps the three clickable views here, so unbind can detach their listeners.
 * unbind undoes all of this once, clearing the target's fields and the stored views.
 */
package com.telmeren.recruit.view.index.job;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.baselibrary.widget.RoundImageView;
import com.telmeren.recruit.R;

public class JobDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private JobDetailActivity target;

  /**
   * Clickable views are kept only so unbind can remove the listeners attached to them.
   */
  private View clRecruitersView;

  private View clCompanyView;

  private View tvSignUpView;

  @UiThread
  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobDetailActivity_ViewBinding(final JobDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tvJobName, "field 'tvJobName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvRequirement = Utils.findRequiredViewAsType(source, R.id.tvRequirement, "field 'tvRequirement'", TextView.class);
    target.tvWelfare = Utils.findRequiredViewAsType(source, R.id.tvWelfare, "field 'tvWelfare'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    // Each clickable view is looked up once, cast for its field, and given a
    // DebouncingOnClickListener that forwards to onViewClicked and ignores clicks that arrive
    // before its posted reset runs.
    view = Utils.findRequiredView(source, R.id.clRecruiters, "field 'clRecruiters' and method 'onViewClicked'");
    target.clRecruiters = Utils.castView(view, R.id.clRecruiters, "field 'clRecruiters'", ConstraintLayout.class);
    clRecruitersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJobDesc = Utils.findRequiredViewAsType(source, R.id.tvJobDesc, "field 'tvJobDesc'", TextView.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.ivCompany, "field 'ivCompany'", RoundImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyStatus = Utils.findRequiredViewAsType(source, R.id.tvCompanyStatus, "field 'tvCompanyStatus'", TextView.class);
    target.llCompanyName = Utils.findRequiredViewAsType(source, R.id.llCompanyName, "field 'llCompanyName'", LinearLayout.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clCompany, "field 'clCompany' and method 'onViewClicked'");
    target.clCompany = Utils.castView(view, R.id.clCompany, "field 'clCompany'", ConstraintLayout.class);
    clCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSignUp is both a field and a click source; while the activity keeps it disabled, taps on
    // it do not reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvSignUp, "field 'tvSignUp' and method 'onViewClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tvSignUp, "field 'tvSignUp'", TextView.class);
    tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobDetailActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJobName = null;
    target.tvPrice = null;
    target.tvRequirement = null;
    target.tvWelfare = null;
    target.tvTime = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tv0 = null;
    target.clRecruiters = null;
    target.tvJobDesc = null;
    target.ivCompany = null;
    target.tvCompanyName = null;
    target.tvCompanyStatus = null;
    target.llCompanyName = null;
    target.tvAddr = null;
    target.clCompany = null;
    target.tvSignUp = null;

    // Listeners are removed before the views are dropped, so the views stop holding the listeners
    // that refer back to target.
    clRecruitersView.setOnClickListener(null);
    clRecruitersView = null;
    clCompanyView.setOnClickListener(null);
    clCompanyView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
  }
}
