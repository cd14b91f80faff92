/*
 * Binds ResetPswActivity's phone, code and password fields, its spinner, and its get-code and
 * reset labels. Taps on the two labels go to onViewClicked(View), which branches on the view's id.
 * Only the two clickable views are kept here, because unbind needs them to remove listeners after
 * nulling the activity's fields. unbind may run only once.
 */
package com.telmeren.recruit.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class ResetPswActivity_ViewBinding implements Unbinder {
  private ResetPswActivity target;

  /**
   * Retained so unbind can detach the listener; the activity's own field is nulled before that.
   */
  private View tvGetCodeView;

  private View tvResetView;

  @UiThread
  public ResetPswActivity_ViewBinding(ResetPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPswActivity_ViewBinding(final ResetPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the field name in the message, if
    // the id is absent or the view is not an EditText.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The get-code label is both a field and a click source. It is looked up once, then cast, and
    // the raw view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Debouncing suppresses a second tap before the first is handled, in addition to the
    // activity's own isLoop guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    target.etConfirmPsw = Utils.findRequiredViewAsType(source, R.id.etConfirmPsw, "field 'etConfirmPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvReset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tvReset, "field 'tvReset'", TextView.class);
    tvResetView = view;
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
    ResetPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any repeat call fail at the null check above.
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.progressBar = null;
    target.tvGetCode = null;
    target.etPsw = null;
    target.etConfirmPsw = null;
    target.tvReset = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
