package com.telmetia.boomoji.coins.tiger.service;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.reactivex.Observable;

/**
 * Retrofit client of the coin server: balance, coin orders and treasure boxes. Retrofit requires
 * the trailing slash.
 */
public class PayServer extends BooRepository {

    private static final String URL = "https://coins.shop.example/v1/";

    /**
     * Each call builds a new PayApi proxy from baseRetrofit().
     */
    public PayApi getPayApi() {
        return baseRetrofit().create(PayApi.class);
    }

    /**
     * The signed-in user's balance: {"code":200,"data":{"coins":n}}.
     */
    public Observable<JSONObject> getCoin() {
        return getPayApi().getCoin(PreferenceManager.getInstance().getRegisterBooId());
    }

    @Override
    protected String getBaseUrl() {
        return URL;
    }
}
