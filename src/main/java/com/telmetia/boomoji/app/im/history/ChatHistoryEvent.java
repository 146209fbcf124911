package com.telmetia.boomoji.app.im.history;

/**
 * Posted (sticky) when the app has (re)started IM, so the chat screens fetch the messages they
 * missed since time.
 */
public class ChatHistoryEvent {
    public final long time;

    public ChatHistoryEvent(long time) {
        this.time = time;
    }
}
