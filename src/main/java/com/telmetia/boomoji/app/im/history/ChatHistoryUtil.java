package com.telmetia.boomoji.app.im.history;

import com.telmetia.pubnubsdk.util.LOGUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Chat history around the IM connection.
 */
public class ChatHistoryUtil {

    /**
     * Tells the chat screens that IM has just (re)started. The event is sticky, so a screen that
     * registers later still picks it up, and a newer start replaces the older event.
     */
    public void appStartSendEventBus() {
        LOGUtil.e("IM_", "app start: chat history event");
        EventBus.getDefault().postSticky(new ChatHistoryEvent(System.currentTimeMillis()));
    }
}
