package com.telmetia.boomoji.utils.generalutils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Compares dotted version names such as "3.2.10".
 */
public class VersionCompareUtils {

    /**
     * True when this app is older than minAppVersion, so the asset needs an app update before it
     * can be used. An unreadable app version counts as too old.
     */
    public static boolean isSupportAssets(Context context, String minAppVersion) {
        String appVersion;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        return compareVersion(appVersion, minAppVersion) < 0;
    }

    /**
     * Negative, zero or positive as version1 is lower than, equal to or higher than version2.
     * Parts are compared as numbers ("3.10" is above "3.9"); missing parts count as 0 and
     * non-digits in a part are ignored.
     */
    static int compareVersion(String version1, String version2) {
        String[] parts1 = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.trim().split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long v1 = i < parts1.length ? number(parts1[i]) : 0;
            long v2 = i < parts2.length ? number(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 < v2 ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        return Long.parseLong(digits.length() > 18 ? digits.substring(0, 18) : digits);
    }
}
