/*
 * Binds SkillTrainingActivity's webView and tvSignUp fields to views found under a source view,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * so the activity's layout must already be set when it runs.
 */
package com.telmeren.recruit.view.index;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class SkillTrainingActivity_ViewBinding implements Unbinder {
  private SkillTrainingActivity target;

  @UiThread
  public SkillTrainingActivity_ViewBinding(SkillTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillTrainingActivity_ViewBinding(SkillTrainingActivity target, View source) {
    this.target = target;

    // Throws with a message naming the field if the id is missing or the view is not of the
    // expected type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tvSignUp, "field 'tvSignUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillTrainingActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvSignUp = null;
  }
}
