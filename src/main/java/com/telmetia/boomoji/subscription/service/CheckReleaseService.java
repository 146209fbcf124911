/*
 * Supplies the subscription base URL to BooRepository so its Retrofit instance can create
 * CheckReleaseApi clients.
 */
package com.telmetia.boomoji.subscription.service;

import com.telmetia.boomoji.user.net.BooRepository;

public class CheckReleaseService extends BooRepository {
    private  static final String URL = "https://subscription-api.example/";

    @Override
    protected String getBaseUrl() {
        return URL;
    }

    public CheckReleaseApi getApi() {


            // Retrofit builds a new proxy on every call.
            return baseRetrofit().create(CheckReleaseApi.class);

    }
}
