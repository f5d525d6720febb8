/*
 * Keeps a static registry of open activities and a current one. Callers add an activity on create
 * and remove it on destroy, and finishAll finishes every registered activity and empties the
 * registry.
 */
package com.syvaza.zhcjja.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that logout and exit can finish them all.
 */
public class ActivityController {

    private static final List<Activity> activities = new ArrayList<>();
    private static Activity currentActivity;

    public static void addActivity(Activity activity) {
        // A second add of the same activity is ignored, so the list never holds duplicates.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static void finishAll() {
        // Iterates over a copy so that a removeActivity call during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        currentActivity = null;
    }
}
