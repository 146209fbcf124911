/*
 * Declares three GET calls on the game endpoints, each returning the raw JSON answer as an RxJava
 * Observable. Every call carries the platform and app type, and checkVersion also sends the stored
 * resource version.
 */
package com.telmetia.boomoji.discover.game.server;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Game endpoints of the resource server. Every answer is the server's {code, data, errmsg}
 * envelope.
 */
public interface GameTabApi {

    /**
     * res_version is the version of the games stored on the device.
     */
    @GET("game/check_version")
    Observable<JSONObject> checkVersion(@Query("res_version") int resVersion, @Query("platform") String platform,
                                        @Query("app_type") String appType);

    @GET("game/list")
    Observable<JSONObject> getGameList(@Query("platform") String platform, @Query("app_type") String appType);

    @GET("game/info")
    Observable<JSONObject> getGameData(@Query("game_id") String gameId, @Query("platform") String platform,
                                       @Query("app_type") String appType);
}
