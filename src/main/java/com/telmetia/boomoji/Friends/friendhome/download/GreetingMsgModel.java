/*
 * Holds one received greeting message: who sent it, in which room, its message id, and for both
 * the bundle and the audio a remote url plus a local path. It has only plain getters and setters,
 * with a toString that prints every field.
 */
package com.telmetia.boomoji.Friends.friendhome.download;

/**
 * A received greeting message and what it needs downloaded: its bundle (the greeting's resource)
 * and its sound, with where each lies once fetched.
 */
public class GreetingMsgModel {

    private String friendBooId;
    private String roomId;
    private String msgId;
    private String bundleResName;
    private String bundleUrl;
    /**
     * Null until setLocalBundleUrl is called; nothing here ties it to bundleUrl.
     */
    private String localBundleUrl;
    private String audioUrl;
    private String localAudioUrl;

    public String getFriendBooId() {
        return friendBooId;
    }

    public void setFriendBooId(String friendBooId) {
        this.friendBooId = friendBooId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getBundleResName() {
        return bundleResName;
    }

    public void setBundleResName(String bundleResName) {
        this.bundleResName = bundleResName;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public void setBundleUrl(String bundleUrl) {
        this.bundleUrl = bundleUrl;
    }

    public void setLocalBundleUrl(String localBundleUrl) {
        this.localBundleUrl = localBundleUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setLocalAudioUrl(String localAudioUrl) {
        this.localAudioUrl = localAudioUrl;
    }

    @Override
    public String toString() {
        // Concatenates all eight fields into one line; a field never set prints as null instead of
        // throwing.
        return "GreetingMsgModel{msg " + msgId + " from " + friendBooId + " in " + roomId + ", bundle " + bundleResName
                + " " + bundleUrl + " (" + localBundleUrl + "), sound " + audioUrl + " (" + localAudioUrl + ")}";
    }
}
