package com.telmetia.boomoji.character.store;

import com.telmetia.boomoji.character.database.StoreTypeLocalData;

/**
 * Posted when the store turns to another tab, or its sort order changes; the page of that type
 * reloads.
 */
public class StorePageChangedEvent {

    private final StoreTypeLocalData storeTypeLocalData;

    public StorePageChangedEvent(StoreTypeLocalData storeTypeLocalData) {
        this.storeTypeLocalData = storeTypeLocalData;
    }

    public StoreTypeLocalData getStoreTypeLocalData() {
        return storeTypeLocalData;
    }
}
