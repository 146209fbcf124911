package com.telmetia.boomoji.discover.sticker.service;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.home.homeunity.service.HomeInfo;
import com.telmetia.boomoji.home.homeunity.service.HomeResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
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

    /**
     * The resources of the given type (the home screen's "uires"), in groups with their "type".
     */
    @GET("resource/list")
    Call<HomeResponse<List<HomeInfo<StickerModel>>>> getUiResourceStickers(@Query("version") int version,
                                                                         @Query("platform") String platform,
                                                                         @Query("app_type") String appType,
                                                                         @Query("type") String type);
}
