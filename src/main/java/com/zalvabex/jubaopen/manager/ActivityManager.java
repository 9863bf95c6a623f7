package com.zalvabex.jubaopen.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * The idiom app's open activities, in the order they were created.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Pushing keeps creation order. Each activity stays referenced until removeActivity, so
        // every add needs a matching remove.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // This removes the first equal entry. An activity that was never added is a no-op.
        activities.remove(activity);
    }
}
