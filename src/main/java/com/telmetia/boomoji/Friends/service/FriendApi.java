package com.telmetia.boomoji.Friends.service;

import com.telmetia.boomoji.Friends.anony.bean.AnonyPointBean;
import com.telmetia.boomoji.Friends.anony.bean.SendSuccessInfo;
import com.telmetia.boomoji.Friends.service.request.UserinfoReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The friend service; every call is made for the signed-in user (FriendService adds his token).
 */
public interface FriendApi {
    /**
     * A user's info: {"code", "data": {"booid", "username", "nickname", "moji": {...}}}, as text.
     */
    @POST("friend/v1/userinfo")
    Observable<String> boomojiUserinfo(@Body UserinfoReq userinfoReq);

    /**
     * How many anonymous crushes are unseen: {"code", "data": {"count"}}.
     */
    @GET("friend/v1/anony_point")
    Observable<AnonyPointBean> getBoomojiPoint();

    @POST("friend/v1/anony_point/clear")
    Observable<SendSuccessInfo> clearBoomojiPoint();
}
