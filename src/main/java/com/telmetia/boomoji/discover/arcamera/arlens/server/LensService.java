/*
 * Retrofit and RxJava client for the lens list. It extends BooRepository and points getBaseUrl at
 * the resource server. getLenses adds the fixed platform and app type to the request and unwraps
 * the answer to its data array.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The AR lens list of the resource server: GET lens/list answers {"code":200,"data":[lens, ...]}.
 */
public class LensService extends BooRepository {

    private static final String PLATFORM = "android";
    private static final String APP_TYPE = "boomoji";

    public interface LensApi {
        /**
         * The relative path is joined to UnityBaseURL. For example, version 3 requests
         * .../v2/lens/list?version=3&platform=android&app_type=boomoji.
         */
        @GET("lens/list")
        Observable<JSONObject> getLenses(@Query("version") int version, @Query("platform") String platform,
                                         @Query("app_type") String appType);
    }

    private final LensApi mApi = baseRetrofit().create(LensApi.class);

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }

    /**
     * The "data" array; a code other than 200 is an error carrying the server's errmsg.
     */
    public Observable<JSONArray> getLenses(int version) {
        return mApi.getLenses(version, PLATFORM, APP_TYPE).map(new Function<JSONObject, JSONArray>() {
            @Override
            public JSONArray apply(JSONObject jsonObject) throws Exception {
                // fastjson's getIntValue gives 0 when code is absent, so a body without code also
                // fails. The exception thrown inside map reaches subscribers as onError; its text
                // ends in "null" when there is no errmsg.
                if (jsonObject.getIntValue("code") != 200 || jsonObject.getJSONArray("data") == null) {
                    throw new Exception("lens list: " + jsonObject.getString("errmsg"));
                }
                return jsonObject.getJSONArray("data");
            }
        });
    }
}
