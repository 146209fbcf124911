package com.telmetia.boomoji.utils.viewutils;

import java.util.regex.Pattern;

/**
 * Checks of the text typed into the account forms.
 */
public class TextUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isNull(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean containSpace(String text) {
        return text != null && text.contains(" ");
    }

    /**
     * True for an address of the form name@domain.tld.
     */
    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
