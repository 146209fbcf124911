/*
 * Tests the ads library through CrossAdsHostActivity against a CrossPromotionServer: each test
 * publishes promoted apps, lets the host fetch the list and store the media files, then checks
 * entry clicks, dialog choice, show counting, stored paths, install reports and database deletes.
 * setUp clears the library's static singletons and saves the server address before any host
 * starts; tearDown destroys the host, closes the database helper and stops the server.
 */
package com.telmetia.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telmetia.ads.db.CrossAdsDBManager;
import com.telmetia.ads.db.CrossAdsOpenHelper;
import com.telmetia.ads.dialog.CrossPngDialog;
import com.telmetia.ads.dialog.CrossVideoDialog;
import com.telmetia.ads.dialog.widget.CrossGifDialog;
import com.telmetia.ads.download.CrossCallBackUtils;
import com.telmetia.ads.download.FileClient;
import com.telmetia.ads.download.file.FileManager;
import com.telmetia.ads.download.util.AppUtils;
import com.telmetia.ads.info.CallBackInfo;
import com.telmetia.ads.info.CrossFilePath;
import com.telmetia.ads.info.LocalAdsAppBean;
import com.telmetia.ads.net.CrossRequestUtils;
import com.telmetia.ads.server.CrossPromotionServer;
import com.telmetia.ads.sp.SPUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The ads library through its example host, against the stand-in cross-promotion server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrossAdsTest {

    private Application app;
    private CrossPromotionServer server;
    private ActivityController<CrossAdsHostActivity> host;
    /**
     * Strings recorded by the library callback set in setUp, in call order.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // the library keeps process-wide singletons; each test starts from a fresh application
        reset(CrossAdsDBManager.class, "dbMgr");
        reset(CrossAdsOpenHelper.class, "instance");
        reset(SPUtil.class, "mPreferencemManager");
        reset(FileManager.class, "mBooFileManager");
        reset(FileClient.class, "fileClient");
        // AppUtils.lastClickTime is a static long, set to 0 so a value left by an earlier test
        // does not carry over.
        Field lastClick = AppUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        app = RuntimeEnvironment.getApplication();
        server = new CrossPromotionServer();
        SPUtil.init(app);
        // Saved before any host is built, since the host reads it in onCreate.
        SPUtil.getInstance().save(CrossRequestUtils.CROSS_APP_BASE_URL, server.getBaseUrl());
        CrossCallBackUtils.newInstance(app).setCallBack(new CrossCallBackUtils.CrossCallback() {
            public void openSouce(CallBackInfo info) { calls.add("open " + info.getBundle_id() + " " + info.getFrom()); }
            public void downLoadClick(String packageName) { calls.add("download " + packageName); }
            public void downLoadSucess(String packageName) { calls.add("installed " + packageName); }
        });
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        // Closing the helper releases the database before setUp discards the helper singleton for
        // the next test.
        CrossAdsOpenHelper.getInstance(app).close();
        server.stop();
    }

    /**
     * Sets a static field to null through reflection; passing null as the target to set works only
     * because the field is static.
     */
    private static void reset(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * The media file's bytes are the app name, which
     * finishedDownloadsAreRecordedAndInstallsReported reads back; file names carry the app name so
     * several apps do not collide.
     */
    private Map<String, Object> promoted(String name, String mediaType, String ext) {
        return Map.of("package_name", "com.example." + name, "name", name, "title", name + " title",
                "desc", name + " desc", "icon", server.putFile(name + "_icon.png", new byte[]{1}),
                "banner", server.putFile(name + "_banner.png", new byte[]{2}), "feature_icon", "",
                "feature_list", Map.of("media_type", mediaType,
                        "media_list", List.of(server.putFile(name + "_media." + ext, name.getBytes()))));
    }

    /** Starts the host, which fetches the list, and waits until every media file is stored. */
    private void startHost(Map<?, ?>... apps) throws Exception {
        // Polls up to 200 times at 50 ms, then asserts, so a slow fetch fails here rather than at
        // a later click.
        server.publish(app.getPackageName(), 1, List.of(apps));
        host = Robolectric.buildActivity(CrossAdsHostActivity.class).setup();
        for (int i = 0; i < 200 && !loaded(apps.length); i++) {
            Thread.sleep(50);
        }
        assertTrue("apps list loaded", loaded(apps.length));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean loaded(int count) {
        List<CrossFilePath> files = CrossAdsDBManager.getInstance(app).getLocalAdsFile();
        for (CrossFilePath file : files) {
            // Any row without a path yet makes the wait go on.
            if (file.getFile_path().isEmpty()) {
                return false;
            }
        }
        // Also requires one file row per app and a non-empty DOWN_LOAD_SUCESSS; with count 0, only
        // that setting and an empty file table are checked.
        return files.size() == count && !SPUtil.getInstance().getString(SPUtil.DOWN_LOAD_SUCESSS).isEmpty();
    }

    private Fragment clickEntry(String tag, int viewId) {
        Fragment entry = host.get().getFragmentManager().findFragmentByTag(tag);
        View view = entry.getView().findViewById(viewId);
        // Asserts visibility first, since a hidden entry could still take performClick.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog an entry opens is a child fragment tagged OK; this is null if the click
        // opened none.
        return entry.getChildFragmentManager().findFragmentByTag("OK");
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Registers the package with Robolectric's package manager so the library sees it as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void bannerShowsTheFetchedAppAndOpensItsPngDialog() throws Exception {
        startHost(promoted("alpha", "png", "png"));

        Fragment dialog = clickEntry("banner", R.id.image_banner);

        assertTrue(dialog instanceof CrossPngDialog);
        assertTrue(((CrossPngDialog) dialog).getDialog().isShowing());
        // each show is counted in the stored list
        assertTrue(SPUtil.getInstance().getString(CrossRequestUtils.CROSS_APP_MESSAGE).contains("\"mcount\":1"));
    }

    @Test
    public void iconOpensTheDialogOfTheMediaTypeAndSkipsAnInstalledApp() throws Exception {
        startHost(promoted("gamma", "gif", "gif"), promoted("delta", "video", "mp4"));

        Fragment dialog = clickEntry("icon", R.id.image_icon);
        assertTrue(dialog instanceof CrossGifDialog);

        // Installing gamma after its dialog opened makes the next icon click pass over it to
        // delta's video dialog.
        install("com.example.gamma");
        dialog.getView().findViewById(R.id.delete_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(clickEntry("icon", R.id.image_icon) instanceof CrossVideoDialog);
    }

    @Test
    public void afterItsFifthShowingTheNextAppIsPromoted() throws Exception {
        startHost(promoted("alpha", "png", "png"), promoted("beta", "gif", "gif"));
        // Five clicks keep alpha's png dialog; the banner click after them must already pass to
        // beta.
        for (int i = 0; i < 5; i++) {
            assertTrue(clickEntry("icon", R.id.image_icon) instanceof CrossPngDialog);
        }
        // the banner beside the icon heard of the cap too
        assertTrue(clickEntry("banner", R.id.image_banner) instanceof CrossGifDialog);
    }

    @Test
    public void finishedDownloadsAreRecordedAndInstallsReported() throws Exception {
        startHost(promoted("alpha", "png", "png"), promoted("beta", "video", "mp4"));

        FileManager files = FileManager.newInstance(app);
        String png = CrossAdsDBManager.getInstance(app).getLocalAdsFilePath("alpha_media").getFile_path();
        String mp4 = CrossAdsDBManager.getInstance(app).getLocalAdsFilePath("beta_media").getFile_path();
        // Pictures and videos are stored in separate FileManager directories, each file named
        // after its media file.
        assertEquals(files.getFilePicPath() + "alpha_media.png", png);
        assertEquals(files.getFileVideoPath() + "beta_media.mp4", mp4);
        assertArrayEquals("beta".getBytes(), Files.readAllBytes(new File(mp4).toPath()));

        install("com.example.beta");
        // Only beta is installed, so the report lists just beta even though both apps were
        // fetched.
        CrossCallBackUtils.newInstance(app).getDownLoadSucess();
        assertEquals(List.of("installed com.example.beta"), calls);
    }

    @Test
    public void aHostWhosePackageIsNotPublishedFetchesNothingAndDoesNotCrash() throws Exception {
        // nothing published: the server answers check_version.json with a 404 and a text body
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Background-thread exceptions go to this handler instead of ending the run; the previous
        // handler is restored in finally.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            host = Robolectric.buildActivity(CrossAdsHostActivity.class).setup();
            // A fixed 2 s wait gives the failing fetch time to run before the checks.
            Thread.sleep(2000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
        // An empty stored list shows that nothing was saved from the error answer.
        assertEquals("", SPUtil.getInstance().getString(CrossRequestUtils.CROSS_APP_MESSAGE));
    }

    @Test
    public void aGifAppWithoutMediaOpensItsDialog() throws Exception {
        Map<String, Object> noMedia = new HashMap<>(promoted("gamma", "gif", "gif"));
        // An empty media list, hence loaded(0) below; that wait does not assert and goes on after
        // 10 s either way.
        noMedia.put("feature_list", Map.of("media_type", "gif", "media_list", List.of()));
        server.publish(app.getPackageName(), 1, List.of(noMedia));
        host = Robolectric.buildActivity(CrossAdsHostActivity.class).setup();
        for (int i = 0; i < 200 && !loaded(0); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        Fragment dialog = clickEntry("icon", R.id.image_icon);

        assertTrue(dialog instanceof CrossGifDialog);
        assertTrue(((CrossGifDialog) dialog).getDialog().isShowing());
    }

    @Test
    public void aFileRecordIsDeletedFromTheFileTableAndTheAppRecordStays() throws Exception {
        startHost(promoted("alpha", "png", "png"));
        CrossAdsDBManager db = CrossAdsDBManager.getInstance(app);

        // Each delete returns the number of rows removed; the app row is still there after the
        // file row goes, so deleting it also returns 1.
        assertEquals(1, db.deleteAds_File("alpha_media"));
        assertEquals(List.of(), db.getLocalAdsFile());
        assertEquals(1, db.deleteAds_Cross("com.example.alpha"));
    }

    /**
     * A bean holding only a name and an empty media list.
     */
    private static LocalAdsAppBean bean(String name) {
        LocalAdsAppBean bean = new LocalAdsAppBean();
        bean.setName(name);
        LocalAdsAppBean.FeatureListBean media = new LocalAdsAppBean.FeatureListBean();
        media.setMedia_list(List.of());
        bean.setFeature_list(media);
        return bean;
    }

    @Test
    public void eachDialogShowsTheAppItWasMadeForThoughAnotherWasMadeSince() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<DialogFragment> dialogs = List.of(CrossPngDialog.newInstance(bean("alpha")),
                CrossGifDialog.newInstance(bean("alpha")), CrossVideoDialog.newInstance(bean("alpha")));
        // Dialogs for beta are made but never shown; they only test whether making them changes
        // the earlier alpha dialogs.
        CrossPngDialog.newInstance(bean("beta"));
        CrossGifDialog.newInstance(bean("beta"));
        CrossVideoDialog.newInstance(bean("beta"));
        for (DialogFragment dialog : dialogs) {
            dialog.show(activity.getFragmentManager(), "ad");
            shadowOf(Looper.getMainLooper()).idle();
            // Each alpha dialog, shown after the beta ones were made, must still display alpha.
            assertEquals("alpha", ((TextView) dialog.getView().findViewById(R.id.text_app_name)).getText().toString());
        }
    }
}
