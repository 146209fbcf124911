package com.telmetia.boomoji.home.homeunity.event;

import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;

/**
 * Posted when a home resource item's picture is on disk, so the row showing it redraws.
 */
public class HomeResItemEvent {
    private final HomeResInfoLocalData homeResItemModel;

    public HomeResItemEvent(HomeResInfoLocalData homeResItemModel) {
        this.homeResItemModel = homeResItemModel;
    }

    public HomeResInfoLocalData getHomeResItemModel() {
        return homeResItemModel;
    }
}
