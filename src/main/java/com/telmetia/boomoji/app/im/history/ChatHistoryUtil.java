package com.telmetia.boomoji.app.im.history;

import com.lzy.okgo.request.BaseRequest;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.im.db.ChatDBManager;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.pubnubsdk.util.LOGUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat history around the IM connection.
 */
public class ChatHistoryUtil {

    /**
     * The IM part of the user service; the calls carry the signed-in user's token.
     */
    private static final String IM_URL = "https://user-api.example/user/v1/im/";

    /**
     * Tells the chat screens that IM has just (re)started. The event is sticky, so a screen that
     * registers later still picks it up, and a newer start replaces the older event.
     */
    public void appStartSendEventBus() {
        LOGUtil.e("IM_", "app start: chat history event");
        EventBus.getDefault().postSticky(new ChatHistoryEvent(System.currentTimeMillis()));
    }

    /**
     * Reports that IM refused the private chat message failMessageId (the greeting sticker) from
     * uid to touid because uid may not write to their room (type is the room's kind,
     * "private_chat"), so the server can settle the pair's rights.
     */
    public void getAuthImError(String uid, String touid, String type, String failMessageId, String sticker) {
        JSONObject body = new JSONObject();
        try {
            body.put("uid", uid).put("touid", touid).put("type", type).put("msg_id", failMessageId)
                    .put("sticker", sticker);
        } catch (JSONException e) {
            return;
        }
        post("auth_error", body);
    }

    /**
     * Acknowledges the message msgId of room roomId as received (its greeting is here), so the
     * server no longer keeps it among the messages to deliver.
     */
    public void getBoomojiMsgSingleAck(String roomId, String msgId) {
        JSONObject body = new JSONObject();
        try {
            body.put("room_id", roomId).put("msg_id", msgId);
        } catch (JSONException e) {
            return;
        }
        post("ack", body);
    }

    /**
     * Records where the sound downloaded from soundRemoteUrl lies now, for every message with it.
     */
    public void updateMsgSoundLocal(String soundRemoteUrl, String soundLocalUrl) {
        ChatDBManager.getInstance(BooMojiApplication.getAppContext()).updateMsgSoundLocal(soundRemoteUrl, soundLocalUrl);
    }

    private void post(final String path, JSONObject body) {
        String token = "Bearer " + PreferenceManager.getInstance().getAccessToken();
        new MyHttpUtils(BooMojiApplication.getAppContext()).postJsonWithTokenUtils(IM_URL + path, body, token,
                new MyHttpUtilsInterface() {
                    @Override
                    public void onStart(BaseRequest request) {
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LOGUtil.e("IM_", path + ": " + s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        LOGUtil.e("IM_", path + " failed: " + e);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                    }
                });
    }
}
