/*
 * Binds SettingPswActivity's two password fields and next button, and routes next-button taps to
 * the no-argument onViewClicked(). unbind nulls those fields, removes the listener and throws if
 * called a second time.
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

public class SettingPswActivity_ViewBinding implements Unbinder {
  private SettingPswActivity target;

  /**
   * Kept so the listener can be removed after the target's field is cleared.
   */
  private View tvNextView;

  @UiThread
  public SettingPswActivity_ViewBinding(SettingPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPswActivity_ViewBinding(final SettingPswActivity target, View source) {
    this.target = target;

    View view;
    target.etPsw0 = Utils.findRequiredViewAsType(source, R.id.etPsw0, "field 'etPsw0'", EditText.class);
    target.etPsw1 = Utils.findRequiredViewAsType(source, R.id.etPsw1, "field 'etPsw1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The target method takes no view, so the clicked view is not forwarded. Debouncing drops a
    // repeat tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPsw0 = null;
    target.etPsw1 = null;
    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
