package com.telmetia.boomoji.character.api;

import com.telmetia.boomoji.user.net.BooRepository;

/**
 * Retrofit client for the shop API. Retrofit requires the trailing slash.
 */
public class ShoppingService extends BooRepository {

    private static final String URL = "https://coins.shop.example/v1/";

    /**
     * Each call builds a new ShoppingApi proxy from baseRetrofit().
     */
    public ShoppingApi getShoppingApi() {
        return baseRetrofit().create(ShoppingApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return URL;
    }
}
