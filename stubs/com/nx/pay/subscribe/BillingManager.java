// Stand-in for com.nx.pay.subscribe.BillingManager of the maker's in-house payment SDK (not had), its wrapper
// around Google Play billing 1.x. No store can be reached here, so it answers unpaid: the connection comes up,
// the store offers every product the app asks for at one plain price that the stand-in holds (PRICE, with a
// three-day trial), holds no purchases, and every purchase flow ends as cancelled by the user.
// The only way to make it answer paid is sTestOffers below, package-private so that only test code in this
// package can fill it: an sku offered there can then be bought, and the purchase is kept for later queries.
package com.nx.pay.subscribe;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingManager {
    private static final String TAG = "BillingManager";

    /** The price of every product the store offers, unless a test offered it otherwise. */
    static final String PRICE = "$2.99";
    static final long PRICE_MICROS = 2990000L;

    /** Products that can be bought, by sku. Empty unless a test in this package fills it. */
    static final Map<String, SkuDetails> sTestOffers = new HashMap<>();
    /** What the user owns: purchases bought through an offer in this process. */
    static final List<Purchase> sOwned = new ArrayList<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BillingUpdatesListener mBillingUpdatesListener;
    private boolean mDestroyed;

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String token, int result);

        void onPurchasesUpdated(List<Purchase> purchases);

        void onPurchasesCancelled();

        void onBillingConnectedFailed(int responseCode);
    }

    public BillingManager(Activity activity, BillingUpdatesListener updatesListener) {
        mBillingUpdatesListener = updatesListener;
        // The connection comes up asynchronously; once it is, the owned purchases are reported.
        post(new Runnable() {
            @Override
            public void run() {
                mBillingUpdatesListener.onBillingClientSetupFinished();
                queryPurchases();
            }
        });
    }

    public void queryPurchases() {
        post(new Runnable() {
            @Override
            public void run() {
                mBillingUpdatesListener.onPurchasesUpdated(new ArrayList<>(sOwned));
            }
        });
    }

    public void querySkuDetailsAsync(final String itemType, final List<String> skuList, final SkuDetailsResponseListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                List<SkuDetails> details = new ArrayList<>();
                for (String sku : skuList) {
                    details.add(sTestOffers.containsKey(sku) ? sTestOffers.get(sku) : offered(sku, itemType));
                }
                Log.d(TAG, "querySkuDetailsAsync " + itemType + " " + skuList + ": " + details.size() + " offered");
                listener.onSkuDetailsResponse(BillingClient.BillingResponse.OK, details);
            }
        });
    }

    private static SkuDetails offered(String sku, String itemType) {
        try {
            return new SkuDetails(new JSONObject().put("productId", sku).put("type", itemType).put("price", PRICE)
                    .put("price_amount_micros", PRICE_MICROS).put("price_currency_code", "USD")
                    .put("freeTrialPeriod", "P3D").put("introductoryPrice", PRICE).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void initiatePurchaseFlow(String skuId, String billingType) {
        initiatePurchaseFlow(skuId, null, billingType);
    }

    /**
     * Buys skuId, replacing the subscriptions in oldSkus. A sku that no test offered cannot be bought, and the
     * flow ends as cancelled.
     */
    public void initiatePurchaseFlow(final String skuId, final ArrayList<String> oldSkus, final String billingType) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!sTestOffers.containsKey(skuId)) {
                    Log.d(TAG, "purchase flow for " + skuId + " ended: not purchased");
                    mBillingUpdatesListener.onPurchasesCancelled();
                    return;
                }
                Purchase purchase;
                try {
                    JSONObject json = new JSONObject();
                    json.put("orderId", "GPA." + UUID.randomUUID());
                    json.put("productId", skuId);
                    json.put("purchaseTime", System.currentTimeMillis());
                    json.put("purchaseToken", UUID.randomUUID().toString());
                    json.put("autoRenewing", BillingClient.SkuType.SUBS.equals(billingType));
                    purchase = new Purchase(json.toString());
                } catch (JSONException e) {
                    mBillingUpdatesListener.onBillingConnectedFailed(BillingClient.BillingResponse.BILLING_UNAVAILABLE);
                    return;
                }
                if (oldSkus != null) {
                    for (Iterator<Purchase> it = sOwned.iterator(); it.hasNext(); ) {
                        if (oldSkus.contains(it.next().getSku())) {
                            it.remove();
                        }
                    }
                }
                sOwned.add(purchase);
                mBillingUpdatesListener.onPurchasesUpdated(new ArrayList<>(sOwned));
            }
        });
    }

    public void destroy() {
        Log.d(TAG, "Destroying the manager.");
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void post(final Runnable task) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed) {
                    task.run();
                }
            }
        });
    }
}
