/*
 * Table of cases for PhoneUtil.getMccFormat, which splits a phone number into a country code and a
 * national number. check() passes null as the first argument and compares both parts of the
 * result.
 */
package com.telmetia.boomoji.user.utils;

import static org.junit.Assert.assertEquals;

import com.telmetia.boomoji.user.net.MobileMcc;

import org.junit.Test;

public class PhoneUtilTest {

    private static void check(String phone, String mcc, String expectedMcc, String expectedPhone) {
        MobileMcc result = PhoneUtil.getMccFormat(null, phone, mcc);
        assertEquals(expectedMcc, result.getMcc());
        assertEquals(expectedPhone, result.getPhone());
    }

    @Test
    public void numbersAreSplitIntoCodeAndNationalNumber() {
        // "+86" or "00" plus the code is cut from the front, and spaces and dashes are dropped. A
        // "+" on the given code is ignored.
        check("+86 138-0000-0000", "86", "86", "13800000000");
        check("0086 13800000000", "+86", "86", "13800000000");
        check("13800000000", "86", "86", "13800000000");
        // Without a "+" or "00" prefix the leading 86 stays in the number, and the domestic
        // leading 0 of "0612345678" is removed. With an empty code, all the digits are kept whole.
        check("8613800000000", "86", "86", "8613800000000");
        check("0612345678", "33", "33", "612345678");
        check("+33 6 12 34 56 78", "33", "33", "612345678");
        check("+1 (650) 555-0100", "", "", "16505550100");
    }
}
