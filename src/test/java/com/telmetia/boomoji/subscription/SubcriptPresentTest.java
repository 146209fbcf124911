/*
 * Tests SubcriptPresent's three server checks (checkBuySub, setUpdatePurchase and setCheckSub)
 * against BackendRule, where setPaid decides which sku and token the server treats as paid and
 * until when. The recording view turns each callback into one string in results. await clears that
 * list, runs the main looper until an answer lands, and returns the first one, so each presenter
 * call is followed by one await before the next. After some answers the tests also read
 * PreferenceManager and the app's local data to see which subscription state the presenter stored.
 */
package com.telmetia.boomoji.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.subscription.event.info.SubSkuBean;
import com.telmetia.boomoji.subscription.info.SubUpdateInfo;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The server's subscription check through SubcriptPresent, against the backend stand-in: a
 * purchase counts only while the server says it is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class SubcriptPresentTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Each recorded callback adds one entry. await returns only the first, so a second callback
     * for the same check shows only in results.size(), as the restore test checks.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * onError records nothing, so a failed check leaves results empty and await fails after its
     * ten-second wait instead of returning.
     */
    private final SubcriptContract.View view = new SubcriptContract.View() {
        @Override
        public void showSubToast(String showMsg) {
            // The "toast " prefix lets the restore test tell a message apart from a sku answer.
            results.add("toast " + showMsg);
        }

        @Override
        public void checkBuySubResult(String sku, boolean isSub) {
            // checkBuySubResult and showSubSubcessUsbid record the same "sku flag" form, so the
            // assertions do not show which of the two answered. Note the swapped parameter order
            // in the second one.
            results.add(sku + " " + isSub);
        }

        @Override
        public void onError() {
        }

        @Override
        public void showSubSubcessUsbid(boolean issub, String sku) {
            results.add(sku + " " + issub);
        }
    };

    @Test
    public void checkBuySubIsUnpaidUntilTheServerHoldsThePurchasePaid() {
        SubcriptPresent present = new SubcriptPresent(view);
        // Nothing is paid for weekly/token-1 yet. The answer is reported under the third argument,
        // "yearly", not under the checked "weekly".
        present.checkBuySub("weekly", "token-1", "yearly");
        assertEquals("yearly false", await());

        // The expiry is one hour after the local clock. The next check counts as paid only while
        // that time is still ahead of the server's clock.
        backend.setPaid("weekly", "token-1", System.currentTimeMillis() + 3600_000L);
        present.checkBuySub("weekly", "token-1", "yearly");
        assertEquals("yearly true", await());
        // expired by the server's clock
        backend.setPaid("weekly", "token-1", System.currentTimeMillis() - 1000L);
        present.checkBuySub("weekly", "token-1", "yearly");
        assertEquals("yearly false", await());
    }

    @Test
    public void purchaseUpdateStoresTheStateTheServerAnswers() {
        SubcriptPresent present = new SubcriptPresent(view);
        // With no paid record, the answer is false and the stored subscription flag stays false.
        present.setUpdatePurchase(update("weekly", "t1"), "weekly");
        assertEquals("weekly false", await());
        assertFalse(PreferenceManager.getInstance().getSubPurchase());

        // Once the purchase is paid, the presenter stores true both in PreferenceManager and under
        // LocalData.ACTIVITY_SUB.
        backend.setPaid("weekly", "t1", System.currentTimeMillis() + 3600_000L);
        present.setUpdatePurchase(update("weekly", "t1"), "weekly");
        assertEquals("weekly true", await());
        assertTrue(PreferenceManager.getInstance().getSubPurchase());
        assertTrue(BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITY_SUB));
    }

    @Test
    public void restoreChecksEachPurchaseUntilOneIsPaid() {
        SubcriptPresent present = new SubcriptPresent(view);
        // The flag is set to true first so the test can see the failed restore clear it.
        PreferenceManager.getInstance().setSubPurchase(true);
        // The check starts at index 0. Neither purchase is paid, so the view gets the
        // expired-title toast and both stored flags go false.
        present.setCheckSub(Arrays.asList(sku("a", "1"), sku("b", "2")), 0);
        assertEquals("toast " + string(R.string.s_sub_expired_title), await());
        assertFalse(PreferenceManager.getInstance().getSubPurchase());
        assertFalse(BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITY_SUB));

        // only the second purchase is paid: the first is checked, then the second restores
        backend.setPaid("b", "2", System.currentTimeMillis() + 3600_000L);
        present.setCheckSub(Arrays.asList(sku("a", "1"), sku("b", "2")), 0);
        assertEquals("toast " + string(R.string.s_restore_success), await());
        assertTrue(PreferenceManager.getInstance().getSubPurchase());
        // The success toast is the first and only entry. Checking the unpaid "a" first therefore
        // gave the view no callback of its own.
        assertEquals(1, results.size());
    }

    /**
     * The next answer the view gets (the presenter asks on the io thread, answers on the main one).
     */
    private String await() {
        // Clearing first keeps an earlier check's answer from being returned. This works because
        // answers are posted to the main looper, which only this loop idles.
        results.clear();
        long end = System.currentTimeMillis() + 10_000L;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            // Idling runs the view callbacks that the presenter posts to the main thread from its
            // io thread.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives the io thread real time to finish its request between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertFalse("no answer from the server check", results.isEmpty());
        return results.get(0);
    }

    /**
     * Only the data block is filled in: package name, sku and token, which are what the server
     * check is given.
     */
    private static SubUpdateInfo update(String sku, String token) {
        SubUpdateInfo info = new SubUpdateInfo();
        SubUpdateInfo.DataBean data = new SubUpdateInfo.DataBean();
        data.setPackage_name("com.telmetia.boomoji");
        data.setSku(sku);
        data.setToken(token);
        info.setData(data);
        return info;
    }

    private static SubSkuBean sku(String sku, String token) {
        SubSkuBean bean = new SubSkuBean();
        bean.setmSku(sku);
        bean.setmPurchaseToken(token);
        return bean;
    }

    /**
     * The text is read from the test Application's resources, so it matches what the presenter
     * shows in its toast.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
