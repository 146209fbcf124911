package com.telmetia.boomoji.Friends;

/**
 * Base of the presenters of the friends-side contracts.
 */
public abstract class BasePresenter {
}
