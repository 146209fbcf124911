package com.telmetia.boomoji.coins.tiger.service;

import com.telmetia.boomoji.user.net.BooRepository;

/**
 * Retrofit client of the lucky slot's coin endpoints, on the coin server.
 */
public class TigerService extends BooRepository {

    private static final String URL = "https://coins.shop.example/v1/";

    public TigerApi getTigerApi() {
        return baseRetrofit().create(TigerApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return URL;
    }
}
