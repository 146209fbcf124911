package com.telmetia.boomoji.Friends;

import android.util.Log;

/**
 * Log shortcuts of the friends screens, under one tag.
 */
public class LOGUtils {

    private static final String TAG = "BooFriends";

    public static void LOGE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void LOGI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
