/*
 * Checks small helpers from AppUtil, PageJumpUtil and EmptyUtil on the Robolectric application.
 * These cover the package-based version flag, the double-tap guard, the friend-screen jump intent
 * and the emptiness rules for strings, collections, bundles, arrays and plain objects.
 */
package com.telmetia.boomoji.Friends.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.telmetia.boomoji.me.setting.util.EmptyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FriendsUtilTest {

    @Test
    public void googleVersionIsDecidedByThePackage() {
        Application app = RuntimeEnvironment.getApplication();
        // The test application's own package yields true, while a wrapper that reports
        // "com.telmetia.boomojicn" as its package yields false.
        assertTrue(AppUtil.getGoogleVersion(app));
        assertFalse(AppUtil.getGoogleVersion(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.telmetia.boomojicn";
            }
        }));
    }

    @Test
    public void secondTapWithinTheIntervalIsFast() {
        // The first call records the tap and returns false, and a second call within 60000 ms
        // returns true. With an interval of 0, no gap counts as fast.
        assertFalse(AppUtil.isFastDoubleClick(60000));
        assertTrue(AppUtil.isFastDoubleClick(60000));
        assertFalse(AppUtil.isFastDoubleClick(0));
    }

    @Test
    public void friendCellsOpenTheirScreenWithTheFriendsJson() {
        Application app = RuntimeEnvironment.getApplication();
        // The friend's JSON string travels unchanged in the FRIEND_INFO extra.
        PageJumpUtil.jumpGreetingPlayActivity(app, "{\"booid\":\"b1\"}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.telmetia.boomoji.greeting.play.GreetingPlayActivity", intent.getComponent().getClassName());
        assertEquals("{\"booid\":\"b1\"}", intent.getStringExtra(PageJumpUtil.FRIEND_INFO));
        // The activity is started from the application context, not from an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void emptyMeansNullOrNoContent() {
        assertTrue(EmptyUtil.isEmpty(null));
        assertTrue(EmptyUtil.isEmpty(""));
        assertTrue(EmptyUtil.isEmpty(new ArrayList<String>()));
        // Empty containers count as empty just as null does. A bundle with one entry, or any other
        // object, counts as not empty.
        assertTrue(EmptyUtil.isEmpty(new Bundle()));
        assertTrue(EmptyUtil.isEmpty(new int[0]));
        Bundle bundle = new Bundle();
        bundle.putInt("coins", 3);
        assertTrue(EmptyUtil.isNotEmpty(bundle));
        assertTrue(EmptyUtil.isNotEmpty(new Object()));
    }
}
