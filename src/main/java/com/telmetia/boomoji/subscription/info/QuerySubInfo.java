package com.telmetia.boomoji.subscription.info;

/**
 * Body of the subscription query (SubApi.query_sub), which no screen sends yet: the purchase to
 * look up, {"data": {"package_name", "sku", "token"}} as in the check.
 */
public class QuerySubInfo {

    public SubUpdateInfo.DataBean data;
}
