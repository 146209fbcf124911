/*
 * Exposes ImSendReceive to bound clients through an AndLinker binder and bridges it to the IM SDK.
 * Outgoing JSON is parsed into a BoomojiMessage and published, with the status code returned to
 * the sender's callback. Incoming messages arrive from the EventBus on the main thread, are
 * serialised once and fanned out to every registered callback. Registration with the linker and
 * the bus starts in onCreate and is undone in onDestroy, which also drops all callbacks.
 */
package com.telmetia.boomoji.app.im.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.codezjx.andlinker.AndLinkerBinder;
import com.google.gson.Gson;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.util.IMJSONUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers ImAidlManager's action in the app's own process, where the IM session runs (ImSdkHelp):
 * it offers ImSendReceive through AndLinker, sends through the IM SDK and hands every message that
 * ImSdkHelp posts to the callbacks that asked for them.
 */
public class ImAidlService extends Service {
    private AndLinkerBinder mLinkerBinder;
    /**
     * Copy-on-write lets imReceive add callbacks while onImMessage iterates, without a
     * ConcurrentModificationException.
     */
    private final List<ImSendReceiveCallBack> mCallBacks = new CopyOnWriteArrayList<>();

    private final ImSendReceive mImSendReceive = new ImSendReceive() {
        @Override
        public void imSend(final String json, final ImSendReceiveCallBack callBack) {
            BoomojiMessage message = new Gson().fromJson(json, BoomojiMessage.class);
            ImGenericFramework.getInstance().send(message, new ImGenericFramework.OnCallBacklistener() {
                @Override
                public void onSuccess(int code, PNPublishResult pnPublishResult, PNStatus status) {
                    LOGUtil.e("IM_", " service  -  imSend  " + code);
                    // The json string as received, not the parsed message, is echoed back, so the
                    // caller can match the result to what it sent.
                    callBack.onImSend(code, json);
                }
            });
        }

        @Override
        public void imReceive(ImSendReceiveCallBack callBack) {
            // Callbacks stay until the service is destroyed, and one added twice is called twice
            // per message.
            mCallBacks.add(callBack);
        }

        @Override
        public void addGameRoom(String gameRoomId) {
            ImGenericFramework.getInstance().subscribe(Collections.singletonList(gameRoomId));
        }

        @Override
        public void removeGameRoom(String gameRoomId) {
            ImGenericFramework.getInstance().unsubscribe(Collections.singletonList(gameRoomId));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mLinkerBinder = new AndLinkerBinder();
        mLinkerBinder.registerObject(mImSendReceive);
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mLinkerBinder;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImMessage(BoomojiMessage message) {
        // Serialised once per message and shared by all callbacks.
        String json = IMJSONUtils.toJson(message, BoomojiMessage.class);
        for (ImSendReceiveCallBack callBack : mCallBacks) {
            callBack.onImReceive(json);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mLinkerBinder.unRegisterObject(mImSendReceive);
        mCallBacks.clear();
        super.onDestroy();
    }
}
