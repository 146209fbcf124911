// Stand-in for com.unity3d.player.UnityPlayer (ships with a Unity export, not had; the engine is native). The engine
// is not rebuilt: this is a plain FrameLayout that lets the app's code run. Messages to the engine's scenes are
// logged and go nowhere; the lifecycle calls have no engine to drive.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.d(TAG, "no engine for " + gameObject + "." + methodName + "(" + message + ")");
    }

    public void resume() {
    }

    public void pause() {
    }

    /** Ends the engine, then kill() ends what runs it. */
    public void quit() {
        kill();
    }

    /** The engine has no process of its own here, so nothing is ended. */
    protected void kill() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }
}
