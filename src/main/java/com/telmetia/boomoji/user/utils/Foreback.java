package com.telmetia.boomoji.user.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners when the whole app goes to the foreground or the background. It
 * counts the started activities: the first start is the foreground, the last stop the background.
 * A stop caused by a configuration change (rotation) is not a background, since the activity is
 * started again at once.
 */
public class Foreback implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onApplicationEnterForeground(Activity activity);

        void onApplicationEnterBackground(Activity activity);
    }

    private static Foreback sInstance;
    private static Application sApplication;
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private int mStartedCount = 0;
    private boolean mChangingConfigurations = false;

    /**
     * One tracker per application: a second call for the same application keeps the tracker and
     * its listeners; another application (a new process start under a test host) gets a new one.
     */
    public static synchronized void init(Application application) {
        if (sApplication == application) {
            return;
        }
        if (sApplication != null) {
            sApplication.unregisterActivityLifecycleCallbacks(sInstance);
        }
        sInstance = new Foreback();
        sApplication = application;
        application.registerActivityLifecycleCallbacks(sInstance);
    }

    /**
     * init must have run first, or there is no tracker to hold the listener.
     */
    public static void registerListener(Listener listener) {
        if (!sInstance.mListeners.contains(listener)) {
            sInstance.mListeners.add(listener);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        // Coming back from a configuration change is not a new foreground.
        if (mStartedCount == 1 && !mChangingConfigurations) {
            for (Listener listener : mListeners) {
                listener.onApplicationEnterForeground(activity);
            }
        }
        mChangingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount--;
        mChangingConfigurations = activity.isChangingConfigurations();
        if (mStartedCount == 0 && !mChangingConfigurations) {
            for (Listener listener : mListeners) {
                listener.onApplicationEnterBackground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
