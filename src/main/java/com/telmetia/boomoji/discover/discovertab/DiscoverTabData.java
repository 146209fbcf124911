/*
 * Carries the four lists of the discover tab from DiscoverTabPresenter.readLocalData, which sets
 * each one, to the view's showData. Every list is sorted by ascending order, and a new instance
 * holds null lists until its setters run.
 */
package com.telmetia.boomoji.discover.discovertab;

import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;

import java.util.List;

/**
 * Everything the discover tab shows, read from the local store by DiscoverTabPresenter.
 */
public class DiscoverTabData {

    private List<TabGameModel> tabGameModels;
    private List<StickerModel> stickerModels;
    /**
     * Theater types, each with its name and films, rather than single films; only types with at
     * least one visible film appear.
     */
    private List<DiscoverThreaterListData> vrFilmModels;
    /**
     * Every photo booth in the store, with no filter applied.
     */
    private List<PhotoBoothModel> photoBoothModels;

    public List<TabGameModel> getTabGameModels() {
        return tabGameModels;
    }

    public void setTabGameModels(List<TabGameModel> tabGameModels) {
        this.tabGameModels = tabGameModels;
    }

    public List<StickerModel> getStickerModels() {
        return stickerModels;
    }

    public void setStickerModels(List<StickerModel> stickerModels) {
        this.stickerModels = stickerModels;
    }

    public List<DiscoverThreaterListData> getVrFilmModels() {
        return vrFilmModels;
    }

    public void setVrFilmModels(List<DiscoverThreaterListData> vrFilmModels) {
        this.vrFilmModels = vrFilmModels;
    }

    public List<PhotoBoothModel> getPhotoBoothModels() {
        return photoBoothModels;
    }

    public void setPhotoBoothModels(List<PhotoBoothModel> photoBoothModels) {
        this.photoBoothModels = photoBoothModels;
    }
}
