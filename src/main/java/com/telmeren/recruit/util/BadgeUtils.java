package com.telmeren.recruit.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeren.recruit.view.SplashActivity;

/**
 * Sets the number on the launcher icon through the launchers' badge broadcast.
 */
public class BadgeUtils {

    /**
     * className is the launcher activity that carries the badge; empty means SplashActivity.
     */
    public static void setCount(int count, Context context, String className) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", TextUtils.isEmpty(className) ? SplashActivity.class.getName() : className);
        context.sendBroadcast(intent);
    }
}
