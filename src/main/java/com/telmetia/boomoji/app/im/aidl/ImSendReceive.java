package com.telmetia.boomoji.app.im.aidl;

/**
 * The IM interface that ImAidlService offers to other processes through AndLinker (see
 * ImAidlManager): sending a message, hearing the messages that reach the signed-in user, and
 * joining or leaving a game room.
 */
public interface ImSendReceive {

    /**
     * Sends json (a BoomojiMessage) to its room; the result goes to callBack.onImSend.
     */
    void imSend(String json, ImSendReceiveCallBack callBack);

    /**
     * From now on every message that reaches the signed-in user goes to callBack.onImReceive.
     */
    void imReceive(ImSendReceiveCallBack callBack);

    //加入聊天室
    void addGameRoom(String gameRoomId);

    //退出聊天室
    void removeGameRoom(String gameRoomId);
}
