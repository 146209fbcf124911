package com.telmetia.boomoji.discover;

import android.app.Application;

import com.telmetia.boomoji.manager.dipperhelp.statistics.Statistics;
import butterknife.internal.DebouncingOnClickListener;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;

import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * What the discover tests share: archives for the server stand-in, the Unity bridge the home screen
 * sets up, and waiting for the requests the app sends to Unity.
 */
public final class DiscoverTestData {

    private DiscoverTestData() {
    }

    /**
     * A zip of the given entries (name, content, name, content, ...).
     */
    static byte[] zip(String... namesAndContents) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (int i = 0; i < namesAndContents.length; i += 2) {
            zip.putNextEntry(new ZipEntry(namesAndContents[i]));
            zip.write(namesAndContents[i + 1].getBytes("UTF-8"));
            zip.closeEntry();
        }
        zip.close();
        return bytes.toByteArray();
    }

    /**
     * The Unity bridge of the program (made once, as the home screen does).
     */
    static unityclass unity(Application app) {
        if (unityclass.getMunityclass() == null) {
            new unityclass(app, MyUnityPlayer.getInstance(app));
        }
        return unityclass.getMunityclass();
    }

    /**
     * Waits until the app has sent gameObject.method to Unity (the player stand-in logs it).
     */
    static void awaitUnityMessage(String gameObjectAndMethod) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
                if (item.msg.contains(gameObjectAndMethod + "(")) {
                    return;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("Unity never got " + gameObjectAndMethod);
    }

    /**
     * Resets what outlives a test's Application in this process: Statistics, a singleton that keeps
     * the session model of the first Application's store (every test has a store of its own), and
     * ButterKnife's click debounce, whose re-enabling a click posts to that test's looper.
     */
    public static void resetProcessState() throws Exception {
        Field holder = Statistics.class.getDeclaredField("sHolder");
        holder.setAccessible(true);
        holder.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    static void await(CountDownLatch latch) throws InterruptedException {
        if (!latch.await(20, TimeUnit.SECONDS)) {
            throw new AssertionError("timed out");
        }
    }
}
