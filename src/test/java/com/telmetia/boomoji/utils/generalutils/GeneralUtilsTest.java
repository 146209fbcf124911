/*
 * Checks small general helpers with worked values. These cover numeric version comparison, the
 * asset-update check against the installed versionName, the one-day timeout, per-channel color
 * blending, permission results, and the text rules used in account forms.
 */
package com.telmetia.boomoji.utils.generalutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import com.telmetia.boomoji.utils.viewutils.TextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeneralUtilsTest {

    @Test
    public void versionsCompareByNumberPerPart() {
        assertTrue(VersionCompareUtils.compareVersion("3.9", "3.10") < 0);
        assertTrue(VersionCompareUtils.compareVersion("3.10.0", "3.9.9") > 0);
        assertEquals(0, VersionCompareUtils.compareVersion("3.3", "3.3.0"));
        assertTrue(VersionCompareUtils.compareVersion("3.3.0", "3.3.0.1") < 0);
        // The leading "v" and the "-beta" suffix do not count, so both sides compare as 3.3.0.
        assertEquals(0, VersionCompareUtils.compareVersion("v3.3.0", "3.3.0-beta"));
    }

    @Test
    public void assetsNeedAnUpdateOnlyAboveTheAppsVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        // Robolectric reads versionName from the build's manifest, and the checks below depend on
        // it being 3.3.0.
        assertEquals("3.3.0", appVersion);
        // Only an asset version strictly above the app's is true. 3.3.1 and 4.0 pass, while equal
        // 3.3.0 and lower 3.2.9 do not.
        assertTrue(VersionCompareUtils.isSupportAssets(context, "3.3.1"));
        assertTrue(VersionCompareUtils.isSupportAssets(context, "4.0"));
        assertFalse(VersionCompareUtils.isSupportAssets(context, "3.3.0"));
        assertFalse(VersionCompareUtils.isSupportAssets(context, "3.2.9"));
    }

    @Test
    public void oneDayWindow() {
        long now = System.currentTimeMillis();
        // Time 0 and a stamp from 25 hours ago both count as timed out, and one from 23 hours ago
        // does not. A stamp an hour in the future is also treated as timed out.
        assertTrue(TimeUtil.isTimeOutOneDay(0));
        assertTrue(TimeUtil.isTimeOutOneDay(now - 25L * 60 * 60 * 1000));
        assertFalse(TimeUtil.isTimeOutOneDay(now - 23L * 60 * 60 * 1000));
        assertTrue(TimeUtil.isTimeOutOneDay(now + 60L * 60 * 1000));
        // The current time comes back as exactly 14 digits with nothing else.
        assertTrue(TimeUtil.getCurrentTime().matches("\\d{14}"));
    }

    @Test
    public void colorsBlendPerChannel() {
        assertEquals(0xFF000000, ColorUtil.caculateColor(0xFF000000, 0xFFFFFFFF, 0f));
        assertEquals(0xFFFFFFFF, ColorUtil.caculateColor(0xFF000000, 0xFFFFFFFF, 1f));
        // Each channel blends as start + (end − start) × fraction. Alpha 0→255 gives 127.5,
        // written as 0x80, so halves round up. Red 255→1 gives 128 (0x80), green 0→200 gives 100
        // (0x64), and blue 0→128 gives 64 (0x40).
        assertEquals(0x80806440, ColorUtil.caculateColor(0x00FF0000, 0xFF01C880, 0.5f));
    }

    @Test
    public void permissionsVerifyOnlyWhenAllGranted() {
        assertTrue(PermissonUtils.verifyPermissions(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        assertFalse(PermissonUtils.verifyPermissions(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        // An empty result array is false, so at least one granted result is needed.
        assertFalse(PermissonUtils.verifyPermissions(new int[0]));
    }

    @Test
    public void accountFormTextRules() {
        // A "+" tag and a domain with several levels are accepted. A domain without a dot, or a
        // space anywhere, is rejected.
        assertTrue(TextUtil.isEmail("kim.lee+boo@mail.example.com"));
        assertFalse(TextUtil.isEmail("kim.lee@mail"));
        assertFalse(TextUtil.isEmail("kim lee@mail.com"));
        // isNull is true for null and for whitespace-only text. " a" holds a letter, so it is not
        // null.
        assertTrue(TextUtil.isNull("  "));
        assertTrue(TextUtil.isNull(null));
        assertFalse(TextUtil.isNull(" a"));
        assertTrue(TextUtil.containSpace("pass word"));
        assertFalse(TextUtil.containSpace("password"));
    }
}
