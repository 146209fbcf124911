package com.telmetia.boomoji.discover.sticker.event;

import com.telmetia.boomoji.discover.sticker.model.StickerModel;

/**
 * Posted when a sticker's GIF has been made, with the stored sticker.
 */
public class GifEvent {

    private final StickerModel boomojiStickerModel;

    public GifEvent(StickerModel boomojiStickerModel) {
        this.boomojiStickerModel = boomojiStickerModel;
    }

    public StickerModel getBoomojiStickerModel() {
        return boomojiStickerModel;
    }
}
