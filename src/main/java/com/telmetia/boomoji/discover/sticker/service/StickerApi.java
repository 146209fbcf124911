package com.telmetia.boomoji.discover.sticker.service;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Sticker store endpoints of the resource server, answering the {code, data, errmsg} envelope.
 */
public interface StickerApi {

    @GET("sticker/check_version")
    Observable<JSONObject> checkVersion(@Query("res_version") int resVersion, @Query("platform") String platform,
                                        @Query("app_type") String appType);

    /**
     * "data" is the list of sticker types, each with its stickers in "info".
     */
    @GET("sticker/list")
    Observable<JSONObject> getStickers(@Query("platform") String platform, @Query("app_type") String appType);
}
