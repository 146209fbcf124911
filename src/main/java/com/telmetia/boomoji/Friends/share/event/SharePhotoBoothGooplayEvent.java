package com.telmetia.boomoji.Friends.share.event;

/**
 * Posted when an entry of the photo booth share list is chosen; shareType is the entry's openType.
 */
public class SharePhotoBoothGooplayEvent {
    private final int shareType;

    public SharePhotoBoothGooplayEvent(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }
}
