/*
 * Wires the screen's views into JobDirectionActivity's fields and routes clicks on Cancel and
 * Confirm to its onViewClicked. The constructor looks up each view by id under the given root.
 * unbind later clears those fields and listeners, and it may be called only once.
 */
package com.telmeren.recruit.view.index.job;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class JobDirectionActivity_ViewBinding implements Unbinder {

    private JobDirectionActivity target;

    private View tvCancelView;
    private View tvConfirmView;

    @UiThread
    public JobDirectionActivity_ViewBinding(JobDirectionActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobDirectionActivity_ViewBinding(final JobDirectionActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // the wrong type.
        target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'recyclerViewType'", RecyclerView.class);
        target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerViewContent, "field 'recyclerViewContent'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        // Kept so that unbind can remove this listener later.
        tvCancelView = view;
        // Clicks go through a debouncing listener before reaching onViewClicked, which tells the
        // two buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.llbottom = Utils.findRequiredViewAsType(source, R.id.llbottom, "field 'llbottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobDirectionActivity target = this.target;
        // Setting target to null below marks the binding as cleared, so a second unbind throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewType = null;
        target.recyclerViewContent = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.llbottom = null;

        // Removing the listeners drops their references to the activity.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
