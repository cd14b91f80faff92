/*
 * Lazily created singleton that reads and writes typed values in one private SharedPreferences
 * file. Each call looks the file up through the application context, and keys that are not set
 * read back as fixed defaults.
 */
package com.eb.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.eb.baselibrary.BaseApplication;

/**
 * Values of the SharedPreferences file "zhaopin", the file UserUtil.clear wipes.
 */
public class PreferenceManager {
    private static PreferenceManager instance;

    public static PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager();
        }
        return instance;
    }

    /**
     * The file is fetched on every call and never cached, so BaseApplication's context must be
     * available whenever any method runs.
     */
    private SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("zhaopin", Context.MODE_PRIVATE);
    }

    public void spSaveString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a load right after
        // it already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    /**
     * "" when the key is unset.
     */
    public String spLoadString(String key) {
        return sp().getString(key, "");
    }

    public void spSaveBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public boolean spLoadBoolean(String key) {
        // An unset key reads false here and cannot be told apart from a stored false; use the
        // overload with a default to tell them apart.
        return sp().getBoolean(key, false);
    }

    public boolean spLoadBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void spSaveInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public int spLoadInt(String key) {
        // An unset key gives 0, the same as a stored 0.
        return sp().getInt(key, 0);
    }

    public void spSaveFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public float spLoadFloat(String key) {
        return sp().getFloat(key, 0f);
    }
}
