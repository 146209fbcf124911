/*
 * Holds the sticker list of the stickers row; the list may be null, which
 * DiscoverStickerViewBinder shows as an empty row.
 */
package com.telmetia.boomoji.discover.discovertab;

import com.telmetia.boomoji.discover.sticker.model.StickerModel;

import java.util.List;

/**
 * The stickers row of the discover tab.
 */
public class DiscoverSticker {

    private List<StickerModel> stickerModels;

    public List<StickerModel> getStickerModels() {
        return stickerModels;
    }

    public void setStickerModels(List<StickerModel> stickerModels) {
        this.stickerModels = stickerModels;
    }
}
