package com.telmetia.boomoji.Friends.bump;

import com.telmetia.boomoji.activity.BaseActivityLogin;

/**
 * The bump (Bluetooth) friend-finding screen. The screen itself is not in these sources; its
 * dialogs (BumpHelpDialog, BumpOpenDialog, BumpRetryDialog) cast their host to this type, so only
 * what they call is declared.
 */
public abstract class BoomojiBumpActivity extends BaseActivityLogin {

    /**
     * The help dialog was closed: start looking for friends over Bluetooth.
     */
    public abstract void getBluttooth();

    /**
     * Asks for Bluetooth to be turned on.
     */
    public abstract void getBluetooth();

    /**
     * Asks for the location permission.
     */
    public abstract void getLocation();

    /**
     * Looks up the bumped user again.
     */
    public abstract void getUserInfo();
}
