// Stand-in for com.anysoftkeyboard.quicktextkeys.QuickTextKeyFactory of AnySoftKeyboard (not published). The app makes one at start but calls
// nothing on it.
package com.anysoftkeyboard.quicktextkeys;

import android.content.Context;

public class QuickTextKeyFactory {

    public QuickTextKeyFactory(Context context) {
    }
}
