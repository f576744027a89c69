/*
 * One shared instance keeps every screen from its onCreate to its onDestroy, since
 * BaseNoInitDataActivity adds and removes them, so AppExit can finish them all at once.
 */
package com.us.excellentsentence.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens, so that leaving the app can finish them all.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void AppExit(Context context) {
        // Iterates over a copy so that removals from the list cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Clears the list at once rather than waiting for each onDestroy to remove its screen.
        activities.clear();
    }
}
