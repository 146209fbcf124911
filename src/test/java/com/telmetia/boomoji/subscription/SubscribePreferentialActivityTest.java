package com.telmetia.boomoji.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.nx.pay.subscribe.TestStore;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.manager.dipperhelp.statistics.Statistics;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The discount paywall against the billing stand-in (unpaid unless a test offers a product to buy) and the
 * backend's subscription check, which alone decides whether a purchase counts.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribePreferentialActivityTest {

    private static final String YEARLY = "com.telmetia.boomoji.yearly01";

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // the paywall opens over a screen of the app, which is in the foreground: its session started
        Statistics.instance().doEnterForeground();
    }

    @After
    public void tearDown() {
        TestStore.clear();
    }

    private static String text(SubscribePreferentialActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_text)).getText().toString();
    }

    /**
     * Idles the main looper until the presenter's server check has answered.
     */
    private static void awaitSubscription(boolean expected) throws InterruptedException {
        for (int i = 0; i < 500 && PreferenceManager.getInstance().getSubPurchase() != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(expected, PreferenceManager.getInstance().getSubPurchase());
    }

    @Test
    public void unpaidStoreShowsItsPriceAndThePurchaseEndsCancelled() throws InterruptedException {
        SubscribePreferentialActivity activity = Robolectric.buildActivity(SubscribePreferentialActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.s_var_sale_year, "3", "$2.99"), text(activity, R.id.price_title_tv));
        assertFalse("the loading spinner is hidden", ShadowDialog.getLatestDialog().isShowing());

        Thread.sleep(1000); // AppUtil.isFastDoubleClick: Continue takes one tap a second
        activity.onClick(activity.findViewById(R.id.text_continue_view));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.s_cancel_p), lastToast());
        assertNull(TestStore.ownedToken(YEARLY));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void purchaseCountsOnlyOnceTheServerHoldsItPaid() throws Exception {
        TestStore.offer(YEARLY, "$49.99", 49990000L, "P3D");
        SubscribePreferentialActivity activity = Robolectric.buildActivity(SubscribePreferentialActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the yearly offer is shown per week: 49.99 / 52 with one decimal
        assertEquals(View.VISIBLE, activity.findViewById(R.id.desc_bottom_only_ll).getVisibility());
        assertEquals("$1.0", text(activity, R.id.desc_bottom_only_tv));
        assertEquals(activity.getString(R.string.s_var_sale_year, "3", "$49.99"), text(activity, R.id.price_title_tv));

        // the store sells it, but the server does not know the purchase as paid: a subscription the
        // device still records is dropped
        PreferenceManager.getInstance().setSubPurchase(true);
        Thread.sleep(1000); // AppUtil.isFastDoubleClick: Continue takes one tap a second
        activity.onClick(activity.findViewById(R.id.text_continue_view));
        shadowOf(Looper.getMainLooper()).idle();
        String token = TestStore.ownedToken(YEARLY);
        assertNotNull(token);
        awaitSubscription(false);
        assertFalse(activity.isFinishing());

        // once it is paid, restoring the purchase subscribes
        backend.setPaid(YEARLY, token, System.currentTimeMillis() + 3600_000L);
        TextView policy = activity.findViewById(R.id.text_des_sub);
        Spanned spanned = (Spanned) policy.getText();
        int restore = spanned.toString().indexOf("restore purchase");
        Thread.sleep(1000); // DevUtil.isFastClick: one restore a second
        spanned.getSpans(restore, restore + 1, ClickableSpan.class)[0].onClick(policy);
        awaitSubscription(true);
        assertEquals(activity.getString(R.string.s_restore_success), lastToast());
    }
}
