package com.telmetia.boomoji.discover.game.server;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.event.DiscoverPicChangeEvent;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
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
 * Singleton that keeps the stored games (TabGameModel) in step with the server: the game list is
 * fetched again only when the server's resource version differs from the stored one.
 */
public class GameTabDataDelegate {

    /**
     * LocalData key of the version of the stored games.
     */
    static final String GAME_RES_VERSION = "game_res_version";

    private static GameTabDataDelegate sHolder;
    private final GameTabService mGameTabService;
    private Callback mCallback;
    private int newResVersion;

    private GameTabDataDelegate() {
        mGameTabService = new GameTabService();
    }

    /**
     * The context is not kept; the store is the application's.
     */
    public static synchronized GameTabDataDelegate instance(Context context) {
        if (sHolder == null) {
            sHolder = new GameTabDataDelegate();
        }
        return sHolder;
    }

    /**
     * Asks the server for its version. When it differs from the stored one, the game list replaces
     * the stored games and DiscoverPicChangeEvent is posted; the version is stored only when the
     * whole chain completes, so a failed fetch is retried next time. action, then the callback,
     * run on completion; a failure goes to the callback's error.
     */
    public void fetchDatas(final Action action) {
        final int resVersion = Math.max(BooMojiApplication.getLocalData().getInt(GAME_RES_VERSION), 0);
        mGameTabService.checkVersion(resVersion)
                .flatMap(new Function<JSONObject, ObservableSource<List<TabGameModel>>>() {
                    @Override
                    public ObservableSource<List<TabGameModel>> apply(JSONObject jsonObject) throws Exception {
                        newResVersion = jsonObject.getIntValue("res_version");
                        Logger.d("==game== version stored:" + resVersion + " server:" + newResVersion);
                        if (newResVersion != resVersion) {
                            return mGameTabService.getGameList();
                        }
                        return Observable.empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<TabGameModel>>() {
                    @Override
                    public void accept(List<TabGameModel> tabGameModels) throws Exception {
                        replaceGames(tabGameModels);
                        EventBus.getDefault().post(new DiscoverPicChangeEvent());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("==game== fetch failed: " + throwable.getMessage());
                        if (mCallback != null) {
                            mCallback.error(throwable.getMessage());
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        BooMojiApplication.getLocalData().setInt(GAME_RES_VERSION, newResVersion);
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
     * The box ends up holding exactly the given games, in one transaction.
     */
    private void replaceGames(final List<TabGameModel> tabGameModels) {
        final BoxStore boxStore = BooMojiApplication.getInstance().getBoxStore();
        boxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<TabGameModel> box = boxStore.boxFor(TabGameModel.class);
                box.removeAll();
                box.put(tabGameModels);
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
        void error(String errorString);

        void complete();
    }
}
