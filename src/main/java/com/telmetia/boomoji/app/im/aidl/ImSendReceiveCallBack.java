package com.telmetia.boomoji.app.im.aidl;

/**
 * The caller's side of ImSendReceive. It is registered with the linker, so the service can call it
 * back until it is unregistered.
 */
public interface ImSendReceiveCallBack {

    /**
     * The result of imSend: the IM status code (200 sent, 403 not allowed in that room, 400 no
     * session or room) and the message as it was sent.
     */
    void onImSend(int code, String json);

    /**
     * A message (a BoomojiMessage as JSON) that reached the signed-in user.
     */
    void onImReceive(String json);
}
