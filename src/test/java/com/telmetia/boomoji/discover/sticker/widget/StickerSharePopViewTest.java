/*
 * Builds the sticker share panel in a bare activity and plays Unity's side by hand. A share button
 * makes the panel ask Unity for a render. answerRender then watches the UnityPlayer log for that
 * request and calls the matching unitysticker callback with a recorded file. The test finally
 * checks the gallery copy and the intent handed to Instagram. The Unity bridge is process-wide and
 * made once in panel, and apps count as present once a PackageInfo is installed through the
 * package manager shadow.
 */
package com.telmetia.boomoji.discover.sticker.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;

import java.io.File;
import java.io.FileWriter;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sticker share panel in a plain screen: Instagram Story has Unity record the 16:9 video,
 * keeps a copy in the gallery and hands it to Instagram; a missing app is only told.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerSharePopViewTest {

    @Test
    public void storyShareRecordsTheVideoOnceAndHandsItToInstagram() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StickerSharePopView panel = panel("Wave", "funny");
        Activity activity = (Activity) panel.getContext();

        // Snapchat was never installed in this package manager, so this share is expected to only
        // show the "uninstalled" toast.
        click(panel, R.id.sticker_snap);
        assertEquals(app.getString(R.string.s_snapchat_uninstalled),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_text)).getText().toString());

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // A PackageInfo carrying only the package name is enough for the panel to find Instagram.
        shadowOf(app.getPackageManager()).installPackage(instagram);
        click(panel, R.id.sticker_ins_story);
        // The loading view stays up while the panel waits for Unity's render.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.rl_loanding_video).getVisibility());
        // The story share asks Unity for the 16:9 MP4 and gets its answer through
        // margeGifFromNativeReceived.
        answerRender(panel, "Marge16_9MP4FromNative", unitysticker::margeGifFromNativeReceived);
        File gallery = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.s_boomoji));
        // The gallery folder is named by s_boomoji under external storage; the copy's name starts
        // with the sticker's show name and ends in .mp4.
        assertTrue(gallery.list()[0].startsWith("Wave") && gallery.list()[0].endsWith(".mp4"));
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.share.ADD_TO_STORY", story.getAction());
        assertEquals("video/*", story.getType());
        // The same content URI is expected as both the intent's data and its content_url extra.
        assertEquals(story.getData(), story.getParcelableExtra("content_url"));

        // the second story share takes the same video without recording again
        ShadowLog.clear();
        click(panel, R.id.sticker_ins_story);
        assertEquals(story.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").isEmpty());
        // The second click started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void postShareOfATwoAvatarStickerKeepsUnitysVideoInTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The doubleframe type is expected to make the panel ask for the double 1:1 render instead
        // of the 16:9 one.
        StickerSharePopView panel = panel("Hug", "doubleframe");
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(app.getPackageManager()).installPackage(instagram);

        click(panel, R.id.sticker_ins_post);
        // Unity's answer to the double render
        answerRender(panel, "MargeDouble1_1MP4FromNative", unitysticker::margeDoubleGifFromNativeReceived);
        // File.list returns null when the folder does not exist, hence the null check before
        // indexing.
        String[] gallery = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.s_boomoji)).list();
        assertNotNull(gallery);
        assertTrue(gallery[0].startsWith("Hug") && gallery[0].endsWith(".mp4"));
    }

    /** The share panel of a sticker of that name and type, in a plain screen with Unity's bridge made. */
    private static StickerSharePopView panel(String name, String type) {
        Application app = RuntimeEnvironment.getApplication();
        // The constructed unityclass is not kept here, since getMunityclass returns it afterwards;
        // the null check keeps it to one per process.
        if (unityclass.getMunityclass() == null) {
            new unityclass(app, MyUnityPlayer.getInstance(app));
        }
        StickerModel sticker = new StickerModel();
        sticker.setShowName(name);
        sticker.setType(type);
        sticker.setLocalZipPath("/bundles/" + name.toLowerCase());
        Activity activity = Robolectric.setupActivity(Activity.class);
        StickerSharePopView panel = new StickerSharePopView(activity, activity, sticker, "10000001", 1);
        // The panel is made the activity's content so lookups and clicks act on an attached view.
        activity.setContentView(panel);
        return panel;
    }

    /**
     * Once the panel has asked Unity for the render (the call in Unity's log), answers with a recorded
     * video, and waits until the loading view is gone.
     */
    private static void answerRender(StickerSharePopView panel, String call, Consumer<String> answer) throws Exception {
        // The file's content is the three characters "mp4"; the callback receives only its path.
        File recorded = new File(RuntimeEnvironment.getApplication().getFilesDir(), "render.mp4");
        new FileWriter(recorded).append("mp4").close();
        View loading = panel.findViewById(R.id.rl_loanding_video);
        // Up to 200 passes 25 ms apart, about five seconds, ending early once the loading view
        // leaves VISIBLE. The answer is sent on every pass where the request is logged, so it may
        // arrive more than once before the view hides.
        for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
            if (ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(l -> l.msg.contains(call))) {
                answer.accept(recorded.getPath());
            }
            Thread.sleep(25);
            // Runs the main-thread work the callback posted, which is what hides the loading view.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
    }

    private static void click(View panel, int id) {
        panel.findViewById(id).performClick();
        // Runs what the click posted, so callers can check the result right away.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
