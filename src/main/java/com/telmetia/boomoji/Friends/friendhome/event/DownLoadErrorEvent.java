package com.telmetia.boomoji.Friends.friendhome.event;

/**
 * A greeting's sound could not be downloaded.
 */
public class DownLoadErrorEvent {
}
