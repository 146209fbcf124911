// Stand-in for com.anysoftkeyboard.base.utils.Logger of AnySoftKeyboard (not published): formats a message and hands
// it to the current LogProvider (android.util.Log until one is set).
package com.anysoftkeyboard.base.utils;

import android.util.Log;

public class Logger {
    private static LogProvider sLogProvider = new LogProvider() {
        @Override
        public void e(String tag, String text) {
            Log.e(tag, text);
        }
    };

    public static void setLogProvider(LogProvider logProvider) {
        sLogProvider = logProvider;
    }

    public static void e(String tag, Throwable e, String text, Object... args) {
        sLogProvider.e(tag, String.format(text, args) + "\n" + Log.getStackTraceString(e));
    }
}
