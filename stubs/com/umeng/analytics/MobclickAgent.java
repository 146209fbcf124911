// Stand-in for com.umeng.analytics.MobclickAgent of Umeng analytics. The served analytics 8.0.0 needs
// com.umeng.umsdk:common at run time, whose obfuscated classes fail the JVM's bytecode verifier, so the
// served jar cannot run here. The analytics service is not rebuilt: each event is written to the log,
// nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.d(TAG, eventId + " " + attributes);
    }
}
