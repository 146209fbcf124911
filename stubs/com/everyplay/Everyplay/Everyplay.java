// Stand-in for com.everyplay.Everyplay.Everyplay (never published; a native screen recorder of game sessions). The
// recorder is not rebuilt: recording is not supported here, nothing records, and the listener hears nothing.
package com.everyplay.Everyplay;

import android.app.Activity;
import android.util.Log;

public class Everyplay {
    private static final String TAG = "Everyplay";

    public static void configureEveryplay(String clientId, String clientSecret, String redirectUri) {
    }

    public static void initEveryplay(IEveryplayListener listener, Activity activity) {
        Log.d(TAG, "initEveryplay: no screen recorder on this machine");
    }

    public static boolean isRecordingSupported() {
        return false;
    }

    public static boolean isRecording() {
        return false;
    }

    public static void startRecording() {
        Log.d(TAG, "startRecording: recording is not supported");
    }

    public static void stopRecording() {
    }

    public static void pauseRecording() {
    }

    public static void resumeRecording() {
    }

    /** The front camera overlay of a recording; there is none. */
    public static class FaceCam {

        public static void requestRecordingPermission() {
        }

        public static boolean isRecordingPermissionGranted() {
            return false;
        }

        public static void setPreviewVisible(boolean visible) {
        }

        public static void setAudioOnly(boolean audioOnly) {
        }

        public static void startSession() {
        }
    }
}
