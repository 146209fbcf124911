package com.telmetia.boomoji.Friends;

/**
 * Base of the views of the friends-side contracts.
 */
public interface BaseView {
}
