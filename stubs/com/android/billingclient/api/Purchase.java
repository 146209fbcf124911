// Stand-in for com.android.billingclient.api.Purchase of Google Play Billing Library 1.x (not served). A purchase
// is read from the JSON the store hands out, as in 1.x; the com.nx.pay.subscribe.BillingManager stand-in makes it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String mOriginalJson;
    private final JSONObject mParsedJson;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mParsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getSku() {
        return mParsedJson.optString("productId");
    }

    public String getPurchaseToken() {
        return mParsedJson.optString("purchaseToken");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + mOriginalJson;
    }
}
