package com.telmetia.boomoji.discover.vrfilm.server;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.event.DiscoverPicChangeEvent;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton that keeps the stored VR theater types (ThreatTypeLocalData) and films
 * (ThreaterInfoLocalData) in step with the server.
 */
public class VrFilmDataDelegate {

    /**
     * LocalData key of the version of the stored theater data.
     */
    static final String THEATER_RES_VERSION = "theater_res_version";

    private static VrFilmDataDelegate sHolder;
    private final VrFilmService mVrFilmService;
    private Callback mCallback;
    private int newResVersion;

    private VrFilmDataDelegate() {
        mVrFilmService = new VrFilmService();
    }

    /**
     * The context is not kept; the store is the application's.
     */
    public static synchronized VrFilmDataDelegate instance(Context context) {
        if (sHolder == null) {
            sHolder = new VrFilmDataDelegate();
        }
        return sHolder;
    }

    /**
     * When the server's version differs from the stored one, the theater data is fetched and
     * replaces the stored data; a film that was stored before in the same resVersion keeps its
     * downloaded files (icon, archive, unpacked folder) and status, a film in a new resVersion is
     * downloaded again. The version is stored only when the chain completes.
     * action, then the callback, run on completion; a failure goes to the callback's error.
     */
    public void fetchDatas(final Action action) {
        final int resVersion = Math.max(BooMojiApplication.getLocalData().getInt(THEATER_RES_VERSION), 0);
        mVrFilmService.checkVersion(resVersion)
                .flatMap(new Function<JSONObject, ObservableSource<VrFilmService.Theaters>>() {
                    @Override
                    public ObservableSource<VrFilmService.Theaters> apply(JSONObject jsonObject) throws Exception {
                        newResVersion = jsonObject.getIntValue("res_version");
                        Logger.d("==threater== version stored:" + resVersion + " server:" + newResVersion);
                        if (newResVersion != resVersion) {
                            return mVrFilmService.getTheaters();
                        }
                        return Observable.empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<VrFilmService.Theaters>() {
                    @Override
                    public void accept(VrFilmService.Theaters theaters) throws Exception {
                        updateOrInsert(theaters);
                        EventBus.getDefault().post(new DiscoverPicChangeEvent());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("==threater== fetch failed: " + throwable.getMessage());
                        if (mCallback != null) {
                            mCallback.error(throwable.getMessage());
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        BooMojiApplication.getLocalData().setInt(THEATER_RES_VERSION, newResVersion);
                        if (action != null) {
                            action.run();
                        }
                        if (mCallback != null) {
                            mCallback.complete();
                        }
                    }
                });
    }

    /**
     * Both boxes end up holding exactly the fetched rows, in one transaction. A fetched film with
     * the uid and resVersion of a stored one takes over the stored one's local state.
     */
    private void updateOrInsert(final VrFilmService.Theaters theaters) {
        final BoxStore boxStore = BooMojiApplication.getInstance().getBoxStore();
        boxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<ThreatTypeLocalData> typeBox = boxStore.boxFor(ThreatTypeLocalData.class);
                Box<ThreaterInfoLocalData> filmBox = boxStore.boxFor(ThreaterInfoLocalData.class);
                List<ThreaterInfoLocalData> stored = filmBox.getAll();
                for (ThreaterInfoLocalData film : theaters.films) {
                    for (ThreaterInfoLocalData old : stored) {
                        if (film.getUid() != null && film.getUid().equals(old.getUid())
                                && String.valueOf(film.getResVersion()).equals(String.valueOf(old.getResVersion()))) {
                            film.setTemp1(old.getTemp1());
                            film.setLocalPath(old.getLocalPath());
                            film.setLocalZipPath(old.getLocalZipPath());
                            film.setStatus(old.getStatus());
                        }
                    }
                }
                typeBox.removeAll();
                typeBox.put(theaters.types);
                filmBox.removeAll();
                filmBox.put(theaters.films);
            }
        });
    }

    /**
     * One callback at a time: a later call replaces the earlier one.
     */
    public void addCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void complete();

        void error(String info);
    }
}
