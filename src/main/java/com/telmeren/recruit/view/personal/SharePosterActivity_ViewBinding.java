/*
 * Wires SharePosterActivity's poster views (an image, two text labels, a second image and the
 * RelativeLayout holding them) into the activity's fields, and clears them again in unbind. The
 * one-argument constructor searches the activity's window decor view. Each lookup goes through
 * ButterKnife's findRequiredViewAsType, which fails at bind time if a view is missing or has the
 * wrong type.
 */
package com.telmeren.recruit.view.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class SharePosterActivity_ViewBinding implements Unbinder {
  private SharePosterActivity target;

  @UiThread
  public SharePosterActivity_ViewBinding(SharePosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePosterActivity_ViewBinding(SharePosterActivity target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tvAreaName, "field 'tvAreaName'", TextView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tvMyName, "field 'tvMyName'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind call hit the null check and throw, instead of
    // silently nulling the fields again.
    SharePosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvAreaName = null;
    target.tvMyName = null;
    target.ivCode = null;
    target.rlContent = null;
  }
}
