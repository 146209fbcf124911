package com.telmetia.boomoji.app;

/**
 * Base of the presenters of the app's contracts.
 */
public interface BasePresenter {
}
