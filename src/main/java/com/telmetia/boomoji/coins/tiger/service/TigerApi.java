package com.telmetia.boomoji.coins.tiger.service;

import com.telmetia.boomoji.coins.tiger.bean.LuckBoocoinBean;
import com.telmetia.boomoji.coins.tiger.bean.RechargeCoinsBean;
import com.telmetia.boomoji.coins.tiger.bean.UploadcoinsBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TigerApi {

    /**
     * {"code":200,"data":{"is_tomorrow":b}}: is_tomorrow is true once today's spin is collected.
     */
    @GET("tiger/check")
    Observable<com.alibaba.fastjson.JSONObject> checkIsTiger(@Query("booid") String booid);

    /**
     * Collects today's spin: the server adds coins, twice when is_double, to the balance.
     */
    @POST("tiger/coins")
    Observable<LuckBoocoinBean> uploadCoins(@Body UploadcoinsBean uploadcoinsBean);

    @POST("tiger/recharge")
    Observable<org.json.JSONObject> rechargeBooCoins(@Body RechargeCoinsBean rechargeCoinsBean);
}
