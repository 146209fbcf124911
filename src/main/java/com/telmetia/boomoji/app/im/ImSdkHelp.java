package com.telmetia.boomoji.app.im;

import android.content.Context;
import android.text.TextUtils;

import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.util.LOGUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Starts the IM SDK session of the logged-in user. Messages that reach the user are posted on the
 * EventBus as BoomojiMessage for the chat screens.
 */
public class ImSdkHelp {
    private static ImSdkHelp instance;

    private ImSdkHelp() {
    }

    public static synchronized ImSdkHelp getInstance() {
        if (instance == null) {
            instance = new ImSdkHelp();
        }
        return instance;
    }

    /**
     * The access token authorises the session, the booId is the user's IM id and identifier names
     * this device. Without a token or booId there is no user to start a session for, and the
     * previous session stays.
     */
    public void with(Context context, String accessToken, String booId, String identifier) {
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(booId)) {
            LOGUtil.e("IM_", "IM session not started: no token or booId");
            return;
        }
        LOGUtil.e("IM_", "IM session start for " + booId + " on device " + identifier);
        ImGenericFramework.getInstance().start(accessToken, booId, new ImGenericFramework.OnMessageListener() {
            @Override
            public void onMessage(String channel, BoomojiMessage message) {
                LOGUtil.e("IM_", "message in " + channel);
                EventBus.getDefault().post(message);
            }
        });
    }
}
