package com.telmetia.boomoji.Friends.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * App-wide checks.
 */
public class AppUtil {

    private static final String CHINA_PACKAGE = "com.telmetia.boomojicn";
    private static long lastClickTime;

    /**
     * True for the international (Google Play) build, false for the China build, which ships
     * under its own package name.
     */
    public static boolean getGoogleVersion(Context context) {
        return !CHINA_PACKAGE.equals(context.getPackageName());
    }

    /**
     * True while one of this app's processes is in the foreground.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName != null && process.processName.startsWith(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for a second tap within interval ms of the last one let through; such taps are to be
     * ignored.
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
