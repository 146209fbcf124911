package com.telmetia.boomoji.subscription.event;

/**
 * Posted on the EventBus when the server check changes the subscription state: true while the
 * user is subscribed.
 */
public class SubChangeEvent {

    private boolean avatarPath;

    public void setAvatarPath(boolean avatarPath) {
        this.avatarPath = avatarPath;
    }
}
