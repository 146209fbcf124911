package com.telmetia.boomoji.Friends.share.event;

/**
 * EventBus event the photo share screen subscribes to.
 */
public class ShareGooplayEvent {
}
