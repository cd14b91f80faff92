/*
 * Binds AgreementActivity's WebView, searching from the window's decor view, and nulls the field
 * on unbind.
 */
package com.telmeren.recruit.view.login;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

/**
 * Binds the views of AgreementActivity's layout to its fields. unbind clears them and throws if called
 * twice.
 */
public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // The decor view is searched, so setContentView must have run before this constructor is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the reference is dropped. The WebView itself is neither stopped nor destroyed here.
    target.webView = null;
  }
}
