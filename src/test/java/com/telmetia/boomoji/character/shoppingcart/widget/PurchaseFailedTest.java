/*
 * Drives the avatar editor from the store's pick of a hat to the cart, then lowers the server
 * balance below the price so the purchase is refused. It checks both exits of the failed dialog.
 * Setup has to come first, because the editor and cart read these while starting: a registered
 * booId, a unityclass instance, an avatar info file and a stored hat. The tap and waitFor helpers
 * advance the main looper in small steps while background calls finish.
 */
package com.telmetia.boomoji.character.shoppingcart.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The avatar editor's cart when the shop server refuses the purchase (the coins were spent
 * elsewhere): the failed dialog offers to try again or to leave the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFailedTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aRefusedPurchaseOffersToTryAgainOrToLeave() throws Exception {
        // The same id names the server's coin account below, so the cart and the server deal with
        // one user.
        PreferenceManager.getInstance().setRegisterBooId("10000001");
        // Later steps read and write curretnjson through getMunityclass, so an instance has to
        // exist before the editor starts.
        if (unityclass.getMunityclass() == null) {
            new unityclass(RuntimeEnvironment.getApplication(), MyUnityPlayer.getInstance(RuntimeEnvironment.getApplication()));
        }
        File avatar = new File(new BundlePathManager().getuserInfoPathNew());
        // FileWriter does not create directories, so the parent path is made first.
        avatar.getParentFile().mkdirs();
        new FileWriter(avatar).append("{\"gender\":\"1\"}").close();
        BooMojiApplication.getLocalData().setString(Constant.SEX, "1");
        StoreLocalData hat = new StoreLocalData();
        hat.setUid("hat");
        hat.setShowName("Hat");
        hat.setU3dType(301);
        hat.setPrice(30);
        hat.setLocalBundlePath("/bundles/hat");
        // Stored before the editor starts. put also fills in the hat's id, which the status check
        // near the end reads back.
        BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class).put(Collections.singletonList(hat));
        backend.server().setCoins("10000001", 100);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CharacterNewActivity.class)
                .putExtra(CharacterNewActivity.FROM_TYPE, CharacterNewActivity.TYPE_ONE);
        CharacterNewActivity editor = Robolectric.buildActivity(CharacterNewActivity.class, intent).setup().get();
        // the store's pick of the hat (StoreFragment), then the cart button
        editor.showPurchaseView("301", "/bundles/hat", 30, 0);
        tap(editor.findViewById(R.id.character_purchase_ll));
        Fragment cart = editor.getSupportFragmentManager().findFragmentByTag("ShoppingCartFragment");
        TextView coins = cart.getView().findViewById(R.id.shopping_cart_coins_tv);
        // The cart shows the server balance of 100, which is above the hat's price of 30.
        waitFor(() -> "100".equals(coins.getText().toString()));

        // With 10 left on the server, buying the 30-coin hat is refused even though the cart still
        // shows 100.
        backend.server().setCoins("10000001", 10);
        tap(cart.getView().findViewById(R.id.shopping_cart_buy_tv));
        waitFor(() -> failed(cart) != null);
        assertTrue(failed(cart).getDialog().isShowing());
        // Set to a non-empty value so the later assertEquals proves that try again clears it.
        unityclass.getMunityclass().curretnjson = "{}";
        tap(failed(cart).getView().findViewById(R.id.btn_try_again));
        // failed returns null once the dialog is gone from the cart's child fragments.
        assertNull(failed(cart));
        assertEquals("", unityclass.getMunityclass().curretnjson);
        // try again reads the balance anew
        waitFor(() -> "10".equals(coins.getText().toString()));
        // The refused hat keeps status 0 in the store.
        assertEquals(0, BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class).get(hat.getId()).getStatus());

        // a stale balance lets the cart try once more; the home button leaves the editor
        BooMojiApplication.getLocalData().setLong("userboocoins", 100);
        tap(cart.getView().findViewById(R.id.shopping_cart_buy_tv));
        waitFor(() -> failed(cart) != null);
        assertFalse(editor.isFinishing());
        tap(failed(cart).getView().findViewById(R.id.btn_back_home));
        assertTrue(editor.isFinishing());
    }

    /**
     * Looks up the failed dialog among the cart's child fragments by its simple class name as tag.
     * Null means it is not showing.
     */
    private static DialogFragment failed(Fragment cart) {
        return (DialogFragment) cart.getChildFragmentManager().findFragmentByTag(PurchaseFailedDialogFragment.class.getSimpleName());
    }

    /**
     * A tap the one-tap-a-second guard (DevUtil.isFastClick) lets through, and what it queued.
     */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(1000);
        // performClick returns true only when a click listener ran, so this also fails on a view
        // that ignores taps.
        assertTrue(view.performClick());
        // 50 ms of looper time runs what the click posted, including short delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls for up to 10 s of wall time. Each round advances the main looper 20 ms so posted
        // results land, then sleeps 20 ms so background threads can finish. An exception from done
        // ends the wait and fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
