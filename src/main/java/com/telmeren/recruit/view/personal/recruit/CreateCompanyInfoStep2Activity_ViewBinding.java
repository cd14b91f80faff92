/*
 * Binds eight views of CreateCompanyInfoStep2Activity, found under a root view, to its fields and
 * clears them again in unbind. The only state between the two calls is the held target reference,
 * and unbind may run just once per binding.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class CreateCompanyInfoStep2Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CreateCompanyInfoStep2Activity target;

  @UiThread
  public CreateCompanyInfoStep2Activity_ViewBinding(CreateCompanyInfoStep2Activity target) {
    // Uses the activity's decor view as the root, so each ID is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCompanyInfoStep2Activity_ViewBinding(CreateCompanyInfoStep2Activity target,
      View source) {
    this.target = target;

    // Each lookup throws, quoting the given field description, if the ID is missing under source
    // or the view is not of the stated class, so the layout must contain all eight IDs.
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'tvStep2'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.ivLogoDelete = Utils.findRequiredViewAsType(source, R.id.ivLogoDelete, "field 'ivLogoDelete'", ImageView.class);
    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recyclerViewImg, "field 'recyclerViewImg'", RecyclerView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tvDone, "field 'tvDone'", TextView.class);
    target.ivLicense = Utils.findRequiredViewAsType(source, R.id.ivLicense, "field 'ivLicense'", ImageView.class);
    target.ivLicenseDelete = Utils.findRequiredViewAsType(source, R.id.ivLicenseDelete, "field 'ivLicenseDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCompanyInfoStep2Activity target = this.target;
    // A second call finds the target already cleared and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep1 = null;
    target.tvStep2 = null;
    target.ivLogo = null;
    target.ivLogoDelete = null;
    target.recyclerViewImg = null;
    target.tvDone = null;
    target.ivLicense = null;
    target.ivLicenseDelete = null;
  }
}
