package com.telmetia.boomoji.home.homeunity.event;

/**
 * Posted when the signed-in user's BooMoji and home data have been handed to Unity again, so the
 * home tab knows its scene shows the updated user.
 */
public class HomeUserUpdataEvent {
}
