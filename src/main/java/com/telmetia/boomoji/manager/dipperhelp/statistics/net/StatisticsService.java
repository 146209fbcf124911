/*
 * Builds the StatisticsApi proxy from the Retrofit setup of BooRepository, with this class giving
 * the statistics base URL, and posts a JSON string to the upload endpoint. Nothing is sent until
 * the returned Observable is subscribed.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.net;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads the analytics sessions collected by Statistics.
 */
public class StatisticsService extends BooRepository {
    private static final String URL = "https://statistics-api.example/";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private StatisticsApi mApi;

    public StatisticsService() {
        mApi = baseRetrofit().create(StatisticsApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return URL;
    }

    public Observable<JSONObject> uploadStatisticsInfo(String info) {
        // The string becomes the body unchanged, typed as UTF-8 JSON; it is not checked to be
        // JSON.
        return mApi.uploadStatisticsInfo(RequestBody.create(JSON_TYPE, info));
    }
}
