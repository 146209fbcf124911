/*
 * Drives BoomojiVirfilmDownloadActivity through the filmdata and filmtype extras for two stored
 * films. moon has no archive on the server; city has an icon and a source archive. The test pumps
 * the main looper until city's screen starts the player and its stored icon is set. It then checks
 * the play intent, the unpacked folder, city's stored row and that moon's row is unchanged. The
 * shared process statics are reset before the class and after every test.
 */
package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmDownloadActivity;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.server.BackendRule;

import io.objectbox.Box;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

/**
 * The VR film download screen, started as DiscoveTabFragment and VideoListActivity start it.
 * The screen keeps its box in a static field bound to the store of the Application that first
 * makes the screen, so one test only makes it.
 */
@RunWith(RobolectricTestRunner.class)
public class VrFilmDownloadTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * See DiscoverTestData.resetProcessState.
     */
    @BeforeClass
    public static void resetBefore() throws Exception {
        // Clears statics that earlier test classes may have bound to their own Application.
        DiscoverTestData.resetProcessState();
    }

    @After
    public void resetAfter() throws Exception {
        DiscoverTestData.resetProcessState();
    }

    /**
     * The extras as the callers pass them: the film row serialized under "filmdata" and the film
     * type "1", which the play intent must carry on.
     */
    private static Intent filmIntent(Application app, ThreaterInfoLocalData film) {
        Intent intent = new Intent(app, BoomojiVirfilmDownloadActivity.class);
        intent.putExtra("filmdata", film);
        intent.putExtra("filmtype", "1");
        return intent;
    }

    /**
     * Stores a film with version 3 and gender f; city's archive is published below under the name
     * city_3_f_android, built from these same values.
     */
    private static ThreaterInfoLocalData film(Box<ThreaterInfoLocalData> box, String resName) {
        ThreaterInfoLocalData film = new ThreaterInfoLocalData();
        film.setResName(resName);
        film.setResVersion("3");
        film.setGender("f");
        film.setShowName(resName);
        box.put(film);
        return film;
    }

    @Test
    public void filmArchiveIsDownloadedUnpackedAndPlayed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Box<ThreaterInfoLocalData> box = ((BooMojiApplication) app).getBoxStore().boxFor(ThreaterInfoLocalData.class);
        ThreaterInfoLocalData missing = film(box, "moon");
        ThreaterInfoLocalData city = film(box, "city");
        // The icon URL is set after the first put, so the row is stored again with it.
        city.setIconUrl(backend.server().putFile("city.png", new byte[]{1, 2, 3}));
        box.put(city);
        backend.server().putSourceFile("city_3_f_android", DiscoverTestData.zip("city/film.bundle", "film"));

        // moon's screen is set up first and then left alone; its row must end up untouched.
        Robolectric.buildActivity(BoomojiVirfilmDownloadActivity.class, filmIntent(app, missing)).setup();
        BoomojiVirfilmDownloadActivity activity = Robolectric.buildActivity(BoomojiVirfilmDownloadActivity.class,
                filmIntent(app, city)).setup().get();
        ShadowApplication shadowApp = shadowOf(app);
        // Waits for both the player start and temp1, the stored icon, for up to 400 × 25 ms.
        for (int i = 0; i < 400 && (shadowOf(activity).peekNextStartedActivity() == null || box.get(city.getId()).getTemp1() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(BoomojiVirfilmActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("filmtype"));
        ThreaterInfoLocalData played = (ThreaterInfoLocalData) play.getSerializableExtra("filmdata");
        assertEquals("unpacked", 2, played.getStatus());
        assertTrue(new File(played.getLocalZipPath(), "film.bundle").exists());
        assertTrue(activity.isFinishing());

        ThreaterInfoLocalData stored = box.get(city.getId());
        assertEquals(played.getLocalZipPath(), stored.getLocalZipPath());
        assertNotNull("the icon is kept for the list", stored.getTemp1());
        assertEquals("a film the server does not have stays as it was", 0, box.get(missing.getId()).getStatus());
        assertNull(box.get(missing.getId()).getLocalZipPath());
        // The play intent was already taken, so nothing else is queued; moon's screen started
        // nothing.
        assertNull(shadowApp.getNextStartedActivity());
    }
}
