package com.telmetia.boomoji.app.im.history;

/**
 * One greeting message of the chat history, as ChatDBManager keeps it: who sent it in which room,
 * the greeting's material (bundle) name and its sound, remote and, once downloaded, local.
 */
public class ChatMsg {
    private String msg_id;
    private String room_id;
    private String sender_id;
    private String material_name;
    private String sound_remote_url;
    private String sound_local_url;

    public ChatMsg(String msg_id, String room_id, String sender_id, String material_name,
                   String sound_remote_url, String sound_local_url) {
        this.msg_id = msg_id;
        this.room_id = room_id;
        this.sender_id = sender_id;
        this.material_name = material_name;
        this.sound_remote_url = sound_remote_url;
        this.sound_local_url = sound_local_url;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public String getSound_remote_url() {
        return sound_remote_url;
    }

    public String getSound_local_url() {
        return sound_local_url;
    }

    @Override
    public String toString() {
        return "ChatMsg{" + msg_id + ", room " + room_id + ", from " + sender_id + ", " + material_name + "}";
    }
}
