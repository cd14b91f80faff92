/*
 * Debounces clicks on a view. Subclasses put their handling in onMultiClick, and onClick forwards
 * a click only when enough time has passed since the last forwarded click.
 */
package com.eb.baselibrary.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click arriving within half a second of the previous one.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // The gap is measured from the last forwarded click, not the last tap. Taps at uptime
        // 1000, 1300 and 1600 forward at 1000 and 1600 only, because 1300 is 300 ms after 1000.
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
