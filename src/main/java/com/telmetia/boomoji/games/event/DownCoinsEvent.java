package com.telmetia.boomoji.games.event;

/**
 * The user's new BooCoins balance, posted (sticky) whenever a screen has changed or re-read it.
 */
public class DownCoinsEvent {
    public long boocoins;

    public DownCoinsEvent(long boocoins) {
        this.boocoins = boocoins;
    }
}
