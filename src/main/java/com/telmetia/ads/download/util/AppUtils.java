package com.telmetia.ads.download.util;

import android.content.Context;

public class AppUtils {

    /**
     * 两次点击之间的最短间隔
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime;

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * True when at least MIN_CLICK_DELAY_TIME ms have passed since the last accepted click, which
     * it then records; a quicker repeat gives false.
     */
    public static synchronized boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
