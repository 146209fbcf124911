package com.telmetia.boomoji.user.service;

import com.telmetia.boomoji.Friends.schooltool.bean.SuggestionFriendBean;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.me.bean.NickNameBean;
import com.telmetia.boomoji.user.usermodel.BaseRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user service; every call is made for the signed-in user (UserService adds his token).
 */
public interface UserApi {
    /**
     * Users suggested as friends: {"data": {"data": [{"boo_id", "type", "count"}]}}.
     */
    @GET("user/v1/suggestion_list")
    Observable<SuggestionFriendBean> get_suggestion_list();

    @GET("user/v1/im_init")
    Observable<BaseRes> getImInit();

    /**
     * Public details of the given users, sent as repeated booid query parameters.
     */
    @GET("user/v1/school")
    Observable<SchoolFriendInfo> getUserSchoolBooid(@Query("booid") String[] booIds);

    /**
     * The profile; its data is AES-encrypted JSON.
     */
    @GET("user/v1/profile")
    Observable<BaseRes> getPfofile();

    @POST("user/v1/profile")
    Observable<String> setProfileNickName(@Body NickNameBean nickNameBean);
}
