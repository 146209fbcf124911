package com.telmetia.boomoji.user.sign;

import android.app.Activity;
import android.content.Intent;

import com.telmetia.boomoji.Activity.LoginActivity;
import com.telmetia.boomoji.Activity.MainActivity;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;

/**
 * Log-in with e-mail and password as the newer screens open it (BoomojiGuideActivity,
 * UgradeBooMojiActivity): the older LoginActivity, with its checks, its request to the account
 * server and its messages, which goes on into the newer program once the user is signed in.
 */
public class SignInActivity extends LoginActivity {

    /**
     * Signed in, LoginActivity stores the token and account in LocalData and opens the older home:
     * the newer program's start opens instead.
     */
    @Override
    public void startActivity(Intent intent) {
        if (isOlderHome(intent)) {
            goHome(this, BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_ACCOUNT), "");
            return;
        }
        super.startActivity(intent);
    }

    static boolean isOlderHome(Intent intent) {
        return intent.getComponent() != null
                && MainActivity.class.getName().equals(intent.getComponent().getClassName());
    }

    /**
     * The newer program's end of a sign-in or sign-up, once PreferenceManager holds the user's
     * token: the account and its BooMoji id are recorded as signed in (the launcher routes by
     * that record), and its start screen opens in a new task.
     */
    public static void goHome(Activity activity, String account, String booid) {
        PreferenceManager preferences = PreferenceManager.getInstance();
        preferences.setRegisterUsername(account);
        preferences.setRegisterBooId(booid);
        UserSaveLoginState.saveSignLogin(activity);
        preferences.setLoginState(true);
        Intent intent = new Intent(activity, UnityInitactivity.class);
        intent.putExtra(SignUpActivity.ANONYMOUS_LEFT_COUNT, SignUpActivity.ANONYMOUS_LEFT_COUNT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
