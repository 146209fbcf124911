/*
 * Carries one public, mutable flag, isToday, set by the constructor.
 */
package com.telmetia.boomoji.Friends.event;

public class BoomojiTigerEvent {
    public boolean isToday = false;

    public BoomojiTigerEvent(boolean isToday) {
        this.isToday = isToday;
    }
}
