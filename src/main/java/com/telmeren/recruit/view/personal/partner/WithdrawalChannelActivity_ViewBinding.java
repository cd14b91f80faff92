/*
 * Connects WithdrawalChannelActivity's eight view fields to its layout, and sends taps on
 * tvGetCode, whose tap confirms the choice, to the no-argument onViewClicked. Every lookup is
 * required, so a missing id or a wrong view type fails when the binding is built. unbind nulls the
 * fields, detaches the one listener, and throws if called twice.
 */
package com.telmeren.recruit.view.personal.partner;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class WithdrawalChannelActivity_ViewBinding implements Unbinder {
  private WithdrawalChannelActivity target;

  /**
   * The only view with a listener here, kept so unbind can remove it.
   */
  private View tvGetCodeClickView;

  @UiThread
  public WithdrawalChannelActivity_ViewBinding(WithdrawalChannelActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalChannelActivity_ViewBinding(final WithdrawalChannelActivity target, View source) {
    this.target = target;

    View view;
    target.rbBalance = Utils.findRequiredViewAsType(source, R.id.rbBalance, "field 'rbBalance'", RadioButton.class);
    target.rbAli = Utils.findRequiredViewAsType(source, R.id.rbAli, "field 'rbAli'", RadioButton.class);
    target.etAli = Utils.findRequiredViewAsType(source, R.id.etAli, "field 'etAli'", EditText.class);
    target.rbWeChat = Utils.findRequiredViewAsType(source, R.id.rbWeChat, "field 'rbWeChat'", RadioButton.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.etWechat, "field 'etWechat'", EditText.class);
    target.rbBankCard = Utils.findRequiredViewAsType(source, R.id.rbBankCard, "field 'rbBankCard'", RadioButton.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.etBankCard, "field 'etBankCard'", EditText.class);
    // Fetched as a plain View so the same reference can be cast for the field and also stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.rbBalance = null;
    target.rbAli = null;
    target.etAli = null;
    target.rbWeChat = null;
    target.etWechat = null;
    target.rbBankCard = null;
    target.etBankCard = null;
    target.tvGetCode = null;

    // Removing the listener drops its hold on the activity.
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
  }
}
