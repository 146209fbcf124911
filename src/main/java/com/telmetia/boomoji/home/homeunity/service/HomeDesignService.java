/*
 * Wraps a Retrofit API for the home-resource server and turns its JSON envelope replies into
 * results the app can use. Every call sends the fixed platform and app-type strings, reads the
 * envelope's "code", and unwraps "data" only when it is 200. The three calls handle failure
 * differently: checkVersion yields an empty object, getHomeResDatas emits an error, and
 * getHomeResByType yields an empty list. Parsing uses fastjson, and getHomeResByType also moves
 * its subscription onto the io scheduler.
 */
package com.telmetia.boomoji.home.homeunity.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.home.homeunity.model.HomeResItemModel;
import com.telmetia.boomoji.home.homeunity.model.newmodel.HomeResResponseData;
import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeDesignService extends BooRepository {

    private static final String APP_TYPE = "boomoji";
    private static final String PLATFORM = "android";
    private HomeDesignApi mApi;

    /**
     * The API proxy is built once per service instance and reused by every call below.
     */
    public HomeDesignService() {
        mApi = baseRetrofit().create(HomeDesignApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }

    public HomeDesignApi getApi() {
        return mApi;
    }

    /*查询版本接口*/
    public Observable<JSONObject> checkVersion(int resVersion) {
        // A non-200 reply maps to an empty JSONObject rather than an error, so a caller reading
        // "res_version" from it gets fastjson's default of 0.
        return mApi.checkHomeResVersion(resVersion, PLATFORM, APP_TYPE)
                .map(new Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject objectOriginal) throws Exception {
                        Logger.e("home_res_version Delegate:request home_res_version-----check version----"+ objectOriginal.toString());
                        // A missing "code" also reads as 0 through getIntValue, so it takes the
                        // empty-object branch.
                        int code = objectOriginal.getIntValue("code");
                        if (code == 200) {
                            return objectOriginal.getJSONObject("data");
                        }
                        return new JSONObject();
                    }
                });
    }

    /* boomoji tab icon Url
    * Boomoji TAB 图标
    */
    public Observable<List<HomeResResponseData>> getHomeResDatas() {
        // The app version name comes from PreferenceManager on each call; the literal 0 is passed
        // through as it stands.
        return mApi.getHomeResInfo(PreferenceManager.getInstance().getAppVersionName(), PLATFORM, 0, APP_TYPE)
                .flatMap(new Function<JSONObject, ObservableSource<List<HomeResResponseData>>>() {
                    @Override
                    public ObservableSource<List<HomeResResponseData>> apply(JSONObject jsonObject) throws Exception {
                        int code = jsonObject.getIntValue("code");
                        if (code == 200) {
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            if (dataArray != null) {
                                List<HomeResResponseData> homeDesignDatas = new ArrayList<>();
                                homeDesignDatas = JSON.parseArray(dataArray.toJSONString(), HomeResResponseData.class);
                                return Observable.just(homeDesignDatas);
                            }
                        }
                        // Reached when code is not 200 or "data" is absent; subscribers get
                        // onError carrying the server's errmsg, which is null if that field is
                        // missing.
                        return Observable.error(new Exception(jsonObject.getString("errmsg")));
                    }
                });
    }

    /**
     * 根据类型获取首页资源
     */
    public Observable<List<HomeResItemModel>> getHomeResByType(String types) {
        // The types string is sent unchanged, and subscribeOn(io) keeps the network call and the
        // parsing off the subscriber's thread.
        return mApi.getHomeResByTypes(PLATFORM, APP_TYPE, types)
                .map(new Function<JSONObject, List<HomeResItemModel>>(){
                    @Override
                    public List<HomeResItemModel> apply(JSONObject object) throws Exception {
                        return extractStickers(object);
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Flattens a reply shaped as {code, data:[{type, info:[...]}]} into one list and stamps each
     * item with its group's type. For example, groups "a" with two items and "b" with an empty
     * info yield two models, both typed "a". A missing code, a non-200 code or empty data gives an
     * empty list, never null.
     */
    private List<HomeResItemModel> extractStickers(JSONObject object) {
        List<HomeResItemModel> models = new ArrayList<>();

        if (object.containsKey("code")) {
            int code = object.getIntValue("code");
            if (code == 200) {
                JSONArray array = object.getJSONArray("data");
                if(array == null || array.isEmpty()) return models;

                for(int i = 0; i < array.size(); i++){
                    JSONObject jsonObject = array.getJSONObject(i);
                    String type = jsonObject.getString("type");
                    JSONArray dataArray = jsonObject.getJSONArray("info");
                    // A group with no items adds nothing, and its type is dropped.
                    if(dataArray == null || dataArray.isEmpty()) continue;

                    List<HomeResItemModel> unityResourceBeanList = JSON.parseArray(dataArray.toJSONString(),HomeResItemModel.class);
                    for (HomeResItemModel model : unityResourceBeanList){
                        model.setType(type);
                        models.add(model);
                    }
                }
            }
        }
        return models;
    }

}
