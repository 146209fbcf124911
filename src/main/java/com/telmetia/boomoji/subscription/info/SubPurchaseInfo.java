package com.telmetia.boomoji.subscription.info;

/**
 * Body of the purchase report (SubApi.purchase_sub), which no screen sends yet: the purchase,
 * {"data": {"package_name", "sku", "token"}} as in the check.
 */
public class SubPurchaseInfo {

    public SubUpdateInfo.DataBean data;
}
