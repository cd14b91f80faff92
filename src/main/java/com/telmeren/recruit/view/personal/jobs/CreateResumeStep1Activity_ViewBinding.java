/*
 * Connects the first resume step's layout to CreateResumeStep1Activity. It fills the activity's
 * view fields by id and sends clicks on the work-year, next and education views to its single
 * onViewClicked handler. The one-argument constructor searches the activity window's decor view,
 * and the two-argument constructor searches any given root. unbind must follow binding exactly
 * once: it clears the activity's fields and detaches the three click listeners.
 */
package com.telmeren.recruit.view.personal.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class CreateResumeStep1Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  private CreateResumeStep1Activity target;

  /**
   * These three view references are kept only so unbind can remove their click listeners after the
   * activity's own fields have been nulled.
   */
  private View tvWorkYearView;

  private View tvNextView;

  private View tvEducationView;

  @UiThread
  public CreateResumeStep1Activity_ViewBinding(CreateResumeStep1Activity target) {
    // The decor view is the window's root, so every id inside the activity's content view can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateResumeStep1Activity_ViewBinding(final CreateResumeStep1Activity target,
      View source) {
    this.target = target;

    // Throws if the id is missing under source or the view has the wrong type; the quoted
    // description names the field in that error.
    target.rbNan = Utils.findRequiredViewAsType(source, R.id.rbNan, "field 'rbNan'", RadioButton.class);
    target.center = Utils.findRequiredView(source, R.id.center, "field 'center'");
    target.rbNv = Utils.findRequiredViewAsType(source, R.id.rbNv, "field 'rbNv'", RadioButton.class);
    View view;
    // Clickable views are fetched as plain View first and then cast, so one lookup serves both the
    // typed field and the listener.
    view = Utils.findRequiredView(source, R.id.tvWorkYear, "field 'tvWorkYear' and method 'onViewClicked'");
    target.tvWorkYear = Utils.castView(view, R.id.tvWorkYear, "field 'tvWorkYear'", TextView.class);
    tvWorkYearView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled on the main thread, so a quick double tap reaches onViewClicked
    // once.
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
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'tvStep2'", TextView.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tvStep3, "field 'tvStep3'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etWeChat = Utils.findRequiredViewAsType(source, R.id.etWeChat, "field 'etWeChat'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEducation, "field 'tvEducation' and method 'onViewClicked'");
    target.tvEducation = Utils.castView(view, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    tvEducationView = view;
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
    CreateResumeStep1Activity target = this.target;
    // A second unbind fails here instead of running the clears twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbNan = null;
    target.center = null;
    target.rbNv = null;
    target.tvWorkYear = null;
    target.tvNext = null;
    target.tvStep1 = null;
    target.tvStep2 = null;
    target.tvStep3 = null;
    target.etName = null;
    target.etPhone = null;
    target.etWeChat = null;
    target.tvBirthday = null;
    target.tvEducation = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    tvWorkYearView.setOnClickListener(null);
    tvWorkYearView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvEducationView.setOnClickListener(null);
    tvEducationView = null;
  }
}
