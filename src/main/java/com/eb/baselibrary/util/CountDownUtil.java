/*
 * Counts down by posting itself on the main-thread Handler. start calls onTick right away with the
 * full total, lowers it by interval after each tick, and calls onFimish once it reaches zero or
 * below. Example: total 10 and interval 3 give ticks of 10, 7, 4 and 1, then onFimish at 12
 * seconds.
 */
package com.eb.baselibrary.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down on the main thread: onTick gets the remaining seconds, onFimish ends it.
 */
public class CountDownUtil {
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable;

    /**
     * @param total    seconds to count
     * @param interval seconds between ticks
     */
    public void start(final long total, final long interval, final onTimerCallBack callBack) {
        // Stops any countdown already running, so a second start replaces the first.
        onDestroy();
        runnable = new Runnable() {
            long remaining = total;

            @Override
            public void run() {
                if (remaining <= 0) {
                    callBack.onFimish();
                    return;
                }
                callBack.onTick(remaining);
                remaining -= interval;
                // interval is in seconds; the Handler delay is in milliseconds.
                handler.postDelayed(this, interval * 1000);
            }
        };
        runnable.run();
    }

    public void onDestroy() {
        if (runnable != null) {
            // Removes the pending run, so neither onTick nor onFimish is called after this.
            handler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    public interface onTimerCallBack {
        void onTick(long remaining);

        void onFimish();
    }
}
