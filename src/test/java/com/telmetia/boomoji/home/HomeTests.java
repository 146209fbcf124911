package com.telmetia.boomoji.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.BundlePathManager;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLog;

/**
 * What the start cycle's tests share: the user's saved BooMoji, taps and clicks as the screens take them, waiting
 * for the server's answers, and the messages the app sent to Unity.
 */
final class HomeTests {

    private HomeTests() {
    }

    /**
     * The user's saved BooMoji (what the avatar editor writes).
     */
    static void saveAvatar() throws Exception {
        File avatar = new File(new BundlePathManager().getuserInfoPathNew());
        avatar.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(avatar);
        writer.write("{\"gender\":\"1\"}");
        writer.close();
        BooMojiApplication.getLocalData().setString(Constant.SEX, "1");
    }

    /**
     * Runs the main looper until done (server answers arrive on it), failing after 10 s.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * The app has sent gameObject.method(argument) to Unity (the player stand-in logs it).
     */
    static void awaitUnityMessage(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            if (item.msg.contains(message)) {
                return;
            }
        }
        throw new AssertionError("Unity was not sent " + message);
    }

    /**
     * A tap the screens' one-tap-a-second guard (DevUtil.isFastClick) lets through.
     */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(1000);
        click(view);
    }

    /**
     * A click, then what it queued (ButterKnife takes the next click only after that). The looper
     * runs for a while rather than until idle: the open home camera lays itself out again on every
     * layout pass.
     */
    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
