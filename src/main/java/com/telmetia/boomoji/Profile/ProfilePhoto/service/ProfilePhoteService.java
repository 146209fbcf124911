package com.telmetia.boomoji.Profile.ProfilePhoto.service;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.net.BooRepository;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit client for the profile photos (the selfie stickers) of the resource server.
 */
public class ProfilePhoteService extends BooRepository {

    public interface ProfilePhoteApi {

        /**
         * The resources of the given type ("Profilephoto"), in groups.
         */
        @GET("resource/list")
        Call<SelfieInfo> getUserSelfie(@Query("version") int version, @Query("platform") String platform,
                                       @Query("app_type") String appType, @Query("type") String type);
    }

    private final ProfilePhoteApi mApi = baseRetrofit().create(ProfilePhoteApi.class);

    public ProfilePhoteApi getApi() {
        return mApi;
    }

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }
}
