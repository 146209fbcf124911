package com.telmetia.boomoji.manager.dipperhelp.statistics.net;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StatisticsApi {
    /**
     * The body is the session record as JSON. The server answers {"code":"ok"} when it stored it.
     */
    @POST("statistics/v1/upload")
    Observable<JSONObject> uploadStatisticsInfo(@Body RequestBody info);
}
