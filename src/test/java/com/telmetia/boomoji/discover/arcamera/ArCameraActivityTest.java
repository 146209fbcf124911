/*
 * Walks the lens camera through one session. Lenses are fetched from the test server, the activity
 * starts with the discover tab's extras, and Unity's side is played by calling the static
 * BooMojiUnityPlus callbacks. The app's requests to Unity are checked in the UnityPlayer log. The
 * order matters: the lens bar appears only after the camera scene reports loaded, and a lens plays
 * before the photo and the video are taken. The share screen's result is what triggers the
 * clean-up and the replay.
 */
package com.telmetia.boomoji.discover.arcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.Friends.share.BoomojiShareVideoActivity;
import com.telmetia.boomoji.Friends.share.OpenShareType;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.arlens.server.StoreLensDelegate;
import com.telmetia.boomoji.home.homeunity.homecamera.BoomojiSharePhotoActivity;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The lens camera, started as the discover tab starts it: Unity's camera scene shows the lens
 * bar; a lens and a photo or video taken with it open the matching share screen; back from it,
 * the old videos are removed and the lens plays again.
 */
@RunWith(RobolectricTestRunner.class)
public class ArCameraActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Polls the condition on the test thread and pumps the main looper each round. It fails
     * through assertTrue once 10 seconds have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Unity calls are seen only as log lines under the tag UnityPlayer. This is a substring match
     * over the whole log, so an earlier matching line also counts unless the log is cleared.
     */
    private static boolean unityGot(String message) {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(log -> log.msg.contains(message));
    }

    @Test
    public void takesAPhotoAndAVideoWithTheChosenLens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the start screens have set up: Unity's bridge, and the lenses the home screen fetched
        new unityclass(app, MyUnityPlayer.getInstance(app));
        // One lens with id hat and name Hat in the group fun; its bundle bytes are what is
        // downloaded as hat.bundle.
        backend.server().addLens("hat", "Hat", "fun", 0, "hat-bundle".getBytes(), new byte[]{1});
        boolean[] fetched = new boolean[1];
        // The lens list must be stored before the camera opens; a fetch error fails the test from
        // inside the callback.
        StoreLensDelegate.instance(app).fetchDatas(3, new StoreLensDelegate.Callback() {
            public void complete() { fetched[0] = true; }
            public void error(String msg) { throw new AssertionError(msg); }
        });
        waitFor(() -> fetched[0]);

        // as DiscoveTabFragment.toArCamera opens it for the AR camera
        Intent intent = new Intent(app, ArCameraActivity.class);
        // With singlelens, the scene requested below is ARCameraSingle.
        intent.putExtra(Constant.LENSTYPE, "singlelens");
        intent.putExtra("totype", 1);
        ArCameraActivity activity = Robolectric.buildActivity(ArCameraActivity.class, intent).setup().get();
        View bar = activity.cameraEffect.getChildAt(0);
        assertEquals("the lens bar waits for the camera scene", View.GONE, bar.getVisibility());
        // Runs every main-looper task due in the next 200 ms, after which the scene load request
        // must be in the log.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(unityGot("home.LoadScene(ARCameraSingle)"));
        // Reports the scene as loaded, which must make the lens bar visible.
        BooMojiUnityPlus.loadSceneAssetsComplete("ARCameraSingle");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());

        // the lens: downloaded, then played
        bar.findViewById(com.telmetia.boomoji.R.id.btn_lens).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup lenses = bar.findViewById(com.telmetia.boomoji.R.id.rv_menu);
        // Child 1 of the menu is the hat lens. The click downloads its bundle into the external
        // arlens folder, and the play request names that path.
        lenses.getChildAt(1).performClick();
        String bundle = new File(app.getExternalFilesDir("arlens"), "hat.bundle").getAbsolutePath();
        waitFor(() -> unityGot("Scenario Player.ARPlay(" + bundle + ")"));
        assertEquals(View.GONE, activity.rlBgViews.getVisibility());

        // Unity hands over the photo it took
        BooMojiUnityPlus.UnityTakePhotePath("/sdcard/photo.png");
        shadowOf(Looper.getMainLooper()).idle();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoomojiSharePhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("/sdcard/photo.png", photo.getStringExtra(BoomojiSharePhotoActivity.MEDIA_PATH));
        assertEquals("camera", photo.getStringExtra(BoomojiSharePhotoActivity.FROM_CAMERA));
        // The lens as JSON: its id, the capture type Photo and its name.
        assertEquals("{\"id\":\"hat\",\"type\":\"Photo\",\"name\":\"Hat\"}", photo.getStringExtra("lens"));
        assertEquals("ar_cam_pic", photo.getStringExtra(BoomojiSharePhotoActivity.SHARE_TYPE));
        // The chosen lens id is also saved in LocalData under LENSID.
        assertEquals("hat", BooMojiApplication.getLocalData().getString(Constant.LENSID));

        // and a video
        BooMojiUnityPlus.switchFlashLight("/sdcard/video.mp4");
        // switchFlashLight is the callback that delivers the recorded video path; the share
        // screen's start can be read without pumping the looper.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoomojiShareVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("/sdcard/video.mp4", video.getStringExtra(BoomojiShareVideoActivity.VIDEO_CONTACT_PATH));
        assertEquals(OpenShareType.ar_camera, video.getStringExtra(BoomojiShareVideoActivity.SHARE_VIDEO_TYPE));
        assertEquals("ar_cam_video", video.getStringExtra(BoomojiShareVideoActivity.SHARE_TYPE));

        // back from sharing: the recorded videos go, the lens plays again
        File recorded = new File(Environment.getExternalStorageDirectory(), "Android/data/com.telmetia.boomoji/files/video/a.mp4");
        // a.mp4 in the app's external video folder must be deleted on return from sharing, while
        // a.png beside it must stay.
        File kept = new File(recorded.getParentFile(), "a.png");
        recorded.getParentFile().mkdirs();
        Files.write(recorded.toPath(), new byte[]{1});
        Files.write(kept.toPath(), new byte[]{1});
        // Clears the log, so the ARPlay check below only sees a request sent after the result.
        ShadowLog.clear();
        // Delivers RESULT_OK for the request that opened the video share screen.
        shadowOf(activity).receiveResult(video, Activity.RESULT_OK, null);
        assertEquals(bundle, BooMojiApplication.getLocalData().getString(LocalData.KEY_SCENARIO_NAME));
        assertTrue(unityGot("Scenario Player.ARPlay(" + bundle + ")"));
        waitFor(() -> !recorded.exists());
        assertTrue(kept.exists());
        // The camera stays open after a share.
        assertFalse(activity.isFinishing());
    }
}
