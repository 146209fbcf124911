package com.telmetia.boomoji.discover.sticker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker type (one tab of the sticker screen) with its stickers.
 */
public class TypeModel {

    private String type;
    private List<StickerModel> stickerModels = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<StickerModel> getStickerModels() {
        return stickerModels;
    }
}
