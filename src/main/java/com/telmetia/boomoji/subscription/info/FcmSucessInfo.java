package com.telmetia.boomoji.subscription.info;

/**
 * Answer of the FCM token upload; the app reads nothing from it but its arrival.
 */
public class FcmSucessInfo {

    public int code;
}
