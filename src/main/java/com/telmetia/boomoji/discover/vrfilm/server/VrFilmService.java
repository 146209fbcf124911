package com.telmetia.boomoji.discover.vrfilm.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the VR theater types and films and unwraps the server's envelope.
 */
public class VrFilmService extends BooRepository {

    private static final String PLATFORM = "android";
    private static final String APP_TYPE = "boomoji";

    private final VrFilmApi mApi = baseRetrofit().create(VrFilmApi.class);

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
     * The types and their films. Each film gets its type's uid as threaterInfoTypeUid; a type
     * without "info" has no films. A code other than 200 ends in an error with errmsg.
     */
    public Observable<Theaters> getTheaters() {
        return dataArray(mApi.getTheaters(PLATFORM, APP_TYPE))
                .map(new Function<JSONArray, Theaters>() {
                    @Override
                    public Theaters apply(JSONArray data) throws Exception {
                        Theaters theaters = new Theaters();
                        for (int i = 0; i < data.size(); i++) {
                            JSONObject typeJO = data.getJSONObject(i);
                            ThreatTypeLocalData type = typeJO.toJavaObject(ThreatTypeLocalData.class);
                            theaters.types.add(type);
                            JSONArray infoJA = typeJO.getJSONArray("info");
                            if (infoJA == null) {
                                continue;
                            }
                            for (ThreaterInfoLocalData film : JSON.parseArray(infoJA.toJSONString(), ThreaterInfoLocalData.class)) {
                                film.setThreaterInfoTypeUid(type.getUid());
                                theaters.films.add(film);
                            }
                        }
                        return theaters;
                    }
                });
    }

    public static class Theaters {
        public final List<ThreatTypeLocalData> types = new ArrayList<>();
        public final List<ThreaterInfoLocalData> films = new ArrayList<>();
    }
}
