// Stand-in for com.anysoftkeyboard.base.utils.LogProvider of AnySoftKeyboard (not published): where Logger writes.
package com.anysoftkeyboard.base.utils;

public interface LogProvider {
    void e(String tag, String text);
}
