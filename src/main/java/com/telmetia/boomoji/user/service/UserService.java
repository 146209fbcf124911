/*
 * Builds the user service's Retrofit proxy, and every call it makes carries the signed-in user's
 * bearer token.
 */
package com.telmetia.boomoji.user.service;

import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class UserService extends BooRepository {
    private static final String URL = "https://user-api.example/";

    @Override
    protected String getBaseUrl() {
        return URL;
    }

    /**
     * A new API proxy whose calls carry the signed-in user's access token (PreferenceManager) as
     * "Authorization: Bearer ...".
     */
    public UserApi getUserApi() {
        Retrofit retrofit = baseRetrofit();
        // Adds one interceptor to a copy of the shared client, so the shared client itself stays
        // without it. The token is read on each request, so a later sign-in is picked up without
        // building a new proxy.
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + PreferenceManager.getInstance().getAccessToken()).build()))
                .build();
        return retrofit.newBuilder().client(client).build().create(UserApi.class);
    }
}
