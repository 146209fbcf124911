// Stand-in for com.crashlytics.android.answers.Answers of Fabric Answers (Fabric's repository only, not served).
// The analytics service is not rebuilt: each event is written to the log, nothing is sent.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logSignUp(SignUpEvent event) {
        Log.d(TAG, event.toString());
    }

    public void logInvite(InviteEvent event) {
        Log.d(TAG, event.toString());
    }

    public void logShare(ShareEvent event) {
        Log.d(TAG, event.toString());
    }

    public void logCustom(CustomEvent event) {
        Log.d(TAG, event.toString());
    }
}
