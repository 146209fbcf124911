// Stand-in for com.android.billingclient.api.BillingClient of Google Play Billing Library 1.x (only 4.0.0 and
// later are served, with another API). The app reads only these constants; the billing work is done by the
// com.nx.pay.subscribe.BillingManager stand-in.
package com.android.billingclient.api;

public class BillingClient {

    /** Product types, as passed to the purchase flow and the sku details query. */
    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Response codes of the billing service. */
    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
    }
}
