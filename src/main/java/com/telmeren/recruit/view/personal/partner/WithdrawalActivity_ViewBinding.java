/*
 * Connects WithdrawalActivity's eight view fields to its layout and sends taps on the channel row
 * and the get-code button to its onViewClicked; unbind reverses this. Every lookup is required, so
 * a layout lacking one of these ids, or holding another view type there, fails when the binding is
 * built. tvSubmit is only bound here, because the activity sets its click listener itself.
 */
package com.telmeren.recruit.view.personal.partner;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  /**
   * Kept only so unbind can remove the listeners, which hold the activity.
   */
  private View tvChannelClickView;

  private View tvGetCodeClickView;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Searches the decor view, so it must run after setContentView, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.et0 = Utils.findRequiredViewAsType(source, R.id.et0, "field 'et0'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvChannel, "field 'tvChannel' and method 'onViewClicked'");
    target.tvChannel = Utils.castView(view, R.id.tvChannel, "field 'tvChannel'", TextView.class);
    tvChannelClickView = view;
    // Both listeners forward to the same onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeClickView = view;
    // Debounced, so taps on get-code in quick succession start one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without click handling are looked up and cast in a single step.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.et0 = null;
    target.tvChannel = null;
    target.tvGetCode = null;
    target.etName = null;
    target.etCode = null;
    target.tvPhone = null;
    target.tvSubmit = null;

    // Detaching the listeners keeps the views from reaching the activity through them.
    tvChannelClickView.setOnClickListener(null);
    tvChannelClickView = null;
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
  }
}
