// Stand-in for com.anysoftkeyboard.prefs.RxSharedPrefs of AnySoftKeyboard (not published). The app makes one at
// start but calls nothing on it.
package com.anysoftkeyboard.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class RxSharedPrefs {

    public RxSharedPrefs(Context context, SharedPreferences sharedPreferences) {
    }
}
