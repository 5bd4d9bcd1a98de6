/*
 * Keeps one shared stack of activities on the single instance that getAppManager returns:
 * addActivity pushes an activity and removeActivity takes it out.
 */
package com.calvebex.yilaia.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of the app's created activities.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Stack.remove drops the first equal entry, and an activity that was never added leaves
        // the stack unchanged.
        activityStack.remove(activity);
    }
}
