package com.telmetia.boomoji.Friends.util;

/**
 * How a friend's home page was reached.
 */
public class OpenType {

    public static final int contacts = 1;
}
