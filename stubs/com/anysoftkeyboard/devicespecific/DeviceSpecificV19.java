// Stand-in for com.anysoftkeyboard.devicespecific.DeviceSpecificV19 of AnySoftKeyboard (not published), the
// DeviceSpecific the app picks for its API level.
package com.anysoftkeyboard.devicespecific;

public class DeviceSpecificV19 extends DeviceSpecificV16 {
}
