package com.telmetia.boomoji.home.homeunity.event;

/**
 * Posted when the home design screen shows another type page; the page of that type uid reloads
 * its items.
 */
public class HomeDesignPageChangedEvent {
    private final String mUid;

    public HomeDesignPageChangedEvent(String uid) {
        mUid = uid;
    }

    public String getmUid() {
        return mUid;
    }
}
