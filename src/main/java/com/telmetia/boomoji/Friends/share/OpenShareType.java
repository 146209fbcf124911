package com.telmetia.boomoji.Friends.share;

/**
 * Where a shared video was made, passed to BoomojiShareVideoActivity as its SHARE_VIDEO_TYPE
 * extra and compared there by value.
 */
public class OpenShareType {
    public static final String ar_camera = "ar_camera";
    public static final String arlens = "arlens";
    public static final String home_camera = "home_camera";
}
