package com.telmetia.boomoji.Friends.share.bean;

/**
 * One entry of a share list. openType is the entry's index, which the share screen maps to its
 * target (Instagram, TikTok, save, ...).
 */
public class BoomojiShareInfo {
    private String shareDes;
    private int openType;

    public String getShareDes() {
        return shareDes;
    }

    public void setShareDes(String shareDes) {
        this.shareDes = shareDes;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
