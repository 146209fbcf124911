package com.telmetia.boomoji.Friends.friendhome.event;

/**
 * A greeting download for key (a friend's booid) started: the screen
 * showing it shows its loading view.
 */
public class ShowLoadingEvent {

    public final String key;

    public ShowLoadingEvent(String key) {
        this.key = key;
    }
}
