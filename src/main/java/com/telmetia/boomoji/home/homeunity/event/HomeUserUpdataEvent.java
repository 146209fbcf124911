package com.telmetia.boomoji.home.homeunity.event;

/**
 * An update of the signed-in user's BooMoji and home data; the home tab listens for it.
 */
public class HomeUserUpdataEvent {
}
