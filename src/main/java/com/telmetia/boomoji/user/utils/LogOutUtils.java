package com.telmetia.boomoji.user.utils;

import android.content.Context;
import android.content.Intent;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.user.BoomojiGuideActivity;
import com.telmetia.boomoji.user.provider.PersonInfoBean;

/**
 * What a 401 answer (the session is no longer valid) leads to.
 */
public class LogOutUtils {

    /**
     * Drops the stored session, records the account as signed out for the launcher, and opens the
     * sign-in guide in a fresh task, which tells the user that he was signed out, so he signs in
     * again.
     */
    public void getAuth() {
        Context context = BooMojiApplication.getAppContext();
        UserSaveLoginState.saveSigntogether(context, new PersonInfoBean(PreferenceManager.getInstance().getRegisterUsername(),
                PreferenceManager.getInstance().getRegisterBooId(), "", 0));
        PreferenceManager.getInstance().setLoginState(false);
        PreferenceManager.getInstance().setAccessToken("");
        BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN, "");
        PreferenceManager.getInstance().setConnectionConflict(true);
        Intent intent = new Intent(context, BoomojiGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
