package com.telmetia.boomoji.discover.photobooth.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothTypeModel;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the editable photo booth's types and items and unwraps the server's envelope.
 */
public class PhotoBoothService extends BooRepository {

    private static final String PLATFORM = "android";
    private static final String APP_TYPE = "boomoji";

    private final PhotoBoothApi mApi = baseRetrofit().create(PhotoBoothApi.class);

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }

    /**
     * The "data" object of a code 200 answer; any other code gives an empty object.
     */
    public Observable<JSONObject> checkVersion(int resVersion) {
        return versionData(mApi.checkVersion(resVersion, PLATFORM, APP_TYPE));
    }

    /**
     * The photo booth types; a code other than 200 ends in an error with errmsg.
     */
    public Observable<List<PhotoBoothTypeModel>> getPhotoBoothTypes(int version) {
        return dataArray(mApi.getPhotoBoothTypes(version, PLATFORM, APP_TYPE))
                .map(data -> JSON.parseArray(data.toJSONString(), PhotoBoothTypeModel.class));
    }

    /**
     * The items of the given types (comma-joined), each stamped with its group's type, in server
     * order; a code other than 200 ends in an error with errmsg.
     */
    public Observable<List<PhotoBoothItemModel>> getPhotoBoothByType(int version, String types) {
        return dataArray(mApi.getPhotoBoothByTypes(version, PLATFORM, APP_TYPE, types))
                .map(new Function<JSONArray, List<PhotoBoothItemModel>>() {
                    @Override
                    public List<PhotoBoothItemModel> apply(JSONArray data) throws Exception {
                        List<PhotoBoothItemModel> items = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            JSONObject group = data.getJSONObject(i);
                            JSONArray info = group.getJSONArray("info");
                            if (info == null) {
                                continue;
                            }
                            for (PhotoBoothItemModel item : JSON.parseArray(info.toJSONString(), PhotoBoothItemModel.class)) {
                                item.setType(group.getString("type"));
                                items.add(item);
                            }
                        }
                        return items;
                    }
                });
    }
}
