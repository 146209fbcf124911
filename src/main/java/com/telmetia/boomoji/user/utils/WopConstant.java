package com.telmetia.boomoji.user.utils;

/**
 * Process-wide flags.
 */
public class WopConstant {

    /**
     * While true, the push service leaves incoming messages alone.
     */
    public static boolean isForeground = false;

    /**
     * Set while the phone sign-up page of the guide is open.
     */
    public static boolean IS_OPEN_SEX_PHONE_PAGE = false;
}
