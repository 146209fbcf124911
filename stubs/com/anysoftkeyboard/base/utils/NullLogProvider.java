// Stand-in for com.anysoftkeyboard.base.utils.NullLogProvider of AnySoftKeyboard (not published): writes nothing.
package com.anysoftkeyboard.base.utils;

public class NullLogProvider implements LogProvider {

    @Override
    public void e(String tag, String text) {
    }
}
