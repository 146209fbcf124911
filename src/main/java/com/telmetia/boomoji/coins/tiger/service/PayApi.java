package com.telmetia.boomoji.coins.tiger.service;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.coins.model.TreasureBoxModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths are relative to PayServer's base URL. Every answer carries "code" (200 when done) and, when
 * not done, "errmsg".
 */
public interface PayApi {
    @GET("coins")
    Observable<JSONObject> getCoin(@Query("booid") String booid);

    /**
     * Body {"booid","goods_id","pay_type"}; answer data {"order_id","goods_id"}. Code 45010: the
     * goods can't be bought again.
     */
    @POST("order/create")
    Observable<JSONObject> createOrder(@Body JSONObject order);

    /**
     * Body {"booid","order_id","receipt"}; answer data {"boocoins" bought,"f_charge" first-charge
     * bonus,"coins" new balance}.
     */
    @POST("order/verify")
    Observable<JSONObject> verifyOrder(@Body JSONObject receipt);

    @GET("giftbox")
    Observable<TreasureBoxModel> getTreasureBox(@Query("booid") String booid);

    /**
     * Body {"booid","name"}: claims the box and adds its coins to the balance.
     */
    @POST("giftbox/open")
    Observable<JSONObject> openTreasureBox(@Body JSONObject box);
}
