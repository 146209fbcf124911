package com.telmetia.boomoji.Friends.share.event;

/**
 * Posted when an entry of the sticker share list is chosen; shareType is the entry's openType.
 */
public class ShareStickerGooplayEvent {
    private final int shareType;

    public ShareStickerGooplayEvent(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }
}
