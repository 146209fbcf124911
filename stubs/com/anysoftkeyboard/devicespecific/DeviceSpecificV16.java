// Stand-in for com.anysoftkeyboard.devicespecific.DeviceSpecificV16 of AnySoftKeyboard (not published), the
// DeviceSpecific the app picks for its API level.
package com.anysoftkeyboard.devicespecific;

public class DeviceSpecificV16 extends DeviceSpecificV14 {
}
