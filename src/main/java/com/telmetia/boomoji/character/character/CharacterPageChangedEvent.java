package com.telmetia.boomoji.character.character;

/**
 * Posted when the editor turns to another feature tab; the page of that u3dType reloads.
 */
public class CharacterPageChangedEvent {

    private final int u3dType;

    public CharacterPageChangedEvent(int u3dType) {
        this.u3dType = u3dType;
    }

    public int getU3dType() {
        return u3dType;
    }
}
