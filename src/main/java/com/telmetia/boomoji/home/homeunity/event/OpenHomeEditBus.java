package com.telmetia.boomoji.home.homeunity.event;

/**
 * Posted when the coins screen closes, so that the home screen can open its edit mode again.
 */
public class OpenHomeEditBus {
}
