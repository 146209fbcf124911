package com.telmetia.boomoji.discover.photobooth.event;

import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;

/**
 * Posted when a system photo booth picture has been rendered, with the stored model.
 */
public class SysPhotoBoothEvent {

    private final PhotoBoothModel boomojiProfileModel;

    public SysPhotoBoothEvent(PhotoBoothModel boomojiProfileModel) {
        this.boomojiProfileModel = boomojiProfileModel;
    }

    public PhotoBoothModel getBoomojiProfileModel() {
        return boomojiProfileModel;
    }
}
