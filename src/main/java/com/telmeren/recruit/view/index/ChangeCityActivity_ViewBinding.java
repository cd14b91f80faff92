/*
 * Binds ChangeCityActivity's four annotated view fields by id and clears them again on unbind. The
 * one-argument constructor searches from the window's decor view. findRequiredViewAsType throws
 * when a view is missing or has the wrong type, and names the field in its message.
 */
package com.telmeren.recruit.view.index;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class ChangeCityActivity_ViewBinding implements Unbinder {
    private ChangeCityActivity target;

    @UiThread
    public ChangeCityActivity_ViewBinding(ChangeCityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeCityActivity_ViewBinding(ChangeCityActivity target, View source) {
        this.target = target;

        target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerViewSearch, "field 'recyclerViewSearch'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeCityActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.indexableLayout = null;
        target.et = null;
        target.llSearch = null;
        target.recyclerViewSearch = null;
    }
}
