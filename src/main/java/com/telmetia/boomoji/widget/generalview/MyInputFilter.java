/*
 * Rejects an insertion that is exactly one space by returning an empty string; returning null
 * keeps any other input unchanged.
 */
package com.telmetia.boomoji.widget.generalview;

import android.text.InputFilter;
import android.text.Spanned;

public class MyInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        if (" ".contentEquals(charSequence))
            return "";
        else
            return null;
    }
}
