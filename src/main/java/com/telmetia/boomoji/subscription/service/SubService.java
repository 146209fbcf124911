/*
 * Exposes SubApi clients built from BooRepository's Retrofit, pointed at the same base URL as
 * CheckReleaseService.
 */
package com.telmetia.boomoji.subscription.service;

import com.telmetia.boomoji.user.net.BooRepository;

public class SubService   extends BooRepository {
   private  static final String URL = "https://subscription-api.example/";

    @Override
    protected String getBaseUrl() {
        return URL;
    }

    public SubApi getSubApi() {


            // Retrofit returns a new proxy on every call.
            return baseRetrofit().create(SubApi.class);

    }
}
