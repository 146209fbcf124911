package com.telmetia.boomoji.app;

/**
 * Base of the views of the app's contracts.
 */
public interface BaseView {
}
