package com.telmetia.boomoji.discover.game.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Fetches the game list and single games, and unwraps the server's code and data envelope.
 */
public class GameTabService extends BooRepository {

    private static final String PLATFORM = "android";
    private static final String APP_TYPE = "boomoji";

    private final GameTabApi mApi = baseRetrofit().create(GameTabApi.class);

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }

    /**
     * The "data" object of a code 200 answer (it holds "res_version"); any other code gives an
     * empty object.
     */
    public Observable<JSONObject> checkVersion(int resVersion) {
        return versionData(mApi.checkVersion(resVersion, PLATFORM, APP_TYPE));
    }

    /**
     * All games. A code other than 200, or no "data" array, ends in an error with the server's
     * errmsg.
     */
    public Observable<List<TabGameModel>> getGameList() {
        return dataArray(mApi.getGameList(PLATFORM, APP_TYPE))
                .map(data -> JSON.parseArray(data.toJSONString(), TabGameModel.class));
    }

    /**
     * One game with its archive urls and their MD5s.
     */
    public Observable<TabGameModel> getGameData(String gameId) {
        return mApi.getGameData(gameId, PLATFORM, APP_TYPE)
                .flatMap(new Function<JSONObject, ObservableSource<TabGameModel>>() {
                    @Override
                    public ObservableSource<TabGameModel> apply(JSONObject jsonObject) throws Exception {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (jsonObject.getIntValue("code") == 200 && data != null) {
                            return Observable.just(data.toJavaObject(TabGameModel.class));
                        }
                        return Observable.error(new Exception(jsonObject.getString("errmsg")));
                    }
                });
    }
}
