package com.telmetia.boomoji.Friends.util.permission;

/**
 * Posted on the default EventBus when a request of PermissionBaseUtil ends: with the grant
 * result, or, after the user was sent to the app settings, as a settings event (setting true),
 * whose receiver checks the permission again.
 */
public class PermissionEvent {

    private final String name;
    private final boolean granted;
    private final boolean setting;

    public PermissionEvent(String name, boolean granted, boolean setting) {
        this.name = name;
        this.granted = granted;
        this.setting = setting;
    }

    public String getName() {
        return name;
    }

    public boolean isGranted() {
        return granted;
    }

    public boolean isSetting() {
        return setting;
    }
}
