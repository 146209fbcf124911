package com.telmetia.boomoji.Friends.friendhome;

/**
 * What a friend's screens get (as JSON, PageJumpUtil.FRIEND_INFO): who he is, how he was reached
 * (OpenType) and how many messages from him are unread.
 */
public class FriendHomeBean {

    private String booid;
    private String username;
    private int friend_type;
    private int messageCount;

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getFriend_type() {
        return friend_type;
    }

    public void setFriend_type(int friend_type) {
        this.friend_type = friend_type;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}
