package com.telmetia.boomoji.character.api;

import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Retrofit client for the shop API. Retrofit requires the trailing slash.
 */
public class ShoppingService extends BooRepository {

    private static final String URL = "https://coins.shop.example/v1/";

    /**
     * Each call builds a new ShoppingApi proxy from baseRetrofit(); its calls carry the signed-in
     * user's access token (PreferenceManager) as "Authorization: Bearer ...".
     */
    public ShoppingApi getShoppingApi() {
        Retrofit retrofit = baseRetrofit();
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + PreferenceManager.getInstance().getAccessToken()).build()))
                .build();
        return retrofit.newBuilder().client(client).build().create(ShoppingApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return URL;
    }
}
