/*
 * Connects MyBalanceActivity's view fields to the views in its layout, sends taps on four of those
 * views to its onViewClicked, and undoes both in unbind. The one-argument constructor searches the
 * activity's decor view, so the content view must already be set. Every lookup is required, so a
 * missing id or a view of another type makes construction fail. unbind may run only once, because
 * a second call throws.
 */
package com.telmeren.recruit.view.personal.partner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class MyBalanceActivity_ViewBinding implements Unbinder {
  private MyBalanceActivity target;

  /**
   * These views carry click listeners. They are kept so unbind can detach those listeners, which
   * hold the target.
   */
  private View llUnCompleteClickView;

  private View ivCheckClickView;

  private View tvAgreeClickView;

  private View tvGetCodeClickView;

  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    // Uses the window's whole decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvUnComplete = Utils.findRequiredViewAsType(source, R.id.tvUnComplete, "field 'tvUnComplete'", TextView.class);
    // The view is fetched as a plain View because the same reference is both cast into the field
    // and kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.llUnComplete, "field 'llUnComplete' and method 'onViewClicked'");
    target.llUnComplete = Utils.castView(view, R.id.llUnComplete, "field 'llUnComplete'", LinearLayout.class);
    llUnCompleteClickView = view;
    // ButterKnife's DebouncingOnClickListener counts taps in quick succession as one, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tvWithdrawal, "field 'tvWithdrawal'", TextView.class);
    target.tvAlldrawal = Utils.findRequiredViewAsType(source, R.id.tvAlldrawal, "field 'tvAlldrawal'", TextView.class);
    // The image view is bound the same way as llUnComplete, and its tap also goes to the shared
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivCheck, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    ivCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    tvAgreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeClickView = view;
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
    MyBalanceActivity target = this.target;
    // The target is cleared right after this check, so the check fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvBalance = null;
    target.tvUnComplete = null;
    target.llUnComplete = null;
    target.tvWithdrawal = null;
    target.tvAlldrawal = null;
    target.ivCheck = null;
    target.tvAgree = null;
    target.tvGetCode = null;

    // Each anonymous listener captures the activity. Removing the listeners means the views no
    // longer reach it through them.
    llUnCompleteClickView.setOnClickListener(null);
    llUnCompleteClickView = null;
    ivCheckClickView.setOnClickListener(null);
    ivCheckClickView = null;
    tvAgreeClickView.setOnClickListener(null);
    tvAgreeClickView = null;
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
  }
}
