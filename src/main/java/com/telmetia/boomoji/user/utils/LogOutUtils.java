package com.telmetia.boomoji.user.utils;

import android.content.Context;
import android.content.Intent;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;

/**
 * What a 401 answer (the session is no longer valid) leads to.
 */
public class LogOutUtils {

    private static final String GUIDE_ACTIVITY = "com.telmetia.boomoji.user.BoomojiGuideActivity";

    /**
     * Drops the stored session and opens the sign-in guide in a fresh task, so the user signs
     * in again.
     */
    public void getAuth() {
        Context context = BooMojiApplication.getAppContext();
        PreferenceManager.getInstance().setLoginState(false);
        PreferenceManager.getInstance().setAccessToken("");
        BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN, "");
        Intent intent = new Intent();
        intent.setClassName(context, GUIDE_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
