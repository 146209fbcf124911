/*
 * Tests the discover tab's data layer against the backend that BackendRule provides. Each test
 * publishes resources on that server and starts a fetch through a delegate, a presenter or a task.
 * It then waits on a latch, or polls in 25 ms steps, until the result reaches the ObjectBox store,
 * and asserts on the stored rows. The theater and sticker tests publish a catalog twice and check
 * which local fields survive a version change. The presenter test seeds the store directly, and
 * the last two unpack bundle archives and drive the GIF rendering through Unity. Process-wide
 * statics are reset before the class and after every test, since they outlive each test's
 * Application and store.
 */
package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.discovertab.DiscoverTabContract;
import com.telmetia.boomoji.discover.discovertab.DiscoverTabData;
import com.telmetia.boomoji.discover.discovertab.DiscoverTabPresenter;
import com.telmetia.boomoji.discover.sticker.event.GifEvent;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiStickerTask;
import com.telmetia.boomoji.discover.sticker.tools.StoreStickerDelegate;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.discover.vrfilm.server.VrFilmDataDelegate;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;

import io.objectbox.Box;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The discover tab's data against the server stand-in: how the stored catalogs follow the server's
 * versions, and how a sticker's bundle and GIF are made.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverSyncTest {

    /**
     * JUnit makes a new instance of the class for every test, so each test gets a fresh rule;
     * backend.server() is where the catalogs and files that the app fetches are published.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * See DiscoverTestData.resetProcessState.
     */
    @BeforeClass
    public static void resetBefore() throws Exception {
        // Runs before the first test, so statics left in the process by earlier test classes do
        // not point at another Application's store.
        DiscoverTestData.resetProcessState();
    }

    @After
    public void resetAfter() throws Exception {
        // Repeated after every test, because each Robolectric test gets a new Application and
        // store while these statics stay bound to the old one.
        DiscoverTestData.resetProcessState();
    }

    /**
     * One visible type t1 holding the films f1 (city) and f2 (moon). The two %s fill f1's and f2's
     * resVersion in that order, so format(THEATERS, "1", "2") gives city version 1 and moon
     * version 2.
     */
    private static final String THEATERS = "[{\"uid\":\"t1\",\"name\":\"Comedy\",\"visible\":1,\"info\":["
            + "{\"uid\":\"f1\",\"resName\":\"city\",\"resVersion\":\"%s\",\"visible\":1},"
            + "{\"uid\":\"f2\",\"resName\":\"moon\",\"resVersion\":\"%s\",\"visible\":1}]}]";

    /**
     * Runs one theater sync and blocks until the delegate calls its completion callback;
     * DiscoverTestData.await fails the test after 20 seconds.
     */
    private void syncTheaters() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        VrFilmDataDelegate.instance(RuntimeEnvironment.getApplication()).fetchDatas(done::countDown);
        DiscoverTestData.await(done);
    }

    /**
     * Linear search by uid over every stored film. It returns null when nothing matches, so a
     * caller that dereferences the result fails with a NullPointerException rather than an
     * assertion message.
     */
    private static ThreaterInfoLocalData film(Box<ThreaterInfoLocalData> films, String uid) {
        for (ThreaterInfoLocalData film : films.getAll()) {
            if (uid.equals(film.getUid())) {
                return film;
            }
        }
        return null;
    }

    /**
     * Three syncs in order: version 1 stores the catalog; the same version with a changed film
     * must be ignored; version 2 must reset only the film whose resVersion changed.
     */
    @Test
    public void theatersFollowTheServerVersionAndKeepDownloadsOfUnchangedFilms() throws Exception {
        BooMojiApplication app = (BooMojiApplication) RuntimeEnvironment.getApplication();
        Box<ThreaterInfoLocalData> films = app.getBoxStore().boxFor(ThreaterInfoLocalData.class);
        backend.server().publishResources("theater", 1, String.format(THEATERS, "1", "1"));
        syncTheaters();
        assertEquals(1, app.getBoxStore().boxFor(ThreatTypeLocalData.class).count());
        // f2's type uid comes from the enclosing type entry t1, because the film JSON has no type
        // field of its own.
        assertEquals("films get their type's uid", "t1", film(films, "f2").getThreaterInfoTypeUid());

        // both films downloaded
        for (ThreaterInfoLocalData film : films.getAll()) {
            // Simulates a finished download with a local path and status 2, the values that the
            // last sync must keep for an unchanged film.
            film.setLocalZipPath("/films/" + film.getResName());
            film.setStatus(2);
            films.put(film);
        }
        // a change without a new version is not fetched
        backend.server().publishResources("theater", 1, String.format(THEATERS, "1", "2"));
        // The catalog version is still 1 while moon's resVersion is now 2, so the stored f2 is
        // expected to keep version "1".
        syncTheaters();
        assertEquals("1", film(films, "f2").getResVersion());

        // version 2: moon is a new film version, city is not
        backend.server().publishResources("theater", 2, String.format(THEATERS, "1", "2"));
        // Catalog version 2: city's resVersion is still 1, so its path and status 2 are expected
        // to stay. Moon's resVersion went from 1 to 2, so its local path is expected to be
        // cleared.
        syncTheaters();
        assertEquals("/films/city", film(films, "f1").getLocalZipPath());
        assertEquals(2, film(films, "f1").getStatus());
        assertNull("the new version is downloaded again", film(films, "f2").getLocalZipPath());
        assertEquals("2", film(films, "f2").getResVersion());
    }

    /**
     * A home sticker of type uires is stored first and must survive the store sync. s3 has no
     * downloadUrl and is not expected to be stored, so the count is 3: the home sticker plus s1
     * and s2.
     */
    @Test
    public void storeStickersLeaveTheHomeStickersAndKeepGifsOfUnchangedStickers() throws Exception {
        BooMojiApplication app = (BooMojiApplication) RuntimeEnvironment.getApplication();
        Box<StickerModel> box = app.getBoxStore().boxFor(StickerModel.class);
        StickerModel homeSticker = new StickerModel();
        homeSticker.setType("uires");
        box.put(homeSticker);
        // The %d is s2's resVersion, 1 in the first sync and 2 in the second; s1 stays at 1 in
        // both.
        String stickers = "[{\"type\":\"funny\",\"info\":[{\"stickerId\":\"s1\",\"resVersion\":1,\"downloadUrl\":\"http://x/s1\"},"
                + "{\"stickerId\":\"s2\",\"resVersion\":%d,\"downloadUrl\":\"http://x/s2\"},{\"stickerId\":\"s3\"}]}]";
        backend.server().publishResources("sticker", 1, String.format(stickers, 1));
        StoreStickerDelegate.instance().fetchDatas(app);
        // Waits for the home sticker plus s1 and s2 before the GIF paths are set.
        awaitStickers(box, 3);
        // Gives every stored sticker a GIF path, so the second sync shows which ones lose it.
        for (StickerModel sticker : box.getAll()) {
            sticker.setLocalGifPath("/gif/" + sticker.getStickerId());
            box.put(sticker);
        }

        backend.server().publishResources("sticker", 2, String.format(stickers, 2));
        StoreStickerDelegate.instance().fetchDatas(app);
        // No callback marks the end of the second sync, so this polls up to 400 × 25 ms = 10
        // seconds until s2's GIF path is cleared. gifOf throws if s2 is absent in any round, which
        // fails the test.
        for (int i = 0; i < 400 && gifOf(box, "s2") != null; i++) {
            Thread.sleep(25);
        }
        assertEquals("the home sticker and two store stickers (s3 has no download url)", 3, box.count());
        assertEquals("/gif/s1", gifOf(box, "s1"));
        assertNull(gifOf(box, "s2"));
        // s2 still carries the type of its catalog group after the second sync.
        assertEquals("funny", typeOf(box, "s2"));
    }

    /**
     * Seeds stickers, types and films directly, then checks what DiscoverTabPresenter hands its
     * view. The first showData is built from the local rows; a second one is expected once the
     * games are fetched from the server.
     */
    @Test
    public void discoverTabShowsTheUsersStickersAndTheVisibleFilmsThenTheFetchedGames() throws Exception {
        BooMojiApplication app = (BooMojiApplication) RuntimeEnvironment.getApplication();
        // The user's sex is set to "2", so only stickers with sex 2 are expected in the list.
        BooMojiApplication.getLocalData().setString(com.telmetia.boomoji.config.Constant.SEX, "2");
        Box<StickerModel> stickers = app.getBoxStore().boxFor(StickerModel.class);
        // Each row is type, sex, order. funny and love match sex 2, cool does not, and uires is a
        // home sticker. love's order 1 is lower than funny's 2, and love is expected first.
        Object[][] rows = {{"funny", 2, 2L}, {"love", 2, 1L}, {"cool", 1, 0L}, {"uires", 2, 0L}};
        for (Object[] row : rows) {
            StickerModel sticker = new StickerModel();
            sticker.setType((String) row[0]);
            sticker.setSex((Integer) row[1]);
            sticker.setOrder((Long) row[2]);
            stickers.put(sticker);
        }
        Box<ThreatTypeLocalData> types = app.getBoxStore().boxFor(ThreatTypeLocalData.class);
        Box<ThreaterInfoLocalData> films = app.getBoxStore().boxFor(ThreaterInfoLocalData.class);
        // Each row is uid, visible, order: t1 and t2 are visible, t3 is hidden.
        String[][] typeRows = {{"t1", "1", "2"}, {"t2", "1", "1"}, {"t3", "0", "0"}};
        for (String[] row : typeRows) {
            ThreatTypeLocalData type = new ThreatTypeLocalData();
            type.setUid(row[0]);
            type.setName(row[0]);
            type.setVisible(Integer.parseInt(row[1]));
            type.setOrder(Integer.parseInt(row[2]));
            types.put(type);
        }
        // Each row is uid, type uid, visible. t1 gets the visible f1 and the hidden f2, t2 gets no
        // film, and t3's visible f3 sits under a hidden type. So only t1 is expected, holding f1
        // alone.
        String[][] filmRows = {{"f1", "t1", "1"}, {"f2", "t1", "0"}, {"f3", "t3", "1"}};
        for (String[] row : filmRows) {
            ThreaterInfoLocalData film = new ThreaterInfoLocalData();
            film.setUid(row[0]);
            film.setThreaterInfoTypeUid(row[1]);
            film.setVisible(Integer.parseInt(row[2]));
            films.put(film);
        }
        backend.server().publishResources("game", 1, "[{\"game_id\":\"g1\",\"game_name\":\"Jump\"}]");
        List<DiscoverTabData> shown = new ArrayList<>();

        // The view only records each showData call; the error and empty callbacks do nothing.
        new DiscoverTabPresenter(new DiscoverTabContract.View() {
            @Override
            public void showData(DiscoverTabData data) {
                shown.add(data);
            }

            @Override
            public void showNetErro() {
            }

            @Override
            public void showNoDataView() {
            }
        }).getDiscoverData();
        // Pumps the main looper, where the presenter delivers, until two calls have arrived and
        // one of them has games, or 400 rounds (about 10 seconds) pass.
        for (int i = 0; i < 400 && (shown.size() < 2 || shown.stream().allMatch(d -> d.getTabGameModels().isEmpty())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The first call is the one built from local data, before any games arrive.
        DiscoverTabData data = shown.get(0);
        assertEquals("love", data.getStickerModels().get(0).getType());
        assertEquals("the user's sex, the home stickers left out", 2, data.getStickerModels().size());
        assertEquals("only the visible type with visible films", 1, data.getVrFilmModels().size());
        assertEquals("t1", data.getVrFilmModels().get(0).getName());
        assertEquals("f1", data.getVrFilmModels().get(0).getThreaterInfoLocalData().get(0).getUid());
        assertEquals(1, data.getVrFilmModels().get(0).getThreaterInfoLocalData().size());
        assertEquals("shown again once the games are fetched", 2, shown.size());
        assertTrue(shown.stream().anyMatch(d -> d.getTabGameModels().size() == 1
                && "Jump".equals(d.getTabGameModels().get(0).getGameName())));
    }

    /**
     * Builds two zips in memory: one with a __MACOSX metadata entry beside the bundle, and one
     * whose entry name uses a backslash. Both must unpack into a folder named after their
     * top-level directory, and unzipFile must return that folder's path.
     */
    @Test
    public void bundleArchivesMadeOnAMacOrOnWindowsUnpackToTheirFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // where BoomojiStickerTask unpacks a sticker's bundle
        String unzip = BoomojiFileManager.newInstance(app).getstickerBundlePath() + "unzip/";
        File mac = new File(app.getCacheDir(), "wave.zip");
        Files.write(mac.toPath(), DiscoverTestData.zip("wave/sticker.bundle", "bundle", "__MACOSX/wave/._sticker.bundle", "meta"));
        File windows = new File(app.getCacheDir(), "nod.zip");
        // The backslash in the entry name must still yield nod/sticker.bundle as a regular file.
        Files.write(windows.toPath(), DiscoverTestData.zip("nod\\sticker.bundle", "bundle"));

        assertEquals(new File(unzip, "wave").getPath(), new BoomojiDownloadUtil().unzipFile(mac.getPath(), unzip));
        assertFalse("the Mac's metadata is left out", new File(unzip, "__MACOSX").exists());
        String nod = new BoomojiDownloadUtil().unzipFile(windows.getPath(), unzip);
        assertEquals(new File(unzip, "nod").getPath(), nod);
        assertTrue(new File(nod, "sticker.bundle").isFile());
    }

    /**
     * Polls up to 400 × 25 ms for at least count rows, then asserts the exact count, so extra rows
     * also fail.
     */
    private static void awaitStickers(Box<StickerModel> box, int count) throws InterruptedException {
        for (int i = 0; i < 400 && box.count() < count; i++) {
            Thread.sleep(25);
        }
        assertEquals(count, box.count());
    }

    /**
     * Throws instead of returning null, so a null result always means the sticker exists without a
     * GIF path.
     */
    private static String gifOf(Box<StickerModel> box, String stickerId) {
        for (StickerModel sticker : box.getAll()) {
            if (stickerId.equals(sticker.getStickerId())) {
                return sticker.getLocalGifPath();
            }
        }
        throw new AssertionError("no sticker " + stickerId);
    }

    /**
     * Unlike gifOf, returns null when no sticker matches.
     */
    private static String typeOf(Box<StickerModel> box, String stickerId) {
        for (StickerModel sticker : box.getAll()) {
            if (stickerId.equals(sticker.getStickerId())) {
                return sticker.getType();
            }
        }
        return null;
    }

    public static class GifEvents {
        final List<StickerModel> stickers = new ArrayList<>();

        @Subscribe
        public void onGifEvent(GifEvent event) {
            stickers.add(event.getBoomojiStickerModel());
        }
    }

    /**
     * Runs three stickers through one BoomojiStickerTask. made already has a GIF file on disk,
     * while wave and nod have bundles on the server. wave is expected to be unpacked and rendered
     * first, and nod only after wave's GIF comes back.
     */
    @Test
    public void stickerGifIsMadeByUnityFromTheDownloadedBundle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Makes the Unity bridge only if this process has none yet.
        DiscoverTestData.unity(app);
        // made again, as each start and each visit of the avatar editor does
        new unityclass(app, MyUnityPlayer.getInstance(app));
        Box<StickerModel> box = ((BooMojiApplication) app).getBoxStore().boxFor(StickerModel.class);
        StickerModel sticker = new StickerModel();
        sticker.setResName("wave");
        sticker.setDownloadUrl(backend.server().putFile("wave", DiscoverTestData.zip("wave/sticker.bundle", "bundle")));
        StickerModel nod = new StickerModel();
        nod.setResName("nod");
        nod.setDownloadUrl(backend.server().putFile("nod", DiscoverTestData.zip("nod/sticker.bundle", "bundle")));
        box.put(Arrays.asList(sticker, nod));
        // A real file at made's GIF path; the last assertion checks that made is never set to
        // status 1, the downloading state.
        File gif = new File(app.getFilesDir(), "wave.gif");
        gif.createNewFile();
        StickerModel made = new StickerModel();
        made.setLocalGifPath(gif.getPath());
        GifEvents events = new GifEvents();
        EventBus.getDefault().register(events);
        // A one-element array, so the finish lambda can set it.
        boolean[] finished = new boolean[1];

        BoomojiStickerTask task = new BoomojiStickerTask(new ArrayList<>(Arrays.asList(made, sticker, nod)));
        task.addTaskFinishListener(() -> finished[0] = true);
        task.doTask();
        // Blocks until the player has logged the render request. By then wave's bundle is
        // unpacked, so its status 1 and unpacked folder can be checked at once.
        DiscoverTestData.awaitUnityMessage("StickerRender.MargeGifFromNative");
        StickerModel stored = box.get(sticker.getId());
        assertEquals("bundle unpacked", 1, stored.getStatus());
        assertTrue(new File(stored.getLocalZipPath(), "sticker.bundle").exists());

        // the Unity plug-in answers with the GIF it rendered, once for each sticker
        unitysticker.margeGifFromNativeReceived("/render/wave.gif");
        assertNull("the next sticker waits for its own GIF", box.get(nod.getId()).getLocalGifPath());
        // The second reply is expected to go to nod, the next sticker waiting for a GIF.
        unitysticker.margeGifFromNativeReceived("/render/nod.gif");
        // Pumps the main looper for up to 200 × 25 ms until the finish listener has run.
        for (int i = 0; i < 200 && !finished[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Unregisters before the assertions, so a failure does not leave this subscriber on the
        // default bus.
        EventBus.getDefault().unregister(events);
        assertTrue(finished[0]);
        assertEquals(2, box.get(sticker.getId()).getStatus());
        assertEquals("/render/wave.gif", box.get(sticker.getId()).getLocalGifPath());
        assertEquals("/render/nod.gif", box.get(nod.getId()).getLocalGifPath());
        // made already had its GIF, so only wave and nod are expected to be announced, in that
        // order.
        assertEquals("only the new GIFs are announced", Arrays.asList("wave", "nod"),
                Arrays.asList(events.stickers.get(0).getResName(), events.stickers.get(1).getResName()));
        assertEquals(2, events.stickers.size());
        assertFalse("a sticker with its GIF is not downloaded", made.getStatus() == 1);
    }
}
