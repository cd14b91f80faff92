/*
 * Connects LoginByPswActivity's bound fields and click method to its layout. The constructor fills
 * the five fields and gives the three buttons listeners that call onViewClicked. unbind clears the
 * fields and listeners, and works only once.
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

public class LoginByPswActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private LoginByPswActivity target;

  /**
   * Held only so unbind can remove these listeners.
   */
  private View tvLoginView;
  private View tvCodeLoginView;
  private View tvFindPswView;

  @UiThread
  public LoginByPswActivity_ViewBinding(LoginByPswActivity target) {
    // Searches the decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPswActivity_ViewBinding(final LoginByPswActivity target, View source) {
    this.target = target;

    View view;
    // The two input fields get no click listener; the activity watches them with TextWatchers
    // instead.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // one tap starts one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCodeLogin, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, R.id.tvCodeLogin, "field 'tvCodeLogin'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFindPsw, "field 'tvFindPsw' and method 'onViewClicked'");
    target.tvFindPsw = Utils.castView(view, R.id.tvFindPsw, "field 'tvFindPsw'", TextView.class);
    tvFindPswView = view;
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
    LoginByPswActivity target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPsw = null;
    target.tvLogin = null;
    target.tvCodeLogin = null;
    target.tvFindPsw = null;

    // Detaching the listeners removes the views' references back to the activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvFindPswView.setOnClickListener(null);
    tvFindPswView = null;
  }
}
