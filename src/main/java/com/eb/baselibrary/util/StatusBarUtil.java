/*
 * Sets the colour, transparency and icon shade of an Activity's status bar. androidSystem turns
 * the running API level into a type code, and the light and dark modes act only when they receive
 * ANDROID_M. Callers therefore pass that code through, as transparencyBarLight does by chaining
 * the transparent bar with light mode.
 */
package com.eb.baselibrary.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour and icon modes used by BaseActivity.setStateBarUi.
 */
public class StatusBarUtil {
    /**
     * System that supports light status bars (dark icons) through the standard flag.
     */
    public static final int ANDROID_M = 3;

    /**
     * Transparent bar, content drawn beneath it.
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // Translucent mode is cleared first so that the window draws the bar background itself,
        // with the transparent colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces the whole visibility value, which drops any light-icon flag set earlier.
        // That is why transparencyBarLight applies light mode afterwards.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * @param colorResId a colour resource id
     */
    public static void setStatusBarColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The resource id is turned into a colour int here, so passing a colour value instead of
        // an id makes the resource lookup fail.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }

    public static int androidSystem(Activity activity) {
        // Below Android 6.0, where the light status bar flag first exists, this returns 0, and the
        // two mode methods then do nothing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ANDROID_M : 0;
    }

    /**
     * Dark icons for a light bar.
     */
    public static void statusBarLightMode(Activity activity, int type) {
        if (type == ANDROID_M) {
            View decor = activity.getWindow().getDecorView();
            // ORs in only the light flag, so the layout flags set by transparencyBar stay in
            // place.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Light icons for a dark bar.
     */
    public static void statusBarDarkMode(Activity activity, int type) {
        if (type == ANDROID_M) {
            View decor = activity.getWindow().getDecorView();
            // Clears only the light flag and leaves every other visibility flag as it was.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Transparent bar with dark icons.
     */
    public static void transparencyBarLight(Activity activity) {
        transparencyBar(activity);
        statusBarLightMode(activity, androidSystem(activity));
    }
}
