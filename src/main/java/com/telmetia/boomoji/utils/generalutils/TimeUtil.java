package com.telmetia.boomoji.utils.generalutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps for saved file names and the one-day window of the daily checks.
 */
public class TimeUtil {

    private static final long ONE_DAY = 24L * 60 * 60 * 1000;

    /**
     * The current local time as yyyyMMddHHmmss, used inside saved file names.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * True when more than a day has passed since lastTime (milliseconds), or lastTime is unset
     * (0) or lies in the future.
     */
    public static boolean isTimeOutOneDay(long lastTime) {
        long passed = System.currentTimeMillis() - lastTime;
        return lastTime <= 0 || passed < 0 || passed > ONE_DAY;
    }
}
