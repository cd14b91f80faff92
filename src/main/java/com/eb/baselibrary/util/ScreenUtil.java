/*
 * Measures how much screen height the system navigation bar takes from an Activity.
 */
package com.eb.baselibrary.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenUtil {

    /**
     * Height of the system navigation bar when one takes screen space, else 0.
     */
    public static int getNavigationBarHeight(Activity activity) {
        // When the usable height equals the real height, the bar counts as absent, even if the
        // system dimension exists.
        if (getVirtualBarHeigh(activity) <= 0) {
            return 0;
        }
        // Looks up the framework dimension by name; if the resource is missing the id is 0 and the
        // result is 0.
        int resId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Full display height minus the height left to the app.
     */
    public static int getVirtualBarHeigh(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        // One metrics object is reused, so heightPixels must be read before getMetrics overwrites
        // it. For example, a real height of 2340 and a usable height of 2214 give 126.
        int realHeight = dm.heightPixels;
        display.getMetrics(dm);
        return realHeight - dm.heightPixels;
    }
}
