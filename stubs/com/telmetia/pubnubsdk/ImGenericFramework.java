// Stand-in for com.telmetia.pubnubsdk.ImGenericFramework, the maker's IM SDK over PubNub (not had). It does the
// messaging in this process, without network: start() opens the IM session of a user, who hears through its
// OnMessageListener every message sent to a channel (room) it has joined. send() publishes a message to the
// channel of its room id and answers with a real PubNub publish result and status: 400 without a session or
// room, 403 access denied for a room the session has not joined, else 200 with a new timetoken, after which the
// message (as sent, copied through JSON) reaches the listener on the main thread. While the app is in the
// background, messages wait and reach the listener when it returns to the foreground.
package com.telmetia.pubnubsdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pubnub.api.enums.PNOperationType;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.util.IMJSONUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ImGenericFramework {
    private static final String TAG = "ImGenericFramework";
    private static ImGenericFramework sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private Session mSession;
    private long mLastTimetoken;

    public interface OnCallBacklistener {
        void onSuccess(int code, PNPublishResult pnPublishResult, PNStatus status);
    }

    /** The receiving side of a session. */
    public interface OnMessageListener {
        void onMessage(String channel, BoomojiMessage message);
    }

    /** The IM session of one signed-in user. */
    private static final class Session {
        final String authKey;
        final String uuid;
        final OnMessageListener listener;
        final Set<String> channels = new LinkedHashSet<>();
        final List<String[]> waiting = new ArrayList<>();
        boolean foreground = true;

        Session(String authKey, String uuid, OnMessageListener listener) {
            this.authKey = authKey;
            this.uuid = uuid;
            this.listener = listener;
        }
    }

    public static synchronized ImGenericFramework getInstance() {
        if (sInstance == null) {
            sInstance = new ImGenericFramework();
        }
        return sInstance;
    }

    /** Opens the session of user uuid, replacing any open one; it joins channels with subscribe. */
    public synchronized void start(String authKey, String uuid, OnMessageListener listener) {
        mSession = new Session(authKey, uuid, listener);
        LOGUtil.e(TAG, "IM session started for " + uuid);
    }

    public synchronized void subscribe(List<String> channels) {
        if (mSession != null) {
            mSession.channels.addAll(channels);
        }
    }

    public synchronized void unsubscribe(List<String> channels) {
        if (mSession != null) {
            mSession.channels.removeAll(channels);
        }
    }

    /** Closes the session; messages still waiting for it are dropped. */
    public synchronized void stop() {
        mSession = null;
    }

    /** The open session, or null when none has been started. */
    public synchronized Object getPubNub() {
        return mSession;
    }

    public synchronized void onApplicationEnterForeground() {
        if (mSession == null) {
            return;
        }
        mSession.foreground = true;
        for (String[] waiting : mSession.waiting) {
            deliver(mSession, waiting[0], waiting[1]);
        }
        mSession.waiting.clear();
    }

    public synchronized void onApplicationEnterBackground() {
        if (mSession != null) {
            mSession.foreground = false;
        }
    }

    public synchronized void send(BoomojiMessage message, final OnCallBacklistener listener) {
        final String channel = message.getRoomId();
        String json = IMJSONUtils.toJson(message, BoomojiMessage.class);
        final Session session = mSession;
        PNStatus.PNStatusBuilder status = PNStatus.builder().operation(PNOperationType.PNPublishOperation)
                .affectedChannels(Collections.singletonList(channel));
        PNPublishResult result = null;
        int code;
        if (session == null || channel == null || channel.isEmpty()) {
            code = 400;
            status.error(true).category(PNStatusCategory.PNBadRequestCategory);
        } else if (!session.channels.contains(channel)) {
            code = 403;
            status.error(true).category(PNStatusCategory.PNAccessDeniedCategory);
        } else {
            code = 200;
            status.error(false).category(PNStatusCategory.PNAcknowledgmentCategory);
            mLastTimetoken = Math.max(System.currentTimeMillis() * 10000L, mLastTimetoken + 1);
            result = PNPublishResult.builder().timetoken(mLastTimetoken).build();
        }
        if (session != null) {
            status.uuid(session.uuid).authKey(session.authKey);
        }
        final int statusCode = code;
        final PNPublishResult publishResult = result;
        final PNStatus publishStatus = status.statusCode(code).build();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(statusCode, publishResult, publishStatus);
            }
        });
        if (code == 200) {
            if (session.foreground) {
                deliver(session, channel, json);
            } else {
                session.waiting.add(new String[]{channel, json});
            }
        }
    }

    private void deliver(final Session session, final String channel, String json) {
        final BoomojiMessage received = mGson.fromJson(json, BoomojiMessage.class);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                session.listener.onMessage(channel, received);
            }
        });
    }
}
