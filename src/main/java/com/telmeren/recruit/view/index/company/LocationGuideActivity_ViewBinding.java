/*
 * Binds the AMap 2D MapView of LocationGuideActivity, searching from the window's decor view, and
 * nulls the reference on unbind.
 */
package com.telmeren.recruit.view.index.company;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.telmeren.recruit.R;

/**
 * Binds the views of LocationGuideActivity's layout to its fields. unbind clears them and throws if
 * called twice.
 */
public class LocationGuideActivity_ViewBinding implements Unbinder {
  private LocationGuideActivity target;

  @UiThread
  public LocationGuideActivity_ViewBinding(LocationGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationGuideActivity_ViewBinding(LocationGuideActivity target, View source) {
    this.target = target;

    // The layout id is mapView while the field is mMapView. The description uses the field name,
    // so a lookup failure reports the field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationGuideActivity target = this.target;
    // A second unbind throws, because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
