/*
 * Fetches system photo booth data from Constant.UnityBaseURL through one PhotoBoothApi proxy that
 * both requests share. checkSysVersion unwraps the data object of a version check and falls back
 * to an empty object on any non-200 code. getSysPhoteBooth flattens the grouped info arrays of a
 * type query into one list of models, each tagged with its group's type. A non-200 code or an
 * empty data array becomes an error instead.
 */
package com.telmetia.boomoji.discover.photobooth.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.user.net.BooRepository;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PhoteBoothSysService extends BooRepository {

    /**
     * Created once per service instance, while the object is constructed.
     */
    private PhotoBoothApi mApi = baseRetrofit().create(PhotoBoothApi.class);

    private static final String PLATFORM = "android";

    private static final String APP_TYPE = "boomoji";

    /**
     * Check the system photo booth data version
     */
    public Observable<JSONObject> checkSysVersion(int sysVersion) {

        return mApi.checkSysVersion(sysVersion, PLATFORM, APP_TYPE)
                .map(new Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject jsonObject) throws Exception {

                        // Success means a code of exactly 200. A missing code reads as 0 and so
                        // takes the fallback path.
                        int code = jsonObject.getIntValue("code");
                        if (code == 200) {
                            return jsonObject.getJSONObject("data");
                        }

                        Logger.d("photobooth sys delegate:fetchdata is change new code:" + code + "data:" + jsonObject.getJSONObject("data"));

                        // Callers get an empty object rather than an error when the check fails,
                        // so they must handle absent keys.
                        return new JSONObject();
                    }
                });
    }

    /**
     * Get the system photo booth items of the given type
     */
    public Observable<List<PhotoBoothModel>> getSysPhoteBooth(int type) {
        return mApi.getPhotoSysByTypes(APP_TYPE, type)
                .flatMap(new Function<JSONObject, ObservableSource<List<PhotoBoothModel>>>() {
                    @Override
                    public ObservableSource<List<PhotoBoothModel>> apply(JSONObject rootJO) throws Exception {
                        int code = rootJO.getIntValue("code");
                        Logger.d("photobooth sys delegate:fetchdata is change code:" + code);
                        if (code == 200) {

                            JSONObject dataJO;
                            JSONArray dataJA;
                            JSONArray infoJA;

                            dataJA = rootJO.getJSONArray("data");
                            Logger.d("photobooth sys delegate:fetchdata is change data:" + (dataJA == null ? 0 : dataJA.size()));
                            if (dataJA != null && dataJA.size() > 0) {
                                List<PhotoBoothModel> photoSysALL = new ArrayList<>();
                                for (int i = 0; i < dataJA.size(); i++) {
                                    dataJO = dataJA.getJSONObject(i);
                                    // Each group must carry an integer type. getInteger returns
                                    // null when it is missing, unboxing that null throws, and the
                                    // stream then delivers the exception as an error.
                                    int type = dataJO.getInteger("type");
                                    infoJA = dataJO.getJSONArray("info");
                                    // Groups with no info items add nothing, so if every group is
                                    // empty the result is an empty list, not an error.
                                    if (null == infoJA || infoJA.isEmpty()) continue;
                                    List<PhotoBoothModel> photoBoothModels = JSON.parseArray(infoJA.toJSONString(), PhotoBoothModel.class);

                                    for (PhotoBoothModel photoBoothModel : photoBoothModels) {
                                        // The group's type is copied into each model as a string;
                                        // for example, type 3 becomes "3".
                                        photoBoothModel.setType(type + "");
                                        photoSysALL.add(photoBoothModel);
                                    }
                                }
                                return Observable.just(photoSysALL);
                            } else {
                                return Observable.error(new Exception("http response info no data"));
                            }
                        }
                        // Any code other than 200 becomes an error carrying the server's errmsg
                        // text.
                        return Observable.error(new Exception(rootJO.getString("errmsg")));
                    }
                });
    }

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }
}
