package com.telmetia.boomoji.subscription.info;

/**
 * A purchase the store reported, as the paywalls hand it to the server check.
 */
public class SubPayBean {

    private String productId;
    private String purchaseToken;
    private String packageName;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
