package com.telmetia.boomoji.home.homeunity.service;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.home.homeunity.model.newmodel.HomeResResponseData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Home resource endpoints of the resource server, answering the {code, data, errmsg} envelope.
 */
public interface HomeDesignApi {

    /**
     * "data" holds the catalog's current "res_version".
     */
    @GET("home/check_version")
    Observable<JSONObject> checkHomeResVersion(@Query("res_version") int resVersion, @Query("platform") String platform,
                                               @Query("app_type") String appType);

    /**
     * "data" is the list of home resource types, each with its resources in "info". A gender of 0
     * asks for every gender.
     */
    @GET("home/list")
    Observable<JSONObject> getHomeResInfo(@Query("app_version") String appVersion, @Query("platform") String platform,
                                          @Query("gender") int gender, @Query("app_type") String appType);

    /**
     * The resource groups of the given comma-joined types.
     */
    @GET("home/types")
    Observable<JSONObject> getHomeResByTypes(@Query("platform") String platform, @Query("app_type") String appType,
                                             @Query("types") String types);

    /**
     * The same list as getHomeResInfo, for blocking callers.
     */
    @GET("home/list")
    Call<HomeResponse<List<HomeResResponseData>>> getHomeResource(@Query("platform") String platform,
                                                                 @Query("app_type") String appType,
                                                                 @Query("app_version") String appVersion,
                                                                 @Query("gender") int gender);
}
