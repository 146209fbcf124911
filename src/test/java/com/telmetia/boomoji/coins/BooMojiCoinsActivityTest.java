/*
 * Runs the coin shop activity against the BackendRule server, with TestStore deciding which
 * product purchases go through. setUp registers the user, zeroes the local balance, clears sticky
 * events and puts 500 coins on the server. Each test then calls start with its treasure box JSON,
 * which has to reach the server before the activity loads. Server replies arrive asynchronously,
 * so the helpers wait on the main looper for views, dialogs and balances. The tests trace coin
 * sums from 500 through box rewards, pack purchases and the first charge bonus.
 */
package com.telmetia.boomoji.coins;

import static com.telmetia.boomoji.coins.Waits.lastToast;
import static com.telmetia.boomoji.coins.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.coins.fragment.CoinsResultFragment;
import com.telmetia.boomoji.coins.fragment.TreasureBoxFragment;
import com.telmetia.boomoji.games.event.DownCoinsEvent;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.nx.pay.TestStore;

import java.time.Duration;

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
 * The coin shop as HomeUnityFragment opens it, against the coin server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BooMojiCoinsActivityTest {
    private static final String BOOID = "7001";
    /**
     * Product codes of the pack list in display order. pack waits until the list shows this many
     * rows, and pack(i) indexes that order.
     */
    private static final String[] PACKS = {"100099", "100299", "100499", "100999", "101999", "104999"};
    @Rule
    public final BackendRule backend = new BackendRule();
    private ActivityController<BooMojiCoinsActivity> controller;
    private BooMojiCoinsActivity activity;

    @Before
    public void setUp() throws Exception {
        PreferenceManager.getInstance().setRegisterBooId(BOOID);
        // The local balance starts at 0, so reaching 500 proves it was read from the server.
        BooMojiApplication.getLocalData().setLong("userboocoins", 0);
        // EventBus.getDefault is one process-wide bus and sticky events outlive a test, so they
        // are removed before tests read DownCoinsEvent.
        EventBus.getDefault().removeAllStickyEvents();
        backend.server().setCoins(BOOID, 500);
    }

    @After
    public void tearDown() {
        // runs what the last click left queued (ButterKnife re-enables all clicks from there)
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        // Forgets the products marked as paid, so a payFor in one test does not let another test's
        // purchase through.
        TestStore.clear();
    }

    /**
     * The boxes go to the server first because the activity requests them while starting.
     * treasureBoxModel being set marks that reply as handled.
     */
    private void start(JSONObject boxes) throws Exception {
        backend.server().setTreasureBoxes(BOOID, boxes.toJSONString());
        controller = Robolectric.buildActivity(BooMojiCoinsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BooMojiCoinsActivity.class)).setup();
        activity = controller.get();
        waitFor(() -> activity.treasureBoxModel != null);
    }

    /**
     * Box one has its own countdown and a reward of 20. Boxes two to four reward 50, 100 and 200
     * and need 1, 3 and 5 friends, with days always at 3 of 3. sign_days is fixed at 4.
     */
    private static JSONObject boxes(long box1LeftSec, boolean box1Got, boolean box2Got, int box2Friends, int box3Friends) {
        return new JSONObject().fluentPut("sign_days", 4)
                .fluentPut("giftbox_1", new JSONObject().fluentPut("left_sec", box1LeftSec).fluentPut("boocoins", 20).fluentPut("is_got", box1Got))
                .fluentPut("giftbox_2", box(50, box2Got, box2Friends, 1))
                .fluentPut("giftbox_3", box(100, false, box3Friends, 3))
                .fluentPut("giftbox_4", box(200, false, 0, 5));
    }

    private static JSONObject box(int coins, boolean got, int friends, int friendTotal) {
        return new JSONObject().fluentPut("boocoins", coins).fluentPut("is_got", got).fluentPut("is_boo_active", true)
                .fluentPut("friend_present", friends).fluentPut("friend_total", friendTotal)
                .fluentPut("days_present", 3).fluentPut("days_total", 3);
    }

    /**
     * Waits for a fragment tagged with the class's simple name, then casts it to that class.
     */
    private <T extends Fragment> T dialog(Class<T> type) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Waits until all six rows are laid out, then returns the child at index.
     */
    private View pack(int index) throws Exception {
        waitFor(() -> activity.easyRecyclerView.getChildCount() == PACKS.length);
        return activity.easyRecyclerView.getChildAt(index);
    }

    @Test
    public void showsPacksBalanceAndCountingBox() throws Exception {
        // Box one has 30 s left and nothing is claimed.
        start(boxes(30, false, false, 0, 0));

        View first = pack(0);
        assertEquals("100", ((TextView) first.findViewById(R.id.coins_item_coins_tv)).getText().toString());
        assertEquals("the store's price", "$0.99", ((TextView) first.findViewById(R.id.coins_item_price_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.tv.getVisibility());
        // 500 arrives from the server into the local store and into the sticky DownCoinsEvent.
        waitFor(() -> BooMojiApplication.getLocalData().getLong("userboocoins") == 500);
        assertEquals(500, EventBus.getDefault().getStickyEvent(DownCoinsEvent.class).boocoins);
        // box one counts down and is the only highlighted box
        waitFor(() -> activity.treasureBoxLoggedInSizeTv.getText().toString().matches("00:00:[0-3]\\d"));
        assertEquals(View.GONE, activity.coinsTreasureBoxQuestionOneIv.getVisibility());
        assertEquals(View.VISIBLE, activity.coinsTreasureBoxQuestionTwoIv.getVisibility());
        // An alpha of 153 against the full 255 marks box two as not the highlighted box.
        assertEquals(153, activity.coinsTreasureBoxTwoIv.getImageAlpha());
    }

    @Test
    public void claimedBoxesCountAsCompleteSoTheNextBoxIsTheStage() throws Exception {
        // box two is claimed although its friend count (0 of 1) never reached the total
        start(boxes(0, true, true, 0, 1));

        // With boxes one and two claimed, box three is at full alpha 255 and box four is dimmed to
        // 153. sign_days 4 produces the logged in text.
        assertEquals(255, activity.coinsTreasureBoxThreeIv.getImageAlpha());
        assertEquals(View.GONE, activity.coinsTreasureBoxQuestionThreeIv.getVisibility());
        assertEquals(153, activity.coinsTreasureBoxFourIv.getImageAlpha());
        assertEquals(View.VISIBLE, activity.coinsTreasureBoxQuestionTwoIv.getVisibility());
        assertEquals("Logged in for 4 days", activity.treasureBoxLoggedInSizeTv.getText().toString());

        // Box three's dialog spells out friend_present 1 of friend_total 3, days 3 of 3, and
        // is_boo_active as yes.
        activity.coinsTreasureBoxThreeIv.performClick();
        assertEquals("Friends: 1/3\nDays logged in: 3/3\nBooMoji created: yes",
                text(dialog(TreasureBoxFragment.class), R.id.treasure_dialog_content_tv));
    }

    @Test
    public void openingAReadyBoxAddsItsCoins() throws Exception {
        // Box one is ready, with 0 s left and not yet claimed.
        start(boxes(0, false, false, 0, 0));
        waitFor(() -> BooMojiApplication.getLocalData().getLong("userboocoins") == 500);

        activity.coinsTreasureBoxOneIv.performClick();

        TreasureBoxFragment opened = dialog(TreasureBoxFragment.class);
        // The 20-coin reward is added once in each place: 500 + 20 = 520 locally, in the sticky
        // event and on the server. The model also marks box one as got.
        assertEquals("You got 20 BooCoins!", text(opened, R.id.treasure_dialog_content_tv));
        assertEquals(520, BooMojiApplication.getLocalData().getLong("userboocoins"));
        assertEquals(520, EventBus.getDefault().getStickyEvent(DownCoinsEvent.class).boocoins);
        assertEquals(520, backend.server().getCoins(BOOID));
        assertTrue(activity.treasureBoxModel.getData().getGiftbox_1().isIs_got());
        assertEquals(View.VISIBLE, activity.coinsTreasureBoxQuestionOneIv.getVisibility());
        assertEquals(View.GONE, activity.rlLoading.getVisibility());
    }

    @Test
    public void refusedOpeningKeepsTheBalance() throws Exception {
        start(boxes(0, false, false, 0, 0));
        waitFor(() -> BooMojiApplication.getLocalData().getLong("userboocoins") == 500);
        // opened elsewhere meanwhile: the server refuses a second opening
        backend.server().setTreasureBoxes(BOOID, boxes(0, true, false, 0, 0).toJSONString());

        // The activity still holds the model from start, where box one is unclaimed, so it tries
        // to open it and the server refuses.
        activity.coinsTreasureBoxOneIv.performClick();

        waitFor(() -> activity.rlLoading.getVisibility() == View.GONE);
        // The refusal shows as the network toast, and both the balance and the model stay as they
        // were.
        assertEquals(activity.getString(R.string.s_common_network_disconnected), lastToast());
        assertEquals(500, BooMojiApplication.getLocalData().getLong("userboocoins"));
        assertFalse(activity.treasureBoxModel.getData().getGiftbox_1().isIs_got());
    }

    @Test
    public void paidPacksAddCoinsAndTheFirstChargeBonusOnce() throws Exception {
        // Marks pack 0's product, PACKS[0] under the app prefix, as paid.
        TestStore.payFor("com.telmetia.boomoji.100099");
        start(boxes(30, false, false, 0, 0));

        pack(0).performClick();
        CoinsResultFragment result = dialog(CoinsResultFragment.class);
        assertEquals("Purchase complete", text(result, R.id.dialog_title_tv));
        assertEquals("You got 100 BooCoins!", text(result, R.id.dialog_content_tv));
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.dialog_first_bug_tv).getVisibility());
        // 700 = 500 + 100 for the pack + another 100, with the first charge line visible.
        assertEquals(700, BooMojiApplication.getLocalData().getLong("userboocoins"));
        result.dismiss();
        // Waits until this dialog is gone, so the next dialog call finds the new result and not
        // this one.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("CoinsResultFragment") == null);

        pack(0).performClick();
        result = dialog(CoinsResultFragment.class);
        assertEquals(View.GONE, result.getView().findViewById(R.id.dialog_first_bug_tv).getVisibility());
        // The second purchase of the same pack adds only 100, from 700 to 800, and hides the first
        // charge line.
        assertEquals(800, BooMojiApplication.getLocalData().getLong("userboocoins"));
        assertEquals(800, EventBus.getDefault().getStickyEvent(DownCoinsEvent.class).boocoins);
    }

    @Test
    public void unpaidPackShowsTheFailedResult() throws Exception {
        start(boxes(30, false, false, 0, 0));

        // There is no payFor in this test, so pack 2's purchase does not go through.
        pack(2).performClick();

        CoinsResultFragment result = dialog(CoinsResultFragment.class);
        assertEquals("Purchase not completed", text(result, R.id.dialog_title_tv));
        // Here the first charge line is INVISIBLE rather than GONE, and the server balance is
        // untouched.
        assertEquals(View.INVISIBLE, result.getView().findViewById(R.id.dialog_first_bug_tv).getVisibility());
        assertEquals(500, backend.server().getCoins(BOOID));
    }

    @Test
    public void resultArrivingWhileStoppedIsShownOnReturn() throws Exception {
        TestStore.payFor("com.telmetia.boomoji.100299");
        start(boxes(30, false, false, 0, 0));

        pack(1).performClick();
        // Stopping right after the click lets the purchase finish while the activity is stopped.
        // 500 + 300 + the 100 first charge bonus gives 900, but no dialog is added yet.
        controller.pause().stop();
        waitFor(() -> BooMojiApplication.getLocalData().getLong("userboocoins") == 900);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CoinsResultFragment"));

        // The result dialog is added only once the activity is resumed.
        controller.restart().resume();
        assertEquals("You got 300 BooCoins!", text(dialog(CoinsResultFragment.class), R.id.dialog_content_tv));
    }

    @Test
    public void bannerPackSellsOnce() throws Exception {
        // The banner's product is not in PACKS. Paying for it moves the server from 500 to 850.
        TestStore.payFor("com.telmetia.boomoji.100199");
        start(boxes(30, false, false, 0, 0));
        // The first page inside the banner's first child is the clickable pack.
        View page = ((ViewGroup) activity.banner.getChildAt(0)).getChildAt(0);

        page.performClick();
        dialog(CoinsResultFragment.class).dismiss();
        assertEquals(850, backend.server().getCoins(BOOID));
        // Runs a second's worth of queued and delayed main looper work before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        page.performClick();
        // The second tap is refused with a toast, and the server keeps 850.
        waitFor(() -> "You can't buy this pack again.".equals(lastToast()));
        assertEquals(850, backend.server().getCoins(BOOID));
    }

    @Test
    public void payChoiceIsARadioPairAndWechatNeedsItsApp() throws Exception {
        start(boxes(30, false, false, 0, 0));
        // Pack 3 is not paid, so its failed result is dismissed before the payment choice is
        // tested.
        pack(3).performClick();
        dialog(CoinsResultFragment.class).dismiss();

        // Tapping a row checks its own box and clears the other one.
        activity.findViewById(R.id.wchat_cl).performClick();
        assertTrue(activity.wchatCheckbox.isChecked());
        assertFalse(activity.alipayCheckbox.isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        // Committing with the wechat option ends in a toast when its app is missing, and the
        // loading overlay is hidden again.
        activity.dialogCommitTv.performClick();

        waitFor(() -> "WeChat is not installed.".equals(lastToast()));
        assertEquals(View.GONE, activity.rlLoading.getVisibility());
        activity.findViewById(R.id.alipay_cl).performClick();
        assertTrue(activity.alipayCheckbox.isChecked());
        assertFalse(activity.wchatCheckbox.isChecked());
    }
}
