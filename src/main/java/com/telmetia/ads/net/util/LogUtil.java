/*
 * Writes the module's debug and error lines to Android's log under the single tag CrossAds.
 */
package com.telmetia.ads.net.util;

import android.util.Log;

/**
 * 交叉推广模块的日志
 */
public class LogUtil {

    private static final String TAG = "CrossAds";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
