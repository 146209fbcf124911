package com.telmetia.boomoji.app.im;

import android.content.Context;
import android.text.TextUtils;

import com.telmetia.pubnubsdk.util.LOGUtil;

/**
 * Holds the IM session the app starts with: the user's access token, booId (the IM user id) and
 * device identifier.
 */
public class ImSdkHelp {
    private static ImSdkHelp instance;
    private Context mContext;
    private String mAccessToken;
    private String mBooId;
    private String mIdentifier;

    private ImSdkHelp() {
    }

    public static synchronized ImSdkHelp getInstance() {
        if (instance == null) {
            instance = new ImSdkHelp();
        }
        return instance;
    }

    /**
     * Starts the session for the logged-in user. Without a token or booId there is no user to
     * start it for, and the previous session stays.
     */
    public void with(Context context, String accessToken, String booId, String identifier) {
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(booId)) {
            LOGUtil.e("IM_", "IM session not started: no token or booId");
            return;
        }
        mContext = context.getApplicationContext();
        mAccessToken = accessToken;
        mBooId = booId;
        mIdentifier = identifier;
        LOGUtil.e("IM_", "IM session started for " + booId + " on " + identifier);
    }
}
