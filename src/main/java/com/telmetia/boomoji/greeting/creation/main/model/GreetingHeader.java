package com.telmetia.boomoji.greeting.creation.main.model;

/**
 * The head row of the greeting creation list; the manage button shows only when there are
 * greetings of the user's own to manage.
 */
public class GreetingHeader {

    private boolean manageButtonVisible;

    public boolean isManageButtonVisible() {
        return manageButtonVisible;
    }

    public void setManageButtonVisible(boolean manageButtonVisible) {
        this.manageButtonVisible = manageButtonVisible;
    }
}
