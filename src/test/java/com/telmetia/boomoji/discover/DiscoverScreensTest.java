/*
 * Starts each discover screen from the Intent its caller builds and checks what it shows and what
 * it saves or launches. Process state is reset before the class and after every test, and setUp
 * hands the application to DiscoverTestData.unity before any screen is built. Messages the screens
 * send to Unity are read back from the UnityPlayer log by lastUnityMessage and
 * DiscoverTestData.awaitUnityMessage. Replies from the Unity side are delivered by calling the
 * static callbacks of unitysticker and BooMojiUnityPlus directly. Saved files are checked in the
 * app's gallery folder under external storage, with idleUntil running the main looper until they
 * appear.
 */
package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.share.BoomojiShareVideoActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.photobooth.PhotoBoothActivity;
import com.telmetia.boomoji.discover.photobooth.dialog.PhotoSaveDialogFragment;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.sticker.StickerTabFragment;
import com.telmetia.boomoji.discover.sticker.StickersActivity;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.share.ShareStickerActivity;
import com.telmetia.boomoji.discover.sticker.share.dialog.ShareTikTokDialog;
import com.telmetia.boomoji.discover.sticker.widget.MakeVideoLoadingView;
import com.telmetia.boomoji.discover.sticker.widget.SaveBottomDialog;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;

import io.objectbox.Box;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The discover screens, each started with the Intent its caller builds.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverScreensTest {

    /**
     * Serves the downloads the photo booth test registers with putFile.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * See DiscoverTestData.resetProcessState.
     */
    @BeforeClass
    public static void resetBefore() throws Exception {
        DiscoverTestData.resetProcessState();
    }

    @After
    public void resetAfter() throws Exception {
        // Resetting after every test, as well as once before the class, keeps state one test
        // leaves in the process from reaching the next.
        DiscoverTestData.resetProcessState();
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DiscoverTestData.unity(app);
    }

    /**
     * Writes a 32x32 ARGB PNG into the app's files dir and returns it; the content is PNG whatever
     * the name, so "wave.gif" and "city.mp4" are PNG data under other extensions.
     */
    private File png(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Taps the share target at position through the screen's own share list.
     */
    private static void tapShareTarget(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycle_share);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a holder by hand gives a clickable row for any position, whether or
        // not the list has laid it out; idling afterwards runs what the click posted.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of idling plus a 25 ms sleep, about 10 s of wall time, then one last
        // check that fails with "timed out".
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void stickerShareShowsTheGifAndSavesThroughTheSaveSheet() throws Exception {
        StickerModel sticker = new StickerModel();
        sticker.setResName("wave");
        sticker.setType("funny");
        // The GIF preview loads from this path, so it must point at a real image file.
        sticker.setLocalGifPath(png("wave.gif").getPath());
        // DiscoveTabFragment.onStickItemClick
        Intent intent = new Intent(app, ShareStickerActivity.class);
        intent.putExtra(ShareStickerActivity.PHONT_SHARE_TYPE, "sticker");
        intent.putExtra(ShareStickerActivity.SHARE_TYPE, "sticker");
        // Here the sticker goes in as a Serializable inside a Bundle; the video-share test passes
        // it with putExtra instead.
        Bundle bundle = new Bundle();
        bundle.putSerializable(StickerTabFragment.VIRFILM_SELECTION_FRIEND, sticker);
        intent.putExtras(bundle);
        ActivityController<ShareStickerActivity> controller =
                Robolectric.buildActivity(ShareStickerActivity.class, intent).setup();
        ShareStickerActivity activity = controller.get();

        // A sticker share shows the GIF view and hides the photo view; the photo test checks the
        // reverse.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_show_pic).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_show_photo_pic).getVisibility());
        assertEquals("Instagram, Story, TikTok, Message, Save, More", 6,
                ((RecyclerView) activity.findViewById(R.id.recycle_share)).getAdapter().getItemCount());

        // Position 4 is Save in the six-entry list, which opens the save sheet.
        tapShareTarget(activity, 4);
        // the screen turns while the sheet is open; the system makes both again
        controller.recreate();
        // The sheet is looked up by its tag on the recreated activity's framework fragment
        // manager, so it must have been restored along with the activity.
        SaveBottomDialog sheet = (SaveBottomDialog) controller.get().getFragmentManager().findFragmentByTag("SaveBottomDialog");
        assertNotNull(sheet);
        sheet.getView().findViewById(R.id.save_gif_tv).performClick();
        // Saved files land in a folder named by s_boomoji under external storage; the test waits
        // for exactly one file there and checks that it is a .gif.
        File gallery = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.s_boomoji));
        idleUntil(() -> gallery.list() != null && gallery.list().length == 1);
        assertTrue(gallery.list()[0].endsWith(".gif"));
    }

    @Test
    public void tikTokShareMakesTheVideoWhileLoadingAndOpensTikTok() throws Exception {
        // Registering a launcher activity with a MAIN/LAUNCHER filter for the share app's package
        // lets the package manager resolve a launch intent for it.
        String tiktok = "com.zhiliaoapp.musically";
        ComponentName launcher = new ComponentName(tiktok, tiktok + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        StickerModel sticker = new StickerModel();
        sticker.setShowName("Wave");
        sticker.setType("funny");
        // This bundle path is sent to Unity before recording, and the assertion below reads it
        // back from the log.
        sticker.setLocalZipPath("/bundles/wave");
        sticker.setLocalGifPath(png("wave.gif").getPath());
        Intent intent = new Intent(app, ShareStickerActivity.class);
        intent.putExtra(ShareStickerActivity.PHONT_SHARE_TYPE, "sticker");
        intent.putExtra(ShareStickerActivity.SHARE_TYPE, "sticker");
        intent.putExtra(StickerTabFragment.VIRFILM_SELECTION_FRIEND, sticker);
        ShareStickerActivity activity = Robolectric.buildActivity(ShareStickerActivity.class, intent).setup().get();

        // Position 2 is the third of the six sticker targets; tapping it asks Unity for an MP4
        // while the loading overlay, holding a MakeVideoLoadingView, stays up.
        tapShareTarget(activity, 2);
        DiscoverTestData.awaitUnityMessage("StickerRender.Marge16_9MP4FromNative");
        android.view.ViewGroup loading = activity.findViewById(R.id.rl_loanding_video);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(loading.getChildAt(0) instanceof MakeVideoLoadingView);
        assertEquals("/bundles/wave", lastUnityMessage("BooMojiUnityPlugin.SetCurrentGifBundlePath"));

        // the Unity plug-in answers with the video it recorded
        unitysticker.margeGifFromNativeReceived(png("wave.mp4").getPath());
        idleUntil(() -> loading.getVisibility() == View.GONE);
        File gallery = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.s_boomoji));
        // The saved video is named after the sticker's show name "Wave" and keeps the .mp4
        // extension.
        assertTrue(gallery.list()[0].startsWith("Wave") && gallery.list()[0].endsWith(".mp4"));
        // Confirming the dialog tagged "OK" starts the share app by its package and sets the flag
        // read back from PreferenceManager.
        ShareTikTokDialog dialog = (ShareTikTokDialog) activity.getFragmentManager().findFragmentByTag("OK");
        dialog.getView().findViewById(R.id.text_ok).performClick();
        assertEquals(tiktok, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(com.telmetia.boomoji.user.utils.PreferenceManager.getInstance().getBoomojiFromBoo());
    }

    @Test
    public void photoShareShowsThePhotoAndSavesAWatermarkedCopy() throws Exception {
        File photo = png("booth.png");
        // DiscoveTabFragment.onPhotoBoothClick
        Intent intent = new Intent(app, ShareStickerActivity.class);
        intent.putExtra(ShareStickerActivity.PHONT_SHARE_TYPE, "photo_booth");
        intent.putExtra(ShareStickerActivity.PHONT_BOOT_PATH, photo.getPath());
        intent.putExtra(ShareStickerActivity.PHONT_BOOTH, ShareStickerActivity.PHONT_BOOTH);
        intent.putExtra(ShareStickerActivity.PHONT_BOOTH_ID, "pb1");
        intent.putExtra(ShareStickerActivity.PHONT_BOOTH_TYPE, "101");
        intent.putExtra(ShareStickerActivity.PHONT_BOOTH_RESNAME, "Beach");
        intent.putExtra(ShareStickerActivity.SHARE_TYPE, "photo");
        Activity activity = Robolectric.buildActivity(ShareStickerActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_show_photo_pic).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_show_pic).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recycle_share);
        // Photo sharing lists five targets, one fewer than stickers.
        assertEquals("Instagram, Story, Message, Save, More", 5, list.getAdapter().getItemCount());

        // The length is taken before saving, so the check below shows the watermark went into a
        // copy and not into the photo.
        long photoLength = photo.length();
        // Position 3 is Save in the five-entry photo list.
        tapShareTarget(activity, 3);
        File gallery = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.s_boomoji));
        idleUntil(() -> gallery.list() != null && gallery.list().length == 1);
        assertTrue(gallery.listFiles()[0].getName().endsWith(".png"));
        assertEquals("the photo itself is left as it was", photoLength, photo.length());
    }

    @Test
    public void stickersScreenHasATabPerTypeOfTheUsersStickers() {
        // With the user's sex set to "2", the five rows give two tabs: the sex-1 "cool" row gets
        // none, "uires" gets none either, and the two funny rows share one tab.
        BooMojiApplication.getLocalData().setString(Constant.SEX, "2");
        Box<StickerModel> box = ((BooMojiApplication) app).getBoxStore().boxFor(StickerModel.class);
        String[][] stickers = {{"funny", "2"}, {"love", "2"}, {"funny", "2"}, {"cool", "1"}, {"uires", "2"}};
        for (String[] s : stickers) {
            StickerModel sticker = new StickerModel();
            sticker.setType(s[0]);
            sticker.setSex(Integer.parseInt(s[1]));
            box.put(sticker);
        }
        // DiscoveTabFragment.toStickersActivity
        Activity activity = Robolectric.buildActivity(StickersActivity.class, new Intent(app, StickersActivity.class)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.stickers_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("funny", tabs.getTabAt(0).getText());
        assertEquals("love", tabs.getTabAt(1).getText());
    }

    @Test
    public void stickersScreenKeepsItsStickersWhenRecreated() {
        BooMojiApplication.getLocalData().setString(Constant.SEX, "2");
        Box<StickerModel> box = ((BooMojiApplication) app).getBoxStore().boxFor(StickerModel.class);
        // Two of the three rows are funny, so the first tab's grid must still hold 2 after
        // recreation.
        String[][] stickers = {{"funny", "2"}, {"love", "2"}, {"funny", "2"}};
        for (String[] s : stickers) {
            StickerModel sticker = new StickerModel();
            sticker.setType(s[0]);
            sticker.setSex(Integer.parseInt(s[1]));
            box.put(sticker);
        }
        ActivityController<StickersActivity> controller = Robolectric.buildActivity(StickersActivity.class,
                new Intent(app, StickersActivity.class)).setup();
        // turned, or brought back after the system ended the process
        controller.recreate();
        // Idling lets the restored pager attach its pages before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // android:switcher:<pager id>:<position> is the tag a FragmentPagerAdapter gives its
        // pages, so this finds the restored first page.
        Fragment funny = controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.stickers_view_pager + ":0");
        RecyclerView grid = funny.getView().findViewById(R.id.sticker_tab_rv);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void photoBoothScreenRendersMissingPicturesAndSharesMadeOnes() throws Exception {
        Box<PhotoBoothModel> box = ((BooMojiApplication) app).getBoxStore().boxFor(PhotoBoothModel.class);
        PhotoBoothModel made = new PhotoBoothModel();
        made.setId("pb1");
        made.setShowName("Beach");
        made.setFirstSequencePath(png("beach.png").getPath());
        PhotoBoothModel missing = new PhotoBoothModel();
        missing.setId("pb2");
        // The missing entry has no picture yet, only a download address and a config file served
        // by the backend, plus order 1.
        missing.setOrder(1);
        missing.setShowName("Party");
        // putFile stores the zip on the backend, and its return value becomes the entry's download
        // address.
        missing.setDownloadUrl(backend.server().putFile("party", DiscoverTestData.zip("party/scene.bundle", "b")));
        missing.setConfigFile(backend.server().putFile("party.json", "{}".getBytes()));
        box.put(made);
        box.put(missing);
        // DiscoveTabFragment.toPhotoActivity
        Intent intent = new Intent(app, PhotoBoothActivity.class);
        intent.putExtra("photoboothtype", "1");
        Activity activity = Robolectric.buildActivity(PhotoBoothActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.photo_booth_rv);
        assertEquals(2, list.getAdapter().getItemCount());

        // The screen asks Unity to render the entry that has no picture; the test waits for that
        // message, then answers through unityRenderResult with a fresh PNG.
        DiscoverTestData.awaitUnityMessage("PhotoBoothRender.NativeRenderTextue");
        File rendered = png("party.png");
        unitysticker.unityRenderResult(rendered.getPath(), "");
        // The rendered path must be written back to the stored row, which is read again from the
        // box by its id.
        idleUntil(() -> rendered.getPath().equals(box.get(missing.getPhotoboothmodelId()).getFirstSequencePath()));

        // Clicking the first cell starts the share screen with the made entry's path and the id
        // pb1.
        RecyclerView.ViewHolder cell = list.findViewHolderForAdapterPosition(0);
        cell.itemView.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareStickerActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(made.getFirstSequencePath(), share.getStringExtra(ShareStickerActivity.PHONT_BOOT_PATH));
        assertEquals("pb1", share.getStringExtra(ShareStickerActivity.PHONT_BOOTH_ID));
    }

    @Test
    public void photoSaveDialogSavesOrClosesThroughItsListener() {
        android.support.v4.app.FragmentActivity host = Robolectric.setupActivity(android.support.v4.app.FragmentActivity.class);
        // A one-element array lets the anonymous listener record which callback ran.
        String[] chosen = new String[1];
        PhotoSaveDialogFragment dialog = new PhotoSaveDialogFragment();
        dialog.addListener(new PhotoSaveDialogFragment.OnDialogListener() {
            @Override
            public void clickSave() {
                chosen[0] = "save";
            }

            @Override
            public void dismiss() {
                chosen[0] = "dismiss";
            }
        });
        dialog.show(host.getSupportFragmentManager(), "save");
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the save text calls clickSave and removes the dialog, so its tag no longer
        // finds it.
        dialog.getDialog().findViewById(R.id.dialog_media_single_actv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("save", chosen[0]);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("save"));
    }

    @Test
    public void vrFilmPlaysInUnityAndSharesTheRecording() throws Exception {
        ThreaterInfoLocalData film = new ThreaterInfoLocalData();
        film.setShowName("City Lights");
        film.setResName("city");
        film.setResId("r7");
        film.setThreaterInfoTypeUid("t1");
        // This local zip path is sent to Unity as the bundle path once the scene has loaded.
        film.setLocalZipPath(app.getFilesDir().getPath());
        // DiscoveTabFragment.toThreater, VideoListActivity.toThreater
        Intent intent = new Intent(app, BoomojiVirfilmActivity.class);
        intent.putExtra("filmdata", film);
        intent.putExtra("filmtype", "1");
        Activity activity = Robolectric.buildActivity(BoomojiVirfilmActivity.class, intent).setup().get();
        assertEquals("City Lights", ((TextView) activity.findViewById(R.id.vrfilm_title_tv)).getText().toString());
        // Opening the screen asks Unity to load the film scene.
        assertEquals(unityclass.SCENE_FILM, lastUnityMessage("home.LoadScene"));

        // Reporting the scene as loaded makes the screen send the bundle path and start recording,
        // while the share button stays hidden.
        BooMojiUnityPlus.loadSceneAssetsComplete(unityclass.SCENE_FILM);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(film.getLocalZipPath(), lastUnityMessage("BooMojiUnityPlugin.SetCurrentGifBundlePath"));
        assertNotNull(lastUnityMessage("FilmComponent.startRecordVrFilm"));
        assertEquals(View.GONE, activity.findViewById(R.id.rel_text_button).getVisibility());

        File video = png("city.mp4");
        // The record-done callback with the video path makes the share button usable; clicking it
        // starts the video share screen with the path, the film's show name, resource id and type
        // uid.
        BooMojiUnityPlus.VrFilmRecordDoneCallback(video.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rel_text_button).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoomojiShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(video.getPath(), share.getStringExtra(BoomojiShareVideoActivity.VIDEO_CONTACT_PATH));
        assertEquals("City Lights", share.getStringExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_NAME));
        assertEquals("r7", share.getStringExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_ID));
        assertEquals("t1", share.getStringExtra(BoomojiVirfilmActivity.VIRFILM_TYPE));
    }

    /**
     * The argument of the last gameObject.method message sent to Unity, or null.
     */
    private static String lastUnityMessage(String gameObjectAndMethod) {
        // Scans every log item under the UnityPlayer tag and keeps the last one starting "no
        // engine for <gameObject.method>("; the argument is what lies between that prefix and the
        // final character, so "no engine for a.b(xyz)" gives "xyz".
        String argument = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            String prefix = "no engine for " + gameObjectAndMethod + "(";
            if (item.msg.startsWith(prefix)) {
                argument = item.msg.substring(prefix.length(), item.msg.length() - 1);
            }
        }
        return argument;
    }
}
