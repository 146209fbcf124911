/*
 * Declares Retrofit subscription endpoints: three POSTs send purchase, query and update-check
 * bodies and all answer with SubSucessInfo, a GET performs app sync, and a POST sends FcmInfo.
 * Each returns an RxJava Observable, so the request runs only when subscribed.
 */
package com.telmetia.boomoji.subscription.service;

import com.telmetia.boomoji.Friends.service.response.BaseRes;
import com.telmetia.boomoji.subscription.info.FcmInfo;
import com.telmetia.boomoji.subscription.info.FcmSucessInfo;
import com.telmetia.boomoji.subscription.info.QuerySubInfo;
import com.telmetia.boomoji.subscription.info.SubPurchaseInfo;
import com.telmetia.boomoji.subscription.info.SubSucessInfo;
import com.telmetia.boomoji.subscription.info.SubUpdateInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SubApi {
    @POST("sub/v1/sub/set ")
    Observable<SubSucessInfo> purchase_sub(@Body SubPurchaseInfo purchaseInfo);

    @POST("sub/v1/sub/get ")
    Observable<SubSucessInfo> query_sub(@Body QuerySubInfo querySubInfo);

    @POST("sub/v1/check ")
    Observable<SubSucessInfo> update_check(@Body SubUpdateInfo querySubInfo);


    /**
     * Sends no query or body; the reply parses into the shared BaseRes.
     */
    @GET("api/app_sync")
    Observable<BaseRes> doAppSync();


    @POST("api/fcm_sync")
    Observable<FcmSucessInfo> updatFcm(@Body FcmInfo subUpdateInfo);
}
