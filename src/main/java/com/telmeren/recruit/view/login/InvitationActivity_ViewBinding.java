/*
 * Connects InvitationActivity's etPsw0, tvDone and tvSkip fields to views under a root view and
 * sends tvDone clicks to onViewClicked through a debouncing listener. The one-argument constructor
 * uses the window's decor view. unbind clears the fields and the listener, and throws
 * IllegalStateException if called twice.
 */
package com.telmeren.recruit.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  /**
   * Held so unbind can detach the click listener after target.tvDone is cleared.
   */
  private View tvDoneView;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    target.etPsw0 = Utils.findRequiredViewAsType(source, R.id.etPsw0, "field 'etPsw0'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // tvSkip is only looked up here; InvitationActivity sets its click listener itself.
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // this.target is nulled below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPsw0 = null;
    target.tvDone = null;
    target.tvSkip = null;

    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
  }
}
