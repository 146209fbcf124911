package com.telmetia.boomoji.greeting.api;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.greeting.creation.model.GreetingVersion;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit client for the greetings of the resource server (Constant.UnityBaseURL): the running
 * campaign (activity), the greeting catalog's version and its categories.
 */
public class GreetingResourceService extends BooRepository {

    public interface GreetingApi {

        /**
         * The campaign running now in data.info; info is null when there is none.
         */
        @GET("greeting/activity")
        Observable<ResponseData<ActivityData>> getActiveActivityData(@Query("platform") String platform, @Query("app") String app);

        @GET("greeting/check_version")
        Observable<ResponseData<GreetingVersion>> checkGreetingVersion(@Query("res_version") int resVersion,
                                                                       @Query("platform") String platform, @Query("app") String app);

        /**
         * The greeting categories, each with its greetings.
         */
        @GET("greeting/list")
        Observable<ResponseData<List<GreetingInfoData>>> getGreetingCatagory(@Query("authority") int authority,
                                                                             @Query("platform") String platform, @Query("app") String app);
    }

    /**
     * The data of the campaign answer.
     */
    public static class ActivityData {

        private ActivityModel info;

        public ActivityModel getInfo() {
            return info;
        }

        public void setInfo(ActivityModel info) {
            this.info = info;
        }
    }

    private final GreetingApi mApi = baseRetrofit().create(GreetingApi.class);

    public GreetingApi getGreetingApi() {
        return mApi;
    }

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }
}
