/*
 * Binds views from a CreateCompanyInfoActivity layout into the activity's fields and routes clicks
 * on tvNext to onViewClicked. The constructor does all the lookups and wiring, and unbind clears
 * them; call unbind once, after which the activity's bound fields are null.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class CreateCompanyInfoActivity_ViewBinding implements Unbinder {
  private CreateCompanyInfoActivity target;

  /**
   * Held separately so unbind can still detach the click listener after the target reference has
   * been cleared.
   */
  private View tvNextView;

  @UiThread
  public CreateCompanyInfoActivity_ViewBinding(CreateCompanyInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCompanyInfoActivity_ViewBinding(final CreateCompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'tvStep2'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tvCompanyType, "field 'tvCompanyType'", TextView.class);
    target.tvTradeType = Utils.findRequiredViewAsType(source, R.id.tvTradeType, "field 'tvTradeType'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.etAddr, "field 'etAddr'", EditText.class);
    target.etSize = Utils.findRequiredViewAsType(source, R.id.etSize, "field 'etSize'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // Throws if tvNext is missing; the description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCompanyInfoActivity target = this.target;
    // A second unbind throws here, so binding and unbinding must pair one-to-one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep1 = null;
    target.tvStep2 = null;
    target.etName = null;
    target.tvCompanyType = null;
    target.tvTradeType = null;
    target.tvCity = null;
    target.etAddr = null;
    target.etSize = null;
    target.etContent = null;
    target.tvNext = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
