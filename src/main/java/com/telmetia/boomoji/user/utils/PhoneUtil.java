package com.telmetia.boomoji.user.utils;

import android.content.Context;

import com.telmetia.boomoji.user.net.MobileMcc;

/**
 * Phone number normalisation for sign-up.
 */
public class PhoneUtil {

    /**
     * Splits phone into calling code and national number: all but digits is dropped, the code
     * mcc is taken off the front of a number written in international form ("+86 138-0000-0000"
     * or "0086..." with "86" give "86" and "13800000000"), and a national trunk 0 is dropped
     * ("0612345678" with "33" gives "33" and "612345678").
     */
    public static MobileMcc getMccFormat(Context context, String phone, String mcc) {
        String code = mcc == null ? "" : mcc.replaceAll("[^0-9]", "");
        String raw = phone == null ? "" : phone.trim();
        boolean international = raw.startsWith("+") || raw.startsWith("00");
        String number = raw.replaceAll("[^0-9]", "");
        if (raw.startsWith("00")) {
            number = number.substring(2);
        }
        if (!code.isEmpty() && number.startsWith(code) && international) {
            number = number.substring(code.length());
        }
        if (number.startsWith("0")) {
            number = number.substring(1);
        }
        return new MobileMcc(code, number);
    }
}
