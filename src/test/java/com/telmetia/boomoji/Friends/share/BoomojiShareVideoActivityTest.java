/*
 * Drives the video share screen the way the home camera opens it, with a recorded video written to
 * the cache folder and passed by path in the intent extras. Each test starts from the activity
 * that setUp builds and then taps a share target or the wallpaper text. It checks what follows:
 * toasts, the dialog tagged "OK", started intents, copied files and stored preferences. waitFor
 * pumps the main looper so that work posted back from other threads can finish before the asserts
 * run.
 */
package com.telmetia.boomoji.Friends.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.share.service.VideoWallPaperService;
import com.telmetia.boomoji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The video share screen, started as the home camera starts it: its targets, saving, TikTok and
 * the live wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class BoomojiShareVideoActivityTest {

    /**
     * Known content for the test video, so that each saved or copied file can be compared byte for
     * byte with the source.
     */
    private static final byte[] VIDEO = "a recorded video".getBytes();
    private File video;
    private BoomojiShareVideoActivity activity;

    /**
     * Polls the condition for up to 10 seconds, and fails with "timed out" once the deadline
     * passes. Each round idles the main looper so posted callbacks run, then sleeps 10 ms so that
     * work on other threads can move on.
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
     * Runs before each test, so every test gets a freshly written video and a new activity. The
     * file has to exist before the activity is built, because the intent only carries its absolute
     * path.
     */
    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        video = new File(app.getCacheDir(), "home.mp4");
        Files.write(video.toPath(), VIDEO);
        // as HomeUnityFragment opens it
        Intent intent = new Intent(app, BoomojiShareVideoActivity.class);
        intent.putExtra(BoomojiShareVideoActivity.VIDEO_CONTACT_PATH, video.getAbsolutePath());
        intent.putExtra(BoomojiShareVideoActivity.SHARE_VIDEO_TYPE, OpenShareType.home_camera);
        intent.putExtra(BoomojiShareVideoActivity.SHARE_TYPE, "home_cam_video");
        // setup() takes the activity through create, start and resume, so its share list is laid
        // out before any test taps it.
        activity = Robolectric.buildActivity(BoomojiShareVideoActivity.class, intent).setup().get();
    }

    /**
     * Checks the label at the given adapter position before clicking it. If the list is reordered,
     * the test then fails on the name instead of silently tapping a different target.
     */
    private void tapTarget(int position, String name) {
        View item = activity.recycleShare.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) item.findViewById(R.id.share_name)).getText().toString());
        item.performClick();
    }

    /**
     * The list holds four targets. Position 2 is the one labelled "Save", and its copy lands in a
     * folder under external storage named by s_boomoji.
     */
    @Test
    public void showsTheTargetsAndSavesTheVideo() throws Exception {
        assertEquals(activity.getString(R.string.s_common_share), activity.navTvTitle2.getText().toString());
        assertEquals("Instagram, TikTok, save, more", 4, activity.recycleShare.getAdapter().getItemCount());
        tapTarget(2, "Save");
        File dir = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.s_boomoji));
        // The toast is awaited before the folder is read, because the save finishes some time
        // after the click returns.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.s_common_saved), ShadowToast.getTextOfLatestToast());
        // Reads the first entry of the folder, which assumes the save left exactly one file there
        // in this fresh test environment.
        assertArrayEquals(VIDEO, Files.readAllBytes(dir.listFiles()[0].toPath()));
        // not opened from a VR film: the copy keeps the default name
        assertTrue(dir.listFiles()[0].getName(), dir.listFiles()[0].getName().startsWith("video_path"));
    }

    /**
     * Covers three taps on the same target: one without the app installed, one after installing it
     * and confirming the hint, and one where the hint is cancelled.
     */
    @Test
    public void tikTokNeedsTheAppThenSavesAndOpensIt() throws Exception {
        tapTarget(1, "TikTok");
        // This toast uses a custom view, so its text is read from common_toast_text and not from
        // the toast's plain text.
        assertEquals(activity.getString(R.string.s_not_download_tiktok),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_text)).getText().toString());

        // Registers the package together with a main activity under a MAIN/LAUNCHER filter, so the
        // package manager can resolve a launch intent for it.
        PackageInfo tikTok = new PackageInfo();
        tikTok.packageName = "com.zhiliaoapp.musically";
        shadowOf(activity.getPackageManager()).installPackage(tikTok);
        ComponentName main = new ComponentName(tikTok.packageName, tikTok.packageName + ".Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // Moving the clock on keeps the second tap from being dropped as a repeat of the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // one tap per 500 ms
        tapTarget(1, "TikTok");
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("OK") != null);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("OK");
        assertEquals(activity.getString(R.string.s_share_tiktok_saved),
                ((TextView) dialog.getView().findViewById(R.id.guide_message)).getText().toString());
        // Pressing OK must start the resolved launcher component. The following 500 ms idle lets
        // the dialog be dismissed before its absence is checked.
        dialog.getView().findViewById(R.id.text_ok).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(main, started.getComponent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(activity.getFragmentManager().findFragmentByTag("OK"));

        // the hint's cancel only closes it
        tapTarget(1, "TikTok");
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("OK") != null);
        ((DialogFragment) activity.getFragmentManager().findFragmentByTag("OK")).getView().findViewById(R.id.text_cancel).performClick();
        // After cancel the dialog is gone and no activity was started, so getNextStartedActivity
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("OK"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Clicking text_set_bizhi opens the system live wallpaper picker, preset to
     * VideoWallPaperService.
     */
    @Test
    public void setsTheVideoAsLiveWallpaper() throws Exception {
        activity.text_set_bizhi.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(activity, VideoWallPaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The video path is stored in the "video_wallpaper" preferences under KEY_VIDEO_PATH,
        // which is where the wallpaper service reads it from.
        String path = activity.getSharedPreferences("video_wallpaper", Context.MODE_PRIVATE)
                .getString(VideoWallPaperService.KEY_VIDEO_PATH, null);
        assertArrayEquals("the wallpaper plays its own copy", VIDEO, Files.readAllBytes(new File(path).toPath()));
        // The copy's path must end in copy_share/share_video.mp4, so it is a separate file from
        // the cache video the screen was opened with.
        assertTrue(path, path.endsWith("copy_share/share_video.mp4"));
    }
}
