// Stand-in for com.telmetia.pubnubsdk.boomoji.BoomojiMessage of the maker's IM SDK (not had): one chat message,
// sent as JSON of these fields to the channel named by its room id.
package com.telmetia.pubnubsdk.boomoji;

import com.telmetia.pubnubsdk.boomoji.messageType.MessageGreeting;

public class BoomojiMessage {
    private String id;
    private String msgFId;
    private String msgFUU;
    private String msgTId;
    private String msgTUU;
    private int msgS;
    private int msgT;
    private String roomId;
    private String st;
    private MessageGreeting msg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgFId(String msgFId) {
        this.msgFId = msgFId;
    }

    public void setMsgFUU(String msgFUU) {
        this.msgFUU = msgFUU;
    }

    public String getMsgTId() {
        return msgTId;
    }

    public void setMsgTId(String msgTId) {
        this.msgTId = msgTId;
    }

    public void setMsgTUU(String msgTUU) {
        this.msgTUU = msgTUU;
    }

    public void setMsgS(int msgS) {
        this.msgS = msgS;
    }

    public void setMsgT(int msgT) {
        this.msgT = msgT;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public MessageGreeting getMsg() {
        return msg;
    }

    public void setMsg(MessageGreeting msg) {
        this.msg = msg;
    }
}
