/*
 * Connects InputPhoneCodeActivity's annotated fields to views found under a root view and sends
 * clicks on tvReGet to onViewClicked through a debouncing listener. The one-argument constructor
 * uses the window's decor view as the root. unbind clears the fields and the click listener; a
 * second call throws IllegalStateException.
 */
package com.telmeren.recruit.view.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;
import com.telmeren.recruit.widget.PhoneCodeView;

public class InputPhoneCodeActivity_ViewBinding implements Unbinder {
  private InputPhoneCodeActivity target;

  /**
   * Kept separately so unbind can remove the listener after the target's field has been cleared.
   */
  private View tvReGetView;

  @UiThread
  public InputPhoneCodeActivity_ViewBinding(InputPhoneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPhoneCodeActivity_ViewBinding(final InputPhoneCodeActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout lacks tvReGet; the message names both the field and the click method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.tvReGet, "field 'tvReGet' and method 'onViewClicked'");
    target.tvReGet = Utils.castView(view, R.id.tvReGet, "field 'tvReGet'", TextView.class);
    tvReGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.phoneCodeView = Utils.findRequiredViewAsType(source, R.id.phoneCodeView, "field 'phoneCodeView'", PhoneCodeView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPhoneCodeActivity target = this.target;
    // target is nulled on the first unbind, so this check rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReGet = null;
    target.recyclerView = null;
    target.phoneCodeView = null;
    target.tvPhone = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvReGetView.setOnClickListener(null);
    tvReGetView = null;
  }
}
