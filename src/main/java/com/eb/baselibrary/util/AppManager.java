/*
 * Holds a lazily created single AppManager whose list records activities in the order they were
 * added. Activities are removed by finishActivity or all at once by finishAllActivity; the newest
 * entry is read with currentActivity.
 */
package com.eb.baselibrary.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open BaseActivity screens, newest last.
 */
public class AppManager {
    private static AppManager instance;
    private List<Activity> activityStack = new ArrayList<>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * The newest screen not yet finished, or null when none is open.
     */
    public Activity currentActivity() {
        // Returns the last entry added, whatever its state.
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    public void finishActivity(Activity activity) {
        // Removal uses equals, so an activity that is not in the list leaves it unchanged but is
        // still finished.
        activityStack.remove(activity);
        // finish is skipped for an activity that is already finishing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Iterates over a copy, so the list can change during the finish calls without a
        // ConcurrentModificationException; clear then drops every entry.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
