/*
 * Wires PersonalFragment's views to its fields and its click handler, and undoes that wiring. The
 * constructor looks up each view by id under the given root, casts it to the field's type and
 * assigns it on the fragment. Four rows also get a debounced listener that forwards to the
 * fragment's onViewClicked, and those four views are kept in this object's own fields so unbind
 * can detach them. The constructor needs an inflated layout, and unbind may run only once per
 * binding because a second call throws.
 */
package com.telmeren.recruit.view.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmeren.recruit.R;
import com.telmeren.recruit.widget.XCardViewII;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is also the marker that the
   * bindings were already cleared.
   */
  private PersonalFragment target;

  /**
   * Kept apart from the fragment's rlEditResume so unbind can still remove the listener after the
   * fragment fields are nulled. The next three fields serve the same role for their rows.
   */
  private View rlEditResumeView;

  private View rlLogView;

  private View rlMyCollectView;

  private View rlSettingView;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", TextView.class);
    // Looked up as a plain View first because the same instance is needed for the field, the
    // stored listener reference and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.rlEditResume, "field 'rlEditResume' and method 'onViewClicked'");
    target.rlEditResume = Utils.castView(view, R.id.rlEditResume, "field 'rlEditResume'", RelativeLayout.class);
    rlEditResumeView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has finished the
    // current one, so a quick double tap does not run onViewClicked twice. The clicked view is
    // passed on, so the shared handler receives whichever of the four rows fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLog, "field 'rlLog' and method 'onViewClicked'");
    target.rlLog = Utils.castView(view, R.id.rlLog, "field 'rlLog'", RelativeLayout.class);
    rlLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMyCollect, "field 'rlMyCollect' and method 'onViewClicked'");
    target.rlMyCollect = Utils.castView(view, R.id.rlMyCollect, "field 'rlMyCollect'", RelativeLayout.class);
    rlMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rlSetting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.ll5 = Utils.findRequiredViewAsType(source, R.id.ll5, "field 'll5'", LinearLayout.class);
    target.rlUnLock = Utils.findRequiredViewAsType(source, R.id.rlUnLock, "field 'rlUnLock'", RelativeLayout.class);
    target.rlJob = Utils.findRequiredViewAsType(source, R.id.rlJob, "field 'rlJob'", RelativeLayout.class);
    target.rlVisitorLog = Utils.findRequiredViewAsType(source, R.id.rlVisitorLog, "field 'rlVisitorLog'", RelativeLayout.class);
    target.rlResume = Utils.findRequiredViewAsType(source, R.id.rlResume, "field 'rlResume'", RelativeLayout.class);
    target.cardData = Utils.findRequiredViewAsType(source, R.id.cardData, "field 'cardData'", XCardViewII.class);
    target.tvInvatatCode = Utils.findRequiredViewAsType(source, R.id.tvInvatat_code, "field 'tvInvatatCode'", TextView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.viewUnRead = Utils.findRequiredView(source, R.id.viewUnRead, "field 'viewUnRead'");
    target.rlMySeeLog = Utils.findRequiredViewAsType(source, R.id.rlMySeeLog, "field 'rlMySeeLog'", RelativeLayout.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rlLogout, "field 'rlLogout'", RelativeLayout.class);
    target.rlSharePoster = Utils.findRequiredViewAsType(source, R.id.rlSharePoster, "field 'rlSharePoster'", RelativeLayout.class);
    target.tvUnRead = Utils.findRequiredViewAsType(source, R.id.tvUnRead, "field 'tvUnRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // Guards against a second unbind, since target is nulled right after this check and a repeat
    // call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field views are released first. The listener views below keep their own references and are
    // detached afterwards.
    target.ivPortrait = null;
    target.tvName = null;
    target.smartRefreshLayout = null;
    target.tvBalance = null;
    target.tvOrder = null;
    target.tvFans = null;
    target.rlEditResume = null;
    target.tvEdit = null;
    target.rlLog = null;
    target.rlMyCollect = null;
    target.rlSetting = null;
    target.ll3 = null;
    target.ll4 = null;
    target.ll5 = null;
    target.rlUnLock = null;
    target.rlJob = null;
    target.rlVisitorLog = null;
    target.rlResume = null;
    target.cardData = null;
    target.tvInvatatCode = null;
    target.ivMsg = null;
    target.viewUnRead = null;
    target.rlMySeeLog = null;
    target.rlLogout = null;
    target.rlSharePoster = null;
    target.tvUnRead = null;

    rlEditResumeView.setOnClickListener(null);
    rlEditResumeView = null;
    rlLogView.setOnClickListener(null);
    rlLogView = null;
    rlMyCollectView.setOnClickListener(null);
    rlMyCollectView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
  }
}
