/*
 * Reports whether a tap came less than a second after the previous one, using one timestamp shared
 * by all callers.
 */
package com.eb.baselibrary.util;

import android.os.SystemClock;

/**
 * Guards share buttons against a second tap within one second.
 */
public class ClickUtil {
    private static final long MIN_DELAY = 1000;
    private static long lastClickTime;

    public static boolean isDoubleClick() {
        long now = SystemClock.uptimeMillis();
        // Taps at 5000 ms and 5600 ms: 600 < 1000 gives true. The first tap ever sees
        // lastClickTime 0 and gives false; every call, double or not, moves the timestamp.
        boolean isDouble = lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < MIN_DELAY;
        lastClickTime = now;
        return isDouble;
    }
}
