package com.telmetia.boomoji.discover.photobooth.service;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Photo booth endpoints of the resource server, answering the {code, data, errmsg} envelope: the
 * editable photo booth (types and their items) and the system photo booths.
 */
public interface PhotoBoothApi {

    @GET("photobooth/check_version")
    Observable<JSONObject> checkVersion(@Query("res_version") int resVersion, @Query("platform") String platform,
                                        @Query("app_type") String appType);

    @GET("photobooth/types")
    Observable<JSONObject> getPhotoBoothTypes(@Query("version") int version, @Query("platform") String platform,
                                              @Query("app_type") String appType);

    /**
     * "data" is a list of groups, each with its "type" and its items in "info".
     */
    @GET("photobooth/list")
    Observable<JSONObject> getPhotoBoothByTypes(@Query("version") int version, @Query("platform") String platform,
                                                @Query("app_type") String appType, @Query("types") String types);

    @GET("photobooth/sys/check_version")
    Observable<JSONObject> checkSysVersion(@Query("res_version") int resVersion, @Query("platform") String platform,
                                           @Query("app_type") String appType);

    @GET("photobooth/sys/list")
    Observable<JSONObject> getPhotoSysByTypes(@Query("app_type") String appType, @Query("type") int type);
}
