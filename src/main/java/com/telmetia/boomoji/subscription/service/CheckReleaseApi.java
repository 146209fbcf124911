/*
 * Declares the Retrofit release-check call: a GET whose four string arguments become query
 * parameters, with the parsed reply emitted through an RxJava Observable.
 */
package com.telmetia.boomoji.subscription.service;

import com.telmetia.boomoji.subscription.info.CheckReleaseInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CheckReleaseApi {
    @GET("api/app_check_v2")
    Observable<CheckReleaseInfo> checkRelease( @Query("version") String version, @Query("boundle_id") String boundle_id,
                                               @Query("platform")String platform, @Query("did")String did);
}
