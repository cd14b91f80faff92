/*
 * Connects CreateResumeStep3Activity to its layout by finding each annotated view by id, casting
 * it to the field's type and assigning it to the activity's field. Four of these views also get a
 * click listener that forwards the clicked view to onViewClicked. The clickable views are kept so
 * that unbind can remove their listeners and clear every field it assigned.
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

public class CreateResumeStep3Activity_ViewBinding implements Unbinder {
  private CreateResumeStep3Activity target;

  private View tvEducationView;
  private View tvStartSchoolView;
  private View tvEndSchoolView;
  private View tvNextView;

  @UiThread
  public CreateResumeStep3Activity_ViewBinding(CreateResumeStep3Activity target) {
    // Uses the window's decor view as the root, so views are searched across the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateResumeStep3Activity_ViewBinding(final CreateResumeStep3Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the field in the message, if the id is missing from the layout or has a
    // different type, so a layout change shows up as soon as the activity binds.
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.etSchool, "field 'etSchool'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvEducation, "field 'tvEducation' and method 'onViewClicked'");
    target.tvEducation = Utils.castView(view, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    // Kept so that unbind can remove this view's click listener later.
    tvEducationView = view;
    // The debouncing listener ignores clicks that come too quickly after one another, so a fast
    // double tap cannot open two dialogs or start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartSchool, "field 'tvStartSchool' and method 'onViewClicked'");
    target.tvStartSchool = Utils.castView(view, R.id.tvStartSchool, "field 'tvStartSchool'", TextView.class);
    tvStartSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndSchool, "field 'tvEndSchool' and method 'onViewClicked'");
    target.tvEndSchool = Utils.castView(view, R.id.tvEndSchool, "field 'tvEndSchool'", TextView.class);
    tvEndSchoolView = view;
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
    // The step labels are bound with no click handling.
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'tvStep2'", TextView.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tvStep3, "field 'tvStep3'", TextView.class);
    target.tvStep4 = Utils.findRequiredViewAsType(source, R.id.tvStep4, "field 'tvStep4'", TextView.class);
    target.etMajor = Utils.findRequiredViewAsType(source, R.id.etMajor, "field 'etMajor'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateResumeStep3Activity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSchool = null;
    target.tvEducation = null;
    target.tvStartSchool = null;
    target.tvEndSchool = null;
    target.tvNext = null;
    target.tvStep1 = null;
    target.tvStep2 = null;
    target.tvStep3 = null;
    target.tvStep4 = null;
    target.etMajor = null;

    // Removing the listeners breaks the links from the views back to the activity, and nulling the
    // stored views lets them be released.
    tvEducationView.setOnClickListener(null);
    tvEducationView = null;
    tvStartSchoolView.setOnClickListener(null);
    tvStartSchoolView = null;
    tvEndSchoolView.setOnClickListener(null);
    tvEndSchoolView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
