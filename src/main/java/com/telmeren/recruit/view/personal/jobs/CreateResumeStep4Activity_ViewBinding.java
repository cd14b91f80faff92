/*
 * Connects the activity's annotated views to its fields, sends taps on the done view to
 * onViewClicked, and clears all of these again on unbind. The two-argument constructor does the
 * lookups against a given source view, and the one-argument form uses the activity window's decor
 * view. Each required lookup fails at construction if the view is absent or of another type.
 */
package com.telmeren.recruit.view.personal.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmeren.recruit.R;

public class CreateResumeStep4Activity_ViewBinding implements Unbinder {
    private CreateResumeStep4Activity target;

    private View tvDoneView;

    @UiThread
    public CreateResumeStep4Activity_ViewBinding(CreateResumeStep4Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateResumeStep4Activity_ViewBinding(final CreateResumeStep4Activity target, View source) {
        this.target = target;

        target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'tvStep1'", TextView.class);
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'tvStep2'", TextView.class);
        target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tvStep3, "field 'tvStep3'", TextView.class);
        target.etPosition = Utils.findRequiredViewAsType(source, R.id.etPosition, "field 'etPosition'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        // The done view is looked up once and cast into its field. It is also kept in tvDoneView
        // so that unbind can remove its listener, and it gets a debouncing listener that forwards
        // each accepted tap to onViewClicked.
        View view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'onViewClicked'");
        target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
        tvDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    }

    /**
     * Can succeed only once: target is nulled first, so a second call throws. Removing the
     * listener from the kept done view drops the anonymous listener that holds the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        CreateResumeStep4Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStep1 = null;
        target.tvStep2 = null;
        target.tvStep3 = null;
        target.etPosition = null;
        target.etContent = null;
        target.tvDone = null;
        target.tvLevel = null;

        tvDoneView.setOnClickListener(null);
        tvDoneView = null;
    }
}
