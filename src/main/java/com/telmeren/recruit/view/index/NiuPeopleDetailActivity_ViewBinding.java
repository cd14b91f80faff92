/*
 * Fills nineteen view fields of NiuPeopleDetailActivity from a view tree and sets each back to
 * null on unbind: a RoundImageView, seventeen TextViews and the llConnect LinearLayout. Binding
 * runs top to bottom and stops at the first failure. A missing id or a view of another class
 * throws, and every field after it stays unset. The activity is left with no partial guarantee
 * beyond the fields already assigned.
 */
package com.telmeren.recruit.view.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eb.baselibrary.widget.RoundImageView;
import com.telmeren.recruit.R;

/**
 * Binds the views of NiuPeopleDetailActivity's layout to its fields. unbind clears them and throws if
 * called twice.
 */
public class NiuPeopleDetailActivity_ViewBinding implements Unbinder {
  private NiuPeopleDetailActivity target;

  @UiThread
  public NiuPeopleDetailActivity_ViewBinding(NiuPeopleDetailActivity target) {
    // Searches the window's decor view, which holds the whole inflated content, so an id is found
    // at any depth. Calling this before setContentView finds none of them and throws on the first
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NiuPeopleDetailActivity_ViewBinding(NiuPeopleDetailActivity target, View source) {
    this.target = target;

    // Each call both finds and casts. The quoted description is used only in the exception for a
    // missing id or a wrong class, so that the failure names this field.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvCompanyDesc = Utils.findRequiredViewAsType(source, R.id.tvCompanyDesc, "field 'tvCompanyDesc'", TextView.class);
    target.tvRequPosition = Utils.findRequiredViewAsType(source, R.id.tvRequPosition, "field 'tvRequPosition'", TextView.class);
    target.tvExpectSalary = Utils.findRequiredViewAsType(source, R.id.tvExpectSalary, "field 'tvExpectSalary'", TextView.class);
    // tvPosition2 is a separate id from tvPosition. Both must exist in the layout, or binding
    // stops here.
    target.tvPosition2 = Utils.findRequiredViewAsType(source, R.id.tvPosition2, "field 'tvPosition2'", TextView.class);
    target.tvPositionTime = Utils.findRequiredViewAsType(source, R.id.tvPositionTime, "field 'tvPositionTime'", TextView.class);
    target.tvEducationTime = Utils.findRequiredViewAsType(source, R.id.tvEducationTime, "field 'tvEducationTime'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    target.tvExpectCity = Utils.findRequiredViewAsType(source, R.id.tvExpectCity, "field 'tvExpectCity'", TextView.class);
    target.tvEducationContent = Utils.findRequiredViewAsType(source, R.id.tvEducationContent, "field 'tvEducationContent'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tvSalary, "field 'tvSalary'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tvWechat, "field 'tvWechat'", TextView.class);
    target.tvWechatCopy = Utils.findRequiredViewAsType(source, R.id.tvWechatCopy, "field 'tvWechatCopy'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvPhoneCall = Utils.findRequiredViewAsType(source, R.id.tvPhoneCall, "field 'tvPhoneCall'", TextView.class);
    // llConnect is bound as a LinearLayout, so changing that view to another container type in the
    // layout makes this cast fail when the binding is created.
    target.llConnect = Utils.findRequiredViewAsType(source, R.id.llConnect, "field 'llConnect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NiuPeopleDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity meets null, so view access has to stop
    // once unbind has run.
    target.ivPortrait = null;
    target.tvName = null;
    target.tvPosition = null;
    target.tvNext = null;
    target.tvCompanyDesc = null;
    target.tvRequPosition = null;
    target.tvExpectSalary = null;
    target.tvPosition2 = null;
    target.tvPositionTime = null;
    target.tvEducationTime = null;
    target.tvEducation = null;
    target.tvExpectCity = null;
    target.tvEducationContent = null;
    target.tvSalary = null;
    target.tvWechat = null;
    target.tvWechatCopy = null;
    target.tvPhone = null;
    target.tvPhoneCall = null;
    target.llConnect = null;
  }
}
