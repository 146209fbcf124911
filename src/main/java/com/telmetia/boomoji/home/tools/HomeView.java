package com.telmetia.boomoji.home.tools;

import com.telmetia.boomoji.discover.sticker.model.StickerModel;

import java.util.List;

/**
 * The home screen as HomePresenter sees it.
 */
public interface HomeView {

    /**
     * The home screen's UI resource stickers of the user's gender, the selfie sticker among them
     * when the user has one.
     */
    void updataUiResHomeData(List<StickerModel> stickerModels);

    /**
     * No UI resource stickers could be had.
     */
    void showDataError();
}
