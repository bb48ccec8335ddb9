/*
 * Keeps one process-wide list of activities that callers register with push and drop with pop, so
 * other code can ask whether an activity class is open, or finish them all and end the process.
 */
package com.evvatec.huati.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {
    private static ActivityStack INSTANCE = new ActivityStack();
    private List<Activity> activities = new LinkedList<Activity>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void pop(Activity activity) {
        activities.remove(activity);
    }

    public boolean isActivityOpen(String className) {
        for (Activity activity : activities) {
            // Compares the fully qualified class name from getName, not the simple name.
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public void exitApp() {
        for (Activity activity : activities) {
            activity.finish();
        }
        System.exit(0);
    }
}
