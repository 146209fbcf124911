package com.telmetia.boomoji.coins.util;

import java.util.Locale;

public class DateUtil {

    /**
     * Seconds as "HH:mm:ss" (3725 gives "01:02:05"); the hours are not wrapped at a day.
     */
    public static String getTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
