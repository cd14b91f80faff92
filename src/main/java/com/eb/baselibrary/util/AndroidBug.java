/*
 * Watches every global layout of the activity's content view and sets the view's height to the
 * bottom of the visible window area while the keyboard covers more than a quarter of the root
 * view, then back to MATCH_PARENT. The last seen bottom is stored so that layouts with no change
 * return early.
 */
package com.eb.baselibrary.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * With a translucent status bar adjustResize does not shrink the window for the soft keyboard;
 * this shrinks the content view to the visible area while the keyboard is up.
 */
public class AndroidBug {
    private View mChildOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        // No reference is returned; the layout listener keeps the instance alive as long as the
        // view tree holds it.
        new AndroidBug(activity);
    }

    private AndroidBug(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the layout set by setContentView, so this must
        // be called after setContentView.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // bottom rather than height is used because the visible frame starts below the status bar;
        // bottom is the y where the visible area ends.
        int usableHeightNow = r.bottom;
        // usableHeightPrevious starts at 0, so the first layout with a positive bottom always gets
        // through.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = mChildOfContent.getRootView().getHeight();
        ViewGroup.LayoutParams lp = mChildOfContent.getLayoutParams();
        // More than a quarter of the screen hidden means the keyboard is showing.
        if (usableHeightNow > 0 && fullHeight - usableHeightNow > fullHeight / 4) {
            lp.height = usableHeightNow;
        } else {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Changing the LayoutParams object alone does not trigger a new layout.
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
