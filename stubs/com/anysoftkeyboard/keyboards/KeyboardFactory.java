// Stand-in for com.anysoftkeyboard.keyboards.KeyboardFactory of AnySoftKeyboard (not published). The app makes one at start but calls
// nothing on it.
package com.anysoftkeyboard.keyboards;

import android.content.Context;

public class KeyboardFactory {

    public KeyboardFactory(Context context) {
    }
}
