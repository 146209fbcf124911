// Stand-in for com.anysoftkeyboard.devicespecific.DeviceSpecificLowest of AnySoftKeyboard (not published), the
// DeviceSpecific the app picks for its API level.
package com.anysoftkeyboard.devicespecific;

public class DeviceSpecificLowest implements DeviceSpecific {
}
