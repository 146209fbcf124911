package com.telmetia.boomoji.user.sign;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lzy.okgo.request.BaseRequest;

import com.telmetia.boomoji.Activity.LoginActivity;
import com.telmetia.boomoji.Activity.MainActivity;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log-in with e-mail and password as the newer screens open it (BoomojiGuideActivity,
 * UgradeBooMojiActivity): the older LoginActivity, with its checks, its request to the account
 * server and its messages, which goes on into the newer program once the user is signed in.
 */
public class SignInActivity extends LoginActivity {

    private static final String TAG = "SignInActivity";

    /**
     * Signed in, LoginActivity stores the token and account and opens the older home: the newer
     * program's start opens instead.
     */
    @Override
    public void startActivity(Intent intent) {
        if (isOlderHome(intent)) {
            signedIn(this);
            return;
        }
        super.startActivity(intent);
    }

    /**
     * After the older screens' sign-in (token and account stored, their answer read without the
     * BooMoji id): the id is read from the user's profile on the account server, then goHome.
     */
    static void signedIn(final Activity activity) {
        final String account = BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_ACCOUNT);
        String token = "Bearer " + PreferenceManager.getInstance().getAccessToken();
        new MyHttpUtils(activity).getUtils(Constant.GETPHOTOURL, "", token, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                String booid = "";
                try {
                    JSONObject reply = new JSONObject(data);
                    if (reply.getInt("code") == 200) {
                        booid = new JSONObject(KeyAes.decode(Constant.AES256KEY, reply.getString("data"))).optString("booid");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "profile: " + e);
                }
                goHome(activity, account, booid);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.e(TAG, "profile: " + e);
                goHome(activity, account, "");
            }

            @Override
            public void onAfter(String data, Exception e) {
            }
        });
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
