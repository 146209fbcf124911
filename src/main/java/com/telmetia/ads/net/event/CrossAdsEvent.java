/*
 * An empty event with no fields. The banner and icon fragments re-run initView(false) when they
 * receive it.
 */
package com.telmetia.ads.net.event;

public class CrossAdsEvent {
}
