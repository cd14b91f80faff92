/*
 * Connects LoginActivity's @BindView fields and @OnClick method to the inflated views, the work
 * ButterKnife.bind does for that activity. The constructor finds each view by id, casts it into
 * the matching field, keeps a reference and sets a listener that forwards clicks to onViewClicked.
 * unbind reverses both steps, clearing the fields and removing the listeners, and may run only
 * once per instance.
 */
package com.telmeren.recruit.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * These references exist so unbind can detach the listeners. For tvService and tvPrice they are
   * the only handle, since the activity has no field for those views.
   */
  private View tvCodeView;
  private View tvGetCodeView;
  private View tvPswLoginView;
  private View ivWeChatView;
  private View ivQqView;
  private View tvServiceView;
  private View tvPriceView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set, as
    // LoginActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every view bound here must exist.
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // A debouncing listener drops further clicks until the main thread has handled the first, so a
    // double tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPswLogin, "field 'tvPswLogin' and method 'onViewClicked'");
    target.tvPswLogin = Utils.castView(view, R.id.tvPswLogin, "field 'tvPswLogin'", TextView.class);
    tvPswLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWeChat, "field 'ivWeChat' and method 'onViewClicked'");
    target.ivWeChat = Utils.castView(view, R.id.ivWeChat, "field 'ivWeChat'", ImageView.class);
    ivWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.ivQq, "field 'ivQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding: the view gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.tvService, "method 'onViewClicked'");
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrice, "method 'onViewClicked'");
    tvPriceView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.tvPswLogin = null;
    target.ivWeChat = null;
    target.ivQq = null;

    // Removing the listeners drops the references the views hold back to the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvPswLoginView.setOnClickListener(null);
    tvPswLoginView = null;
    ivWeChatView.setOnClickListener(null);
    ivWeChatView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
  }
}
