package com.telmetia.boomoji.Friends.friendhome.event;

/**
 * The greeting download of key ended, well or not: the loading view goes.
 */
public class HideLoadingEvent {

    public final String key;

    public HideLoadingEvent(String key) {
        this.key = key;
    }
}
