// Stand-in for com.anysoftkeyboard.devicespecific.DeviceSpecific of AnySoftKeyboard (not published): the keyboard's
// per-API-level helpers. The app only picks one for its API level and calls nothing on it.
package com.anysoftkeyboard.devicespecific;

public interface DeviceSpecific {
}
