package com.nx.pay.subscribe;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Test-only access to the billing stand-in: a product the store offers, and the purchases the
 * user made through it.
 */
public final class TestStore {

    private TestStore() {
    }

    public static void offer(String sku, String price, long priceMicros, String freeTrialPeriod) throws JSONException {
        BillingManager.sTestOffers.put(sku, new SkuDetails(new JSONObject().put("productId", sku).put("price", price)
                .put("price_amount_micros", priceMicros).put("price_currency_code", "USD")
                .put("freeTrialPeriod", freeTrialPeriod).toString()));
    }

    /**
     * The purchase token of the user's purchase of sku, or null.
     */
    public static String ownedToken(String sku) {
        for (Purchase purchase : BillingManager.sOwned) {
            if (purchase.getSku().equals(sku)) {
                return purchase.getPurchaseToken();
            }
        }
        return null;
    }

    public static void clear() {
        BillingManager.sTestOffers.clear();
        BillingManager.sOwned.clear();
    }
}
