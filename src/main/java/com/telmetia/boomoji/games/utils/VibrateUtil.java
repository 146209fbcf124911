/*
 * Vibrates once for the given milliseconds through the system vibrator service, and does nothing
 * when the device returns no vibrator.
 */
package com.telmetia.boomoji.games.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibrates the phone for a game.
 */
public class VibrateUtil {

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
