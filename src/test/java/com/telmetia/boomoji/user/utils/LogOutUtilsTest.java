/*
 * Seeds a logged-in session in both PreferenceManager and LocalData, calls LogOutUtils.getAuth,
 * and checks the result. The login flag, the access token and the KEY_USE_TOKEN value must all be
 * emptied, and the guide activity must be started as a fresh task.
 */
package com.telmetia.boomoji.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogOutUtilsTest {

    @Test
    public void anInvalidSessionIsDroppedAndTheGuideOpens() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getInstance().setLoginState(true);
        PreferenceManager.getInstance().setAccessToken("t1");
        // The same token goes into LocalData as well, so the test can see that both stores are
        // cleared and not just one.
        BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN, "t1");

        new LogOutUtils().getAuth();

        assertFalse(PreferenceManager.getInstance().getLoginState());
        assertEquals("", PreferenceManager.getInstance().getAccessToken());
        assertEquals("", BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_TOKEN));
        // The shadow records each startActivity call without launching anything, and
        // getNextStartedActivity hands back the oldest call not yet read.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.telmetia.boomoji.user.BoomojiGuideActivity", intent.getComponent().getClassName());
        // Masking the flags compares only NEW_TASK and CLEAR_TASK, so any other flags that getAuth
        // adds do not break the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
