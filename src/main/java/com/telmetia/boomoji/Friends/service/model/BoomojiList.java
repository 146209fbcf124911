package com.telmetia.boomoji.Friends.service.model;

/**
 * One friend of the friends grid. An empty booid marks the add-friend tile.
 */
public class BoomojiList {

    private String booid;
    private String username;
    private String nickname;
    private String remarkName;
    private FriendInfo.MojiBean moji;
    private boolean showLoading;
    private int unreadMsgCount;
    private int is_boomoji_greating_count;
    private int isJsonChange;

    public String getBooid() {
        return booid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public FriendInfo.MojiBean getMoji() {
        return moji;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public int getIs_boomoji_greating_count() {
        return is_boomoji_greating_count;
    }

    /**
     * 1 while the friend's avatar changed since it was last uploaded as seen.
     */
    public int getIsJsonChange() {
        return isJsonChange;
    }

    public void setIsJsonChange(int isJsonChange) {
        this.isJsonChange = isJsonChange;
    }
}
