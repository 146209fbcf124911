package com.telmetia.boomoji.manager;

/**
 * A second, separate stack of screens: the avatar set-up flow (gender picker and editor) closes
 * it as a whole once the avatar is saved.
 */
public class ActivityManagerNew extends ActivityManager {

    private static ActivityManagerNew instance;

    public static synchronized ActivityManagerNew getInstance() {
        if (instance == null) {
            instance = new ActivityManagerNew();
        }
        return instance;
    }
}
