/*
 * Starts BoomojiVideoActivity with the video path extra and checks its CustomVideoView through
 * Robolectric's ShadowVideoView. The shadow reports the URI that was set. The test fires
 * onPrepared itself to check looping and start, then sends a touch down and up to check that the
 * video stops and the screen finishes.
 */
package com.telmetia.boomoji.discover.vrfilm.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity;
import com.telmetia.boomoji.discover.widget.CustomVideoView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The full-screen video, opened as the share screen opens it for its video: it plays the shared
 * file in a loop and a tap closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BoomojiVideoActivityTest {

    @Test
    public void playsTheSharedVideoInALoopUntilATap() {
        // The file is never created; the screen only hands the path to the view, and the shadow
        // does not open it.
        String video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.mp4").getAbsolutePath();
        // as BoomojiSharePhotoActivity builds it from its media path (a tap on the video card)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoomojiVideoActivity.class);
        intent.putExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_PATH, video);
        BoomojiVideoActivity screen = Robolectric.buildActivity(BoomojiVideoActivity.class, intent).setup().get();
        CustomVideoView view = screen.findViewById(R.id.video_full);
        ShadowVideoView player = shadowOf(view);
        assertEquals(video, player.getVideoURIString());

        // No playback happens, so the test calls the prepared listener itself with a new
        // MediaPlayer and reads back what the listener set on it.
        MediaPlayer media = new MediaPlayer();
        player.getOnPreparedListener().onPrepared(media);
        assertTrue(media.isLooping());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
        assertTrue(screen.isFinishing());
    }
}
