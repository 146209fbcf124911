package com.telmetia.boomoji.Friends.share.event;

/**
 * EventBus event the video share screen subscribes to.
 */
public class ShareGooplayVideoEvent {
}
