package com.telmetia.boomoji.utils.generalutils;

import android.util.Log;

/**
 * Log shortcuts. The one-argument forms log under the app tag.
 */
public class LogUtil {

    private static final String TAG = "BooMoji";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
