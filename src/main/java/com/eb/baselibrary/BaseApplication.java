/*
 * Stores the running Application in a static field when the process starts, so getContext works
 * anywhere afterwards, and makes the Android log adapter the only adapter Logger prints through.
 */
package com.eb.baselibrary;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Keeps the application Context for the helpers that are called without one (PreferenceManager).
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static Context getContext() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Clearing first leaves exactly one adapter, so each log line is printed once.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
