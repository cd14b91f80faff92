/*
 * Builds one BADGE_COUNT_UPDATE broadcast carrying the count, this app's package name and
 * SplashActivity's class name, then sends it through the given Context.
 */
package com.telmeren.recruit.util;

import android.content.Context;
import android.content.Intent;

import com.telmeren.recruit.view.SplashActivity;

/**
 * Sets the number on the launcher icon through the launchers' badge broadcast.
 */
public class BadgeUtils {

    /**
     * The badge sits on SplashActivity, the launcher activity; the only caller passes "" as className.
     */
    public static void setCount(int count, Context context, String className) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // count goes out unchanged; no range check, so 0 or negative numbers are passed as they
        // are.
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // getName gives the full name, com.telmeren.recruit.view.SplashActivity, which says which
        // launcher entry the number belongs to.
        intent.putExtra("badge_count_class_name", SplashActivity.class.getName());
        // sendBroadcast returns nothing to the caller, so a launcher that ignores this action
        // leaves no trace.
        context.sendBroadcast(intent);
    }
}
