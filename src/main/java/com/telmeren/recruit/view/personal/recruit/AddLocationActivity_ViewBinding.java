/*
 * Butter Knife view binding for AddLocationActivity. The constructors look up its editor, search
 * bar, list and refresh layout by id and store them in its fields, and unbind clears those fields
 * again. unbind may run only once per binding.
 */
package com.telmeren.recruit.view.personal.recruit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmeren.recruit.R;

public class AddLocationActivity_ViewBinding implements Unbinder {
  private AddLocationActivity target;

  @UiThread
  public AddLocationActivity_ViewBinding(AddLocationActivity target) {
    // With no source view given, views are looked up under the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLocationActivity_ViewBinding(AddLocationActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, with an error naming the field, if the id is missing or belongs
    // to a view of another type.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLocationActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.llSearch = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
