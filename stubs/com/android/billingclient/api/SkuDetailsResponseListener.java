// Stand-in for com.android.billingclient.api.SkuDetailsResponseListener of Google Play Billing Library 1.x (the
// served 4.x passes a BillingResult instead of the int response code).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
