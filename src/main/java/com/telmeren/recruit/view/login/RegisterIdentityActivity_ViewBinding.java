/*
 * Wires RegisterIdentityActivity's layout views into its fields and sends taps on the job-seeker
 * panel, the recruiter panel and the next button to the activity's single onViewClicked(View)
 * handler. Lookups run against the decor view or the given root, so the content view must already
 * be set when this is built. unbind reverses every assignment, detaches the three listeners, and
 * may be called only once.
 */
package com.telmeren.recruit.view.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class RegisterIdentityActivity_ViewBinding implements Unbinder {
  private RegisterIdentityActivity target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after the target's
   * fields are nulled.
   */
  private View clJobSeekerView;

  private View clRecruiterView;

  private View tvNextView;

  @UiThread
  public RegisterIdentityActivity_ViewBinding(RegisterIdentityActivity target) {
    // The window's decor view is the search root, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterIdentityActivity_ViewBinding(final RegisterIdentityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field if the id is missing from
    // the layout, so a layout edit that drops the id fails at bind time instead of leaving a null.
    target.viewJobSeeker = Utils.findRequiredView(source, R.id.viewJobSeeker, "field 'viewJobSeeker'");
    view = Utils.findRequiredView(source, R.id.clJobSeeker, "field 'clJobSeeker' and method 'onViewClicked'");
    target.clJobSeeker = Utils.castView(view, R.id.clJobSeeker, "field 'clJobSeeker'", ConstraintLayout.class);
    clJobSeekerView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled. The
    // tapped view is forwarded so the shared handler can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewRecruiter = Utils.findRequiredView(source, R.id.viewRecruiter, "field 'viewRecruiter'");
    view = Utils.findRequiredView(source, R.id.clRecruiter, "field 'clRecruiter' and method 'onViewClicked'");
    target.clRecruiter = Utils.castView(view, R.id.clRecruiter, "field 'clRecruiter'", ConstraintLayout.class);
    clRecruiterView = view;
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
    RegisterIdentityActivity target = this.target;
    // The reference was cleared on the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewJobSeeker = null;
    target.clJobSeeker = null;
    target.viewRecruiter = null;
    target.clRecruiter = null;
    target.tvNext = null;

    clJobSeekerView.setOnClickListener(null);
    clJobSeekerView = null;
    clRecruiterView.setOnClickListener(null);
    clRecruiterView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
