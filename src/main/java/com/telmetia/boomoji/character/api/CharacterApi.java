package com.telmetia.boomoji.character.api;

import com.telmetia.boomoji.character.model.CharacterResponseData;
import com.telmetia.boomoji.greeting.api.ResponseData;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The resource server's catalogs of the avatar editor, relative to CharacterService's base URL:
 * the features (body) and the store (suits), each with the version it is at.
 */
public interface CharacterApi {

    @GET("character/check_version")
    Observable<ResponseData<CharacterVersion>> checkCharacterVersion(@Query("res_version") int resVersion,
                                                                     @Query("platform") String platform, @Query("app") String app);

    @GET("store/check_version")
    Observable<ResponseData<CharacterVersion>> checkStoreVersion(@Query("res_version") int resVersion,
                                                                 @Query("platform") String platform, @Query("app") String app);

    /**
     * The feature types with their sub-types and items.
     */
    @GET("character/list")
    Observable<ResponseData<List<CharacterResponseData>>> getBodyInfo(@Query("res_version") int resVersion, @Query("platform") String platform,
                                                                     @Query("app") String app, @Query("app_version") int appVersion);

    /**
     * The store types with their sub-types and items.
     */
    @GET("store/list")
    Observable<ResponseData<List<CharacterResponseData>>> getSuitInfo(@Query("res_version") int resVersion, @Query("platform") String platform,
                                                                     @Query("app") String app, @Query("app_version") int appVersion);
}
