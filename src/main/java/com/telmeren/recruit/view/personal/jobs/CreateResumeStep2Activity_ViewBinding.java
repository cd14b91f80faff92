/*
 * Connects the second resume step's layout to CreateResumeStep2Activity. It fills the job type,
 * work type, salary, city and next fields and sends clicks on every one of them except salary to
 * onViewClicked. The one-argument constructor searches the activity window's decor view; the other
 * searches a supplied root. unbind must run once after binding: it nulls the five fields, detaches
 * the four listeners, and throws if it is called again.
 */
package com.telmeren.recruit.view.personal.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class CreateResumeStep2Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CreateResumeStep2Activity target;

  /**
   * These four references exist so unbind can detach the listeners even though it has already
   * cleared the activity's fields.
   */
  private View tvJobTypeView;

  private View tvWorkTypeView;

  private View tvCityView;

  private View tvNextView;

  @UiThread
  public CreateResumeStep2Activity_ViewBinding(CreateResumeStep2Activity target) {
    // Searching from the decor view reaches every id in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateResumeStep2Activity_ViewBinding(final CreateResumeStep2Activity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the quoted text names the field and the click method in the error.
    view = Utils.findRequiredView(source, R.id.tvJobType, "field 'tvJobType' and method 'onViewClicked'");
    target.tvJobType = Utils.castView(view, R.id.tvJobType, "field 'tvJobType'", TextView.class);
    tvJobTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWorkType, "field 'tvWorkType' and method 'onViewClicked'");
    target.tvWorkType = Utils.castView(view, R.id.tvWorkType, "field 'tvWorkType'", TextView.class);
    tvWorkTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Salary is bound as a field only and gets no click listener.
    target.etSalary = Utils.findRequiredViewAsType(source, R.id.etSalary, "field 'etSalary'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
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
    CreateResumeStep2Activity target = this.target;
    // A second call fails here rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJobType = null;
    target.tvWorkType = null;
    target.etSalary = null;
    target.tvCity = null;
    target.tvNext = null;

    // Each listener references the activity, so detaching it lets the view stop holding that
    // activity.
    tvJobTypeView.setOnClickListener(null);
    tvJobTypeView = null;
    tvWorkTypeView.setOnClickListener(null);
    tvWorkTypeView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
