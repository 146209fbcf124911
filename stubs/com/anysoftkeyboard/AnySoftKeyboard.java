// Stand-in for com.anysoftkeyboard.AnySoftKeyboard, the keyboard service of AnySoftKeyboard (an app's source tree,
// not published). The app only names the type, in a callback that nothing calls.
package com.anysoftkeyboard;

import android.inputmethodservice.InputMethodService;

public abstract class AnySoftKeyboard extends InputMethodService {
}
