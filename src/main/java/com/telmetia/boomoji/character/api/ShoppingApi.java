package com.telmetia.boomoji.character.api;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The shop of the coin server: paths are relative to ShoppingService's base URL. Calls carry the
 * signed-in user's access token.
 */
public interface ShoppingApi {

    /**
     * What the user has bought.
     */
    @GET("shop/history")
    Observable<ProductResponseBean> purchaseHistory();

    /**
     * Body {"items": [{"res_type","res_name","res_version","gender","price"}]}: buys the items with
     * BooCoins; answer data {"coins"}, the balance left. Code 45020: not enough BooCoins.
     */
    @POST("shop/purchase")
    Observable<JSONObject> purchase(@Body JSONObject order);
}
