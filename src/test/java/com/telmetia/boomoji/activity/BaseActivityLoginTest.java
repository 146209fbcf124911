/*
 * Checks that BaseActivityLogin closes on a horizontal swipe only when the swipe starts at the
 * left edge and swipe-back is turned on. Each swipe is a down and an up event dispatched straight
 * to the activity.
 */
package com.telmetia.boomoji.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityLoginTest {

    /**
     * Sends ACTION_DOWN at fromX and ACTION_UP at toX 100 ms later, with y moving only from 200 to
     * 210, so the gesture is almost purely horizontal.
     */
    private static void swipe(BaseActivityLogin activity, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 210, 0));
    }

    @Test
    public void swipeFromTheLeftEdgeClosesUnlessTurnedOff() {
        BaseActivityLogin activity = Robolectric.buildActivity(BaseActivityLogin.class).setup().get();
        // The decor view's width after setup sets where mid-screen and 80% fall.
        float width = activity.getWindow().getDecorView().getWidth();

        swipe(activity, width / 2, width);
        assertFalse("a swipe that starts mid-screen", activity.isFinishing());

        activity.setSwipeBackEnable(false);
        // Starts at x = 1 at the left edge and ends at 80% of the width. This is the same gesture
        // that closes the activity once swipe-back is turned back on.
        swipe(activity, 1, width * 0.8f);
        assertFalse("swipe back turned off", activity.isFinishing());

        activity.setSwipeBackEnable(true);
        swipe(activity, 1, width * 0.8f);
        assertTrue(activity.isFinishing());
    }
}
