/*
 * Drives the daily slot screen through Robolectric, with the backend rule answering its coin
 * calls. Each test seeds the user id and a balance of 100 coins both locally and on the server.
 * start then stores today's date and a spin type in preferences, so the screen opens on that
 * stored result, and waits until the server's reply has set up the start button or the
 * come-back-tomorrow view. Every click goes through click, which advances the main looper first.
 * Teardown drains the looper before destroying the activity and turns ad fill off, so a test has
 * an ad only if it asks for one.
 */
package com.telmetia.boomoji.coins;

import static com.telmetia.boomoji.coins.Waits.lastToast;
import static com.telmetia.boomoji.coins.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.coins.tiger.BoomojiTigeractivity;
import com.telmetia.boomoji.coins.tiger.bean.UploadcoinsBean;
import com.telmetia.boomoji.coins.tiger.service.TigerService;
import com.telmetia.boomoji.coins.tiger.widget.WheelView;
import com.telmetia.boomoji.games.event.DownCoinsEvent;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.vungle.warren.TestAds;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The lucky slot as HomeUnityFragment opens it, against the coin server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BoomojiTigeractivityTest {
    private static final String BOOID = "7002";
    /**
     * Prize in coins for each spin type, indexed by type: type 2 is 20, which is why start(2)
     * shows "20 BooCoins".
     */
    private static final int[] PRIZES = {0, 10, 20, 30, 50, 100};
    @Rule
    public final BackendRule backend = new BackendRule();
    private ActivityController<BoomojiTigeractivity> controller;
    private BoomojiTigeractivity activity;

    @Before
    public void setUp() throws Exception {
        PreferenceManager.getInstance().setRegisterBooId(BOOID);
        BooMojiApplication.getLocalData().setLong("userboocoins", 100);
        backend.server().setCoins(BOOID, 100);
        // Clears sticky events left by an earlier test, so getStickyEvent in
        // collectingAddsThePrize can only read the one this test posts.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        // runs what the last click left queued (ButterKnife re-enables all clicks from there)
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        // Ads stay unfilled unless a test calls TestAds.fill(true) itself.
        TestAds.fill(false);
    }

    /** Opens the screen with today's spin already turned to the given type, as a reopened screen finds it. */
    private void start(int storedType) throws Exception {
        // Today's date as an eight-digit yyyyMMdd integer marks the stored type as today's spin;
        // with type 0 the screen still offers GO, as startsReadyToSpin shows.
        PreferenceManager.getInstance().setTigerTime(Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())));
        PreferenceManager.getInstance().setTigerType(storedType);
        PreferenceManager.getInstance().setLookAdv(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoomojiTigeractivity.class);
        intent.putExtra("mWidth", "mWidth");
        // setup() runs create, start and resume before the wait below begins idling the looper.
        controller = Robolectric.buildActivity(BoomojiTigeractivity.class, intent).setup();
        activity = controller.get();
        // the server's answer sets GO (or Retry), or shows come back tomorrow
        waitFor(() -> !text(R.id.image_start_go).isEmpty() || view(R.id.image_back_tomorrow).getVisibility() == View.VISIBLE);
    }

    /** Today's spin collected from another device. */
    private static void spinElsewhere() {
        UploadcoinsBean spin = new UploadcoinsBean();
        spin.setBooid(BOOID);
        spin.setCoins(10);
        // blockingFirst waits for the server's reply, so the collection is recorded before the
        // test goes on; the come-back-tomorrow and refused-collection tests both rely on that.
        new TigerService().getTigerApi().uploadCoins(spin).blockingFirst();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        // Advances the main looper a second before clicking, running what the previous click left
        // queued, so a click made right after another isn't lost.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view(id).performClick();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int item(int id) {
        return ((WheelView) view(id)).getCurrentItem();
    }

    @Test
    public void startsReadyToSpin() throws Exception {
        start(0);

        assertEquals("GO", text(R.id.image_start_go));
        assertEquals(View.VISIBLE, view(R.id.ll_wheel_view).getVisibility());
        assertEquals(4, item(R.id.slot_2));
    }

    @Test
    public void spunTodayShowsComeBackTomorrow() throws Exception {
        spinElsewhere();
        start(0);

        assertEquals(View.VISIBLE, view(R.id.image_back_tomorrow).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_wheel_view).getVisibility());
    }

    @Test
    public void spinEndsOnThePrizeOfItsType() throws Exception {
        start(0);

        click(R.id.image_start_go);
        // Eight seconds of looper time lets the three wheels stop before their positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));

        int type = PreferenceManager.getInstance().getTigerType();
        boolean same = item(R.id.slot_1) == item(R.id.slot_2) && item(R.id.slot_2) == item(R.id.slot_3);
        // Type 11 is the losing draw here; any other type must land all three wheels on item type
        // - 1, e.g. type 3 ends on item 2 with "30 BooCoins".
        if (type == 11) {
            assertFalse(same);
            assertEquals(View.VISIBLE, view(R.id.rel_luck_failed).getVisibility());
        } else {
            assertTrue(same);
            assertEquals(type - 1, item(R.id.slot_1));
            assertEquals(PRIZES[type] + " BooCoins", text(R.id.text_boocoins));
            assertEquals(View.VISIBLE, view(R.id.rel_luck_sucess).getVisibility());
        }
    }

    @Test
    public void collectingAddsThePrize() throws Exception {
        // Collecting the stored 20-coin prize gives 100 + 20 = 120 in local data, in the sticky
        // DownCoinsEvent and on the server; the screen finishing marks the end of the round trip.
        start(2);
        assertEquals("20 BooCoins", text(R.id.text_boocoins));

        click(R.id.image_get_coin);

        waitFor(() -> activity.isFinishing());
        assertEquals(120, BooMojiApplication.getLocalData().getLong("userboocoins"));
        assertEquals(120, EventBus.getDefault().getStickyEvent(DownCoinsEvent.class).boocoins);
        assertEquals(120, backend.server().getCoins(BOOID));
    }

    @Test
    public void watchedAdDoublesThePrize() throws Exception {
        // With an ad available, watching it on a 10-coin prize offers 20 and stores type 6 in
        // place of 1; collecting then adds 20 to the starting 100.
        TestAds.fill(true);
        start(1);

        click(R.id.image_get_two);
        waitFor(() -> view(R.id.rel_luck_double).getVisibility() == View.VISIBLE);
        assertEquals("20 BooCoins", text(R.id.text_double_boocoins));
        assertEquals(6, PreferenceManager.getInstance().getTigerType());

        click(R.id.image_double);
        waitFor(() -> activity.isFinishing());
        assertEquals(120, BooMojiApplication.getLocalData().getLong("userboocoins"));
        assertEquals(120, backend.server().getCoins(BOOID));
    }

    @Test
    public void noAdKeepsThePrizeAsItWas() throws Exception {
        // No ad is filled, so the request ends in the unable-to-refresh toast, and the stored type
        // and the success panel stay as they were.
        start(1);

        click(R.id.image_get_two);

        waitFor(() -> activity.getString(R.string.s_common_unable_refresh).equals(lastToast()));
        assertEquals(1, PreferenceManager.getInstance().getTigerType());
        assertEquals(View.VISIBLE, view(R.id.rel_luck_sucess).getVisibility());
    }

    @Test
    public void spinAfterTheAdAlwaysWins() throws Exception {
        TestAds.fill(true);
        // Type 11 reopens on the losing panel; image_again plays the filled ad and brings back the
        // wheels for a second spin.
        start(11);
        assertEquals(View.VISIBLE, view(R.id.rel_luck_failed).getVisibility());

        click(R.id.image_again);
        waitFor(() -> view(R.id.ll_wheel_view).getVisibility() == View.VISIBLE);
        click(R.id.image_start_go);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));

        int type = PreferenceManager.getInstance().getTigerType();
        assertEquals(View.VISIBLE, view(R.id.rel_luck_banner).getVisibility());
        assertEquals(PRIZES[type] + " BooCoins", text(R.id.text_banner_boocoins));
        // every draw of the second chance is a prize
        Method draw = BoomojiTigeractivity.class.getDeclaredMethod("getSucessChance");
        draw.setAccessible(true);
        // Calling the non-public draw 2000 times makes it unlikely that a zero result slips by;
        // setAccessible lets reflection reach it.
        for (int i = 0; i < 2000; i++) {
            assertNotEquals(0, draw.invoke(activity));
        }
    }

    @Test
    public void refusedCollectionKeepsTheScreen() throws Exception {
        start(2);
        // The server records today's spin only after the screen has opened on the 20-coin result,
        // so the collect request below is refused: the toast shows, the screen stays open and the
        // local balance stays at 100.
        spinElsewhere();

        click(R.id.image_get_coin);

        waitFor(() -> activity.getString(R.string.s_common_unable_refresh).equals(lastToast()));
        assertFalse(activity.isFinishing());
        assertEquals(100, BooMojiApplication.getLocalData().getLong("userboocoins"));
    }
}
