package com.telmetia.boomoji.utils.fileutils;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Turns contact names into pinyin, for sorting them by their first letter.
 */
public class CharacterParser {

    private static CharacterParser instance;
    private Transliterator mTransliterator;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private CharacterParser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
    }

    /**
     * Pinyin of the Chinese characters in text, without tone marks or spaces, in lower case
     * ("张三" gives "zhangsan"); other characters stay as they are. Before Android 10 the text is
     * returned unchanged.
     */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        if (mTransliterator == null) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            String part = new String(Character.toChars(codePoint));
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                part = mTransliterator.transliterate(part).replace(" ", "").toLowerCase();
            }
            builder.append(part);
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }
}
