package com.telmetia.boomoji.subscription.event.info;

/**
 * One owned subscription from the store: its sku and purchase token, checked with the server in
 * turn by SubcriptPresent.setCheckSub.
 */
public class SubSkuBean {

    private String mSku;
    private String mPurchaseToken;

    public String getmSku() {
        return mSku;
    }

    public void setmSku(String mSku) {
        this.mSku = mSku;
    }

    public String getmPurchaseToken() {
        return mPurchaseToken;
    }

    public void setmPurchaseToken(String mPurchaseToken) {
        this.mPurchaseToken = mPurchaseToken;
    }
}
