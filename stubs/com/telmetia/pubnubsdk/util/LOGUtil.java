// Stand-in for com.telmetia.pubnubsdk.util.LOGUtil of the maker's IM SDK (not had): error-level logging.
package com.telmetia.pubnubsdk.util;

import android.util.Log;

public class LOGUtil {
    private static final String TAG = "pubnubsdk";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
