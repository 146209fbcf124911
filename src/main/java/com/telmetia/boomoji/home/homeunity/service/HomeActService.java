package com.telmetia.boomoji.home.homeunity.service;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.home.popinfo.bean.PopInfoBean;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The home screen's operation (promotion) popups, from the resource server.
 */
public class HomeActService extends BooRepository {

    private static final String PLATFORM = "android";
    private static final String APP_TYPE = "boomoji";

    public interface HomeActApi {
        /**
         * "data" is the list of popups to show now, each with its uid, order, image and button.
         */
        @GET("home/pop_info")
        Observable<PopInfoBean> getPopInfo(@Query("platform") String platform, @Query("app_type") String appType);
    }

    private final HomeActApi mApi = baseRetrofit().create(HomeActApi.class);

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }

    public Observable<PopInfoBean> getPopInfo() {
        return mApi.getPopInfo(PLATFORM, APP_TYPE);
    }
}
