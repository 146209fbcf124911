package com.telmetia.boomoji.Profile.event;

/**
 * Posted when the user's avatar was saved; characterPath is its Character.json.
 */
public class SexChangeEvent {

    private final String characterPath;

    public SexChangeEvent(String characterPath) {
        this.characterPath = characterPath;
    }
}
