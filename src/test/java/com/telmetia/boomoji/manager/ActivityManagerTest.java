/*
 * Checks that ActivityManager finishes the activities it holds by class, all but the latest, and
 * all at once, while activities registered with ActivityManagerNew are left alone until that
 * manager is cleared. Each activity is set up by Robolectric, so isFinishing shows whether finish
 * reached it.
 */
package com.telmetia.boomoji.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityManagerTest {

    public static class FirstActivity extends Activity {
    }

    public static class SecondActivity extends Activity {
    }

    /**
     * setup() takes the activity through create, start and resume, so a later finish() turns
     * isFinishing true.
     */
    private static Activity start(Class<? extends Activity> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    @Test
    public void stacksCloseTheirScreens() {
        ActivityManager manager = ActivityManager.getInstance();
        Activity a = start(FirstActivity.class);
        Activity b = start(SecondActivity.class);
        Activity c = start(FirstActivity.class);
        manager.addActivity(a);
        manager.addActivity(b);
        manager.addActivity(c);

        // Both FirstActivity instances, a and c, are expected to finish; b, of the other class,
        // stays.
        manager.finishActivityclass(FirstActivity.class);
        assertTrue(a.isFinishing());
        assertTrue(c.isFinishing());
        assertFalse(b.isFinishing());

        Activity d = start(FirstActivity.class);
        manager.addActivity(d);
        // With d the last one added, clearOther is expected to finish b and keep d.
        manager.clearOther();
        assertTrue(b.isFinishing());
        assertFalse(d.isFinishing());

        Activity e = start(SecondActivity.class);
        // e is registered with a different manager, so ActivityManager.clearAll must not reach it.
        ActivityManagerNew.getInstance().addActivity(e);
        manager.clearAll();
        assertTrue(d.isFinishing());
        assertFalse(e.isFinishing());
        ActivityManagerNew.getInstance().clearAll();
        assertTrue(e.isFinishing());
    }
}
