/*
 * Checks recording in the older home screen's AR scene, then the mux and the share that follow.
 * After openHome, the AR camera button loads the scene, and touch events plus BooMojiEveryPlay's
 * callbacks drive the recorder. Session files written under the external cache's sessions/0 give
 * the app a video and an audio track to mux. track writes each file's bytes and registers the same
 * samples with ShadowMediaExtractor, so the muxed temp.mp4 is expected to be as long as both
 * tracks together. The second test calls MP4Muxer directly with two audio-only files and counts
 * its listener calls.
 */
package com.telmetia.boomoji.Activity;

import static com.telmetia.boomoji.Activity.OldHomeTest.idle;
import static com.telmetia.boomoji.Activity.OldHomeTest.openHome;
import static com.telmetia.boomoji.Activity.OldHomeTest.popup;
import static com.telmetia.boomoji.Activity.OldVersionTest.click;
import static com.telmetia.boomoji.Activity.OldVersionTest.next;
import static com.telmetia.boomoji.Activity.OldVersionTest.sentToUnity;
import static com.telmetia.boomoji.Activity.OldVersionTest.waitFor;
import static com.telmetia.boomoji.Activity.OldVersionTest.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.provider.FirebaseInitProvider;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.View.RatePopView;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.unity.BooMojiEveryPlay;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MP4Muxer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * The older home screen's recording in the AR scene (its own class: the recorder and the file
 * provider keep their first paths for the process).
 */
@RunWith(RobolectricTestRunner.class)
public class OldRecordingTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.telmetia.boomoji.firebaseinitprovider");
    }

    @Test
    public void aRecordingInTheArSceneIsMuxedAndItsPlayerSharesTheMarkedCopy() throws Exception {
        MainActivity home = openHome("fay@mail.example");
        // click waits out the fast-click guard before tapping.
        click(home, R.id.btn_ar_camera);
        assertTrue(sentToUnity("home.LoadScene(AR Kundan Single)"));
        // Tells the app the scene finished loading; idle(0) then lets it show the recorder button.
        BooMojiUnityPlus.loadSceneComplete("AR Kundan Single");
        idle(0);
        View recorder = home.findViewById(R.id.rb_recorder);
        assertEquals(View.VISIBLE, recorder.getVisibility());
        // the recorder (a stand-in that records nothing) would say it is ready, write its session
        // files and tell of the stop; the app finds those files and muxes them
        BooMojiEveryPlay.getInstance().onEveryplayReadyForRecording(1);
        // A press starts the recording; after 500 ms of looper time the app hides Unity's UI.
        recorder.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        idle(500);
        assertTrue(sentToUnity("UI.SetVisible(false)"));
        // sessions/0 under the external cache dir is where the app looks for the session's files.
        File session = new File(home.getExternalCacheDir(), "sessions/0");
        // the muxed copy goes to the app's folder on the card, there on a device
        new File(Environment.getExternalStorageDirectory(), "Android/data/" + home.getPackageName()).mkdirs();
        session.mkdirs();
        // A 300-byte video track and a 200-byte audio track, so the muxed file should be 500
        // bytes.
        byte[] video = track(new File(session, "screen-0.mp4"), MediaFormat.createVideoFormat("video/avc", 64, 64), 300);
        byte[] audio = track(new File(session, "microphone-0.m4a"), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), 200);
        // The press lasts 1200 ms of looper time before the release.
        idle(1200);
        recorder.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        // The stop callback makes the app mux the session and start the player with the result's
        // path in VIDEOPATH.
        BooMojiEveryPlay.getInstance().onEveryplayRecordingStopped();
        Intent play = waitForNext(home);
        File muxed = new File(play.getStringExtra(Constant.VIDEOPATH));
        assertEquals("temp.mp4", muxed.getName());
        // 300 + 200 = 500, the sample bytes of both tracks.
        assertEquals(video.length + audio.length, muxed.length());

        BooMojiApplication.getLocalData().setInt(LocalData.KEY_SHARE_COUNT, 1);
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        player.findViewById(R.id.btn_video_share).performClick();
        // The chooser is not started at once, so this polls with the looper turning.
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent share = next(player).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".mp4"));
        assertEquals(2, BooMojiApplication.getLocalData().getInt(LocalData.KEY_SHARE_COUNT));
        idle(3000);
        assertTrue(popup().getContentView() instanceof RatePopView);
    }

    @Test
    public void aScreenFileWithoutAVideoTrackFailsTheMuxOnce() throws Exception {
        // The plain cache dir is enough, as the muxer is given the paths directly.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File video = new File(dir, "screen-0.mp4");
        File audio = new File(dir, "microphone-0.m4a");
        // The "screen" file holds an audio track, so no video track can be found.
        track(video, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), 10);
        track(audio, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), 10);
        // A one-element array lets the anonymous listener change the count.
        int[] failed = {0};
        MP4Muxer muxer = new MP4Muxer();
        muxer.setEventListener(new MP4Muxer.EventListener() {
            @Override
            public void onFailed() {
                failed[0]++;
            }

            @Override
            public void onSuccess(String finalPath) {
                // Any success fails the test, with the path as its message.
                fail(finalPath);
            }
        });
        muxer.muxerFinalVideo(video.getPath(), audio.getPath(), new File(dir, "temp.mp4").getPath());
        // Exactly one onFailed call: the failure is reported once.
        assertEquals(1, failed[0]);
    }

    /**
     * Writes size bytes, each equal to (byte) size, e.g. 300 gives 44 and 200 gives -56, and
     * registers the same samples as one track of the given format under the file's path.
     */
    private static byte[] track(File file, MediaFormat format, int size) throws Exception {
        byte[] samples = new byte[size];
        Arrays.fill(samples, (byte) size);
        Files.write(file.toPath(), samples);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), format, samples);
        return samples;
    }

    private static MotionEvent touch(int action) {
        // Down time and event time are both now; the touch lands at (10, 10) with no meta state.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
    }
}
