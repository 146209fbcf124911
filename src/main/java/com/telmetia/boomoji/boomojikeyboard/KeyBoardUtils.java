package com.telmetia.boomoji.BooMojiKeyBoard;

import android.app.Activity;

// TEMPORARY (not committed): stands in until branch push writes it
public class KeyBoardUtils {
    public static void hideSoftKeyboard(Activity activity) {
    }
}
