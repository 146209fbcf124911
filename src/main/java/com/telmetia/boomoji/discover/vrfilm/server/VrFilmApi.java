package com.telmetia.boomoji.discover.vrfilm.server;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * VR theater endpoints of the resource server, answering the {code, data, errmsg} envelope.
 */
public interface VrFilmApi {

    @GET("theater/check_version")
    Observable<JSONObject> checkVersion(@Query("res_version") int resVersion, @Query("platform") String platform,
                                        @Query("app_type") String appType);

    /**
     * "data" is the list of theater types, each with its films in "info".
     */
    @GET("theater/list")
    Observable<JSONObject> getTheaters(@Query("platform") String platform, @Query("app_type") String appType);
}
