// Stand-in for com.anysoftkeyboard.devicespecific.DeviceSpecificV14 of AnySoftKeyboard (not published), the
// DeviceSpecific the app picks for its API level.
package com.anysoftkeyboard.devicespecific;

public class DeviceSpecificV14 extends DeviceSpecificV11 {
}
