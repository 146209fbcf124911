package com.telmetia.boomoji.discover.sticker.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the store stickers and unwraps the server's envelope.
 */
public class StickerService extends BooRepository {

    private static final String PLATFORM = "android";
    private static final String APP_TYPE = "boomoji";

    private final StickerApi mApi = baseRetrofit().create(StickerApi.class);

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }

    public StickerApi getApi() {
        return mApi;
    }

    /**
     * The "data" object of a code 200 answer; any other code gives an empty object.
     */
    public Observable<JSONObject> checkVersion(int resVersion) {
        return versionData(mApi.checkVersion(resVersion, PLATFORM, APP_TYPE));
    }

    /**
     * All store stickers, each stamped with its group's type, in server order. Stickers without a
     * download url are left out. A code other than 200 ends in an error with errmsg.
     */
    public Observable<List<StickerModel>> getStickers() {
        return dataArray(mApi.getStickers(PLATFORM, APP_TYPE))
                .map(new Function<JSONArray, List<StickerModel>>() {
                    @Override
                    public List<StickerModel> apply(JSONArray data) throws Exception {
                        List<StickerModel> stickers = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            JSONObject group = data.getJSONObject(i);
                            JSONArray info = group.getJSONArray("info");
                            if (info == null) {
                                continue;
                            }
                            for (StickerModel sticker : JSON.parseArray(info.toJSONString(), StickerModel.class)) {
                                if (sticker.getDownloadUrl() != null) {
                                    sticker.setType(group.getString("type"));
                                    stickers.add(sticker);
                                }
                            }
                        }
                        return stickers;
                    }
                });
    }
}
