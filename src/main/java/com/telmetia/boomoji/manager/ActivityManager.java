package com.telmetia.boomoji.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that registered with addActivity, so a flow can close them together.
 * Finished screens are dropped as the list is walked.
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final List<Activity> mActivities = new ArrayList<>();

    protected ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * Finishes every registered screen.
     */
    public synchronized void clearAll() {
        for (Activity activity : mActivities) {
            finish(activity);
        }
        mActivities.clear();
    }

    /**
     * Finishes every registered screen but the one registered last.
     */
    public synchronized void clearOther() {
        if (mActivities.isEmpty()) {
            return;
        }
        Activity last = mActivities.get(mActivities.size() - 1);
        for (Activity activity : mActivities) {
            if (activity != last) {
                finish(activity);
            }
        }
        mActivities.clear();
        mActivities.add(last);
    }

    /**
     * Finishes the registered screens of class cls.
     */
    public synchronized void finishActivityclass(Class<?> cls) {
        List<Activity> kept = new ArrayList<>();
        for (Activity activity : mActivities) {
            if (activity.getClass() == cls) {
                finish(activity);
            } else if (!activity.isFinishing()) {
                kept.add(activity);
            }
        }
        mActivities.clear();
        mActivities.addAll(kept);
    }

    /**
     * The class of the newest registered screen still open that is a cls (or extends it), or cls
     * when none is.
     */
    public synchronized Class<?> openClassOf(Class<?> cls) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (cls.isInstance(activity) && !activity.isFinishing()) {
                return activity.getClass();
            }
        }
        return cls;
    }

    private static void finish(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
