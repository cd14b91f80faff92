/*
 * Connects IndexFragment's view fields to the views with matching ids inside a source view, and
 * later clears them. The constructor resolves each id with findRequiredViewAsType and stores the
 * result in the fragment's field. A missing view or one of the wrong class makes that call throw,
 * so a layout without any of these ids fails at bind time instead of leaving a null field. unbind
 * nulls the same sixteen fields and is meant to run once, after construction.
 */
package com.telmeren.recruit.view.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eb.baselibrary.widget.SignView;
import com.eb.baselibrary.widget.tablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmeren.recruit.R;
import com.zhpan.bannerview.BannerViewPager;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which also marks the binding as used
   * up.
   */
  private IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    // Kept so unbind can reach the same fragment whose fields were filled.
    this.target = target;

    // The quoted text names the field in the exception message if the banner_view id is absent or
    // not a BannerViewPager.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerViewPager.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.recyclerViewCenter = Utils.findRequiredViewAsType(source, R.id.recyclerViewCenter, "field 'recyclerViewCenter'", RecyclerView.class);
    target.recyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.recyclerViewBottom, "field 'recyclerViewBottom'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.clTop, "field 'clTop'", ConstraintLayout.class);
    target.signView = Utils.findRequiredViewAsType(source, R.id.signView, "field 'signView'", SignView.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tvSearchHint, "field 'tvSearchHint'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.llType, "field 'llType'", LinearLayout.class);
    target.tvAdd0 = Utils.findRequiredViewAsType(source, R.id.tvAdd0, "field 'tvAdd0'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    // Nulling every bound field releases the fragment's references to the old view tree, so it can
    // be collected after the view is destroyed.
    target.bannerView = null;
    target.recyclerViewType = null;
    target.tvAdd = null;
    target.tabLayout = null;
    target.smartRefreshLayout = null;
    target.tvCity = null;
    target.llSearch = null;
    target.recyclerViewCenter = null;
    target.recyclerViewBottom = null;
    target.scrollView = null;
    target.clTop = null;
    target.signView = null;
    target.tvSearchHint = null;
    target.ivSearch = null;
    target.llType = null;
    target.tvAdd0 = null;
  }
}
