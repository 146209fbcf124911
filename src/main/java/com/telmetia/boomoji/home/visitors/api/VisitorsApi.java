package com.telmetia.boomoji.home.visitors.api;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.home.homeunity.service.HomeResponse;
import com.telmetia.boomoji.home.visitors.model.VisitorsListModel;
import com.telmetia.boomoji.home.visitors.model.VisitorsModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Home visit endpoints of the friend service; the signed-in user is the visitor.
 */
public interface VisitorsApi {

    /**
     * Records a visit of the signed-in user to the home of {"booid"}; a visit to one's own home is
     * not counted.
     */
    @POST("friend/v1/visitor/access")
    Observable<HomeResponse<VisitorsModel>> access(@Body JSONObject body);

    /**
     * The visits of booid's home: the total and the latest count visitors.
     */
    @GET("friend/v1/visitor/list")
    Observable<HomeResponse<VisitorsListModel>> getVisitorsList(@Query("booid") String booid, @Query("count") int count);
}
