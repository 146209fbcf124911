package com.telmetia.boomoji.greeting.creation.main.model;

/**
 * The header row of the greetings list (GreetingHeaderViewBinder); the manage button shows only
 * when the user has greetings of his own to manage.
 */
public class GreetingHeader {

    private final boolean manageButtonVisible;

    public GreetingHeader(boolean manageButtonVisible) {
        this.manageButtonVisible = manageButtonVisible;
    }

    public boolean isManageButtonVisible() {
        return manageButtonVisible;
    }
}
