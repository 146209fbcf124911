// Stand-in for com.anysoftkeyboard.theme.KeyboardThemeFactory of AnySoftKeyboard (not published). The app makes one at start but calls
// nothing on it.
package com.anysoftkeyboard.theme;

import android.content.Context;

public class KeyboardThemeFactory {

    public KeyboardThemeFactory(Context context) {
    }
}
