/*
 * Binds twenty PublishJobActivity fields to views found under a root view and routes clicks on ten
 * of them to the activity's onViewClicked. The constructor looks up each id, failing if it is
 * missing or of the wrong type. For the clickable views it also stores the view and attaches a
 * debounced listener. unbind reverses all of this once: it nulls the activity's fields, then
 * detaches and forgets the saved clickable views.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class PublishJobActivity_ViewBinding implements Unbinder {
  private PublishJobActivity target;

  /**
   * Kept only so unbind can remove the listeners from the ten clickable views; plain fields need
   * no such record.
   */
  private View jobTypeView;
  private View experienceView;
  private View educationView;
  private View salaryView;
  private View jobAddrView;
  private View publishView;
  private View jobLevelView;
  private View agreeView;
  private View welfareView;
  private View jobModuleView;

  @UiThread
  public PublishJobActivity_ViewBinding(PublishJobActivity target) {
    // Searches the activity's whole window when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishJobActivity_ViewBinding(final PublishJobActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is first looked up as a plain View so the same
    // instance can be cast into the field, stored and given a listener.
    View view;
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tvJobName, "field 'tvJobName'", EditText.class);
    // The description names both the field and onViewClicked, so a missing id reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.tvJobType, "field 'tvJobType' and method 'onViewClicked'");
    target.tvJobType = Utils.castView(view, R.id.tvJobType, "field 'tvJobType'", TextView.class);
    jobTypeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // step it posts after a click, so a quick double tap calls the handler once. The clicked view
    // is passed on, so one onViewClicked serves all ten views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same steps as for tvJobType: find, cast, remember and attach the shared handler.
    view = Utils.findRequiredView(source, R.id.tvExperience, "field 'tvExperience' and method 'onViewClicked'");
    target.tvExperience = Utils.castView(view, R.id.tvExperience, "field 'tvExperience'", TextView.class);
    experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEducation, "field 'tvEducation' and method 'onViewClicked'");
    target.tvEducation = Utils.castView(view, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSalary, "field 'tvSalary' and method 'onViewClicked'");
    target.tvSalary = Utils.castView(view, R.id.tvSalary, "field 'tvSalary'", TextView.class);
    salaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJobAddr, "field 'tvJobAddr' and method 'onViewClicked'");
    target.tvJobAddr = Utils.castView(view, R.id.tvJobAddr, "field 'tvJobAddr'", TextView.class);
    jobAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click binding are found and cast in one call and need no saved reference.
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.etAddr, "field 'etAddr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvJobLevel, "field 'tvJobLevel' and method 'onViewClicked'");
    target.tvJobLevel = Utils.castView(view, R.id.tvJobLevel, "field 'tvJobLevel'", TextView.class);
    jobLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The radio buttons, edit fields and two relative layouts are typed lookups, so a view of
    // another class fails with the quoted description.
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    // center is bound as a plain View, so a widget of any type with that id is accepted.
    target.center = Utils.findRequiredView(source, R.id.center, "field 'center'");
    target.rbHour = Utils.findRequiredViewAsType(source, R.id.rbHour, "field 'rbHour'", RadioButton.class);
    target.etHourPrice = Utils.findRequiredViewAsType(source, R.id.etHourPrice, "field 'etHourPrice'", EditText.class);
    target.rlHour = Utils.findRequiredViewAsType(source, R.id.rlHour, "field 'rlHour'", RelativeLayout.class);
    target.rlSalary = Utils.findRequiredViewAsType(source, R.id.rlSalary, "field 'rlSalary'", RelativeLayout.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
    target.etJobDesc = Utils.findRequiredViewAsType(source, R.id.etJobDesc, "field 'etJobDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWelfare, "field 'tvWelfare' and method 'onViewClicked'");
    target.tvWelfare = Utils.castView(view, R.id.tvWelfare, "field 'tvWelfare'", TextView.class);
    welfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJobModule, "field 'tvJobModule' and method 'onViewClicked'");
    target.tvJobModule = Utils.castView(view, R.id.tvJobModule, "field 'tvJobModule'", TextView.class);
    jobModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishJobActivity target = this.target;
    // A second unbind throws here, before the saved views, which are null by then, would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the twenty fields drops the activity's references to the views.
    target.tvJobName = null;
    target.tvJobType = null;
    target.tvExperience = null;
    target.tvEducation = null;
    target.tvSalary = null;
    target.tvJobAddr = null;
    target.tvPublish = null;
    target.etAddr = null;
    target.tvJobLevel = null;
    target.rbAll = null;
    target.center = null;
    target.rbHour = null;
    target.etHourPrice = null;
    target.rlHour = null;
    target.rlSalary = null;
    target.etNum = null;
    target.etJobDesc = null;
    target.tvAgree = null;
    target.tvWelfare = null;
    target.tvJobModule = null;

    // Each listener captures target, so removing it breaks the chain from the views back to the
    // activity.
    jobTypeView.setOnClickListener(null);
    jobTypeView = null;
    experienceView.setOnClickListener(null);
    experienceView = null;
    educationView.setOnClickListener(null);
    educationView = null;
    salaryView.setOnClickListener(null);
    salaryView = null;
    jobAddrView.setOnClickListener(null);
    jobAddrView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    jobLevelView.setOnClickListener(null);
    jobLevelView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    welfareView.setOnClickListener(null);
    welfareView = null;
    jobModuleView.setOnClickListener(null);
    jobModuleView = null;
  }
}
