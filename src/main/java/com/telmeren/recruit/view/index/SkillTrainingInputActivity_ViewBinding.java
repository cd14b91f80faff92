/*
 * Wires SkillTrainingInputActivity's four EditText fields and submit TextView to views under a
 * source view, and routes clicks on the submit view to onViewClicked. The binding keeps its own
 * reference to the submit view so unbind can still detach the listener after the activity's fields
 * are cleared. unbind nulls every bound field and may run only once.
 */
package com.telmeren.recruit.view.index;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class SkillTrainingInputActivity_ViewBinding implements Unbinder {
  private SkillTrainingInputActivity target;

  /**
   * This is kept separately from target.tvSubmit because unbind nulls the activity's field before
   * it removes the listener.
   */
  private View tvSubmitView;

  @UiThread
  public SkillTrainingInputActivity_ViewBinding(SkillTrainingInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillTrainingInputActivity_ViewBinding(final SkillTrainingInputActivity target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.etJob, "field 'etJob'", EditText.class);
    // The view is found first and cast afterwards, so a missing-view error names both the field
    // and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive before it re-enables itself,
    // which lowers the chance of a double submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillTrainingInputActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etAge = null;
    target.etJob = null;
    target.tvSubmit = null;

    // Detaching the listener stops the view from calling into the released activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
