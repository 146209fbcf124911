/*
 * Loads the discover tab from the local ObjectBox store and hands it to the view. getDiscoverData
 * first shows what is stored, then asks GameTabDataDelegate to sync the games with the server and,
 * when that completes, reads and shows everything again. Each read runs readLocalData on an IO
 * thread and delivers the result on the main thread; a failed read shows the empty view instead.
 */
package com.telmetia.boomoji.discover.discovertab;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.discover.game.server.GameTabDataDelegate;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData_;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData_;
import com.orhanobut.logger.Logger;

import io.objectbox.BoxStore;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads what the discover tab shows from the local store: the games, the store stickers of the
 * user's sex, the visible theater types with their visible films, and the system photo booths. The
 * other sections are kept in step by their delegates at start; the games are fetched here, and
 * the tab is shown again once they are.
 */
public class DiscoverTabPresenter {

    /**
     * The stickers of the home screen share the sticker box and are not shown here.
     */
    private static final String UI_RES_TYPE = "uires";

    private final DiscoverTabContract.View mView;
    /**
     * Taken from the application when the presenter is built, so the application's store must
     * already exist by then.
     */
    private final BoxStore mBoxStore = BooMojiApplication.getInstance().getBoxStore();

    public DiscoverTabPresenter(DiscoverTabContract.View view) {
        mView = view;
    }

    public void getDiscoverData() {
        // Showing stored data first lets the tab fill without waiting for the network.
        showLocalData();
        // The action runs only when the sync completes; after a failed sync the tab keeps what the
        // first read showed.
        GameTabDataDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(new Action() {
            @Override
            public void run() throws Exception {
                showLocalData();
            }
        });
    }

    private void showLocalData() {
        // fromCallable defers readLocalData until subscription, so the queries run on the IO
        // scheduler rather than on the caller's thread.
        Observable.fromCallable(new Callable<DiscoverTabData>() {
            @Override
            public DiscoverTabData call() {
                return readLocalData();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DiscoverTabData>() {
                    @Override
                    public void accept(DiscoverTabData discoverTabData) throws Exception {
                        mView.showData(discoverTabData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("discover tab data failed: " + throwable.getMessage());
                        // Any exception from the read, not only an empty store, ends in the
                        // no-data view.
                        mView.showNoDataView();
                    }
                });
    }

    /**
     * Each list is in the server's order (ascending "order").
     */
    DiscoverTabData readLocalData() {
        DiscoverTabData data = new DiscoverTabData();
        // All stored games; unlike theaters and films, games get no visibility filter.
        List<TabGameModel> games = mBoxStore.boxFor(TabGameModel.class).getAll();
        Collections.sort(games, new Comparator<TabGameModel>() {
            @Override
            public int compare(TabGameModel a, TabGameModel b) {
                return Long.compare(a.getOrder(), b.getOrder());
            }
        });
        data.setTabGameModels(games);

        // The sex is stored as a string; only a single digit 1 to 9 narrows the stickers.
        String sex = BooMojiApplication.getLocalData().getString(Constant.SEX);
        List<StickerModel> stickers = new ArrayList<>();
        for (StickerModel sticker : mBoxStore.boxFor(StickerModel.class).getAll()) {
            // Keeps a sticker if it is not a home-screen resource and either no usable sex is
            // stored or its sex matches. With sex "2", a sticker of sex 2 is kept and one of sex 1
            // dropped; with "0" or "12" the whole-string match fails and every non-uires sticker
            // is kept.
            if (!UI_RES_TYPE.equals(sticker.getType()) && (sex == null || !sex.matches("[1-9]")
                    || sticker.getSex() == Integer.parseInt(sex))) {
                stickers.add(sticker);
            }
        }
        Collections.sort(stickers, new Comparator<StickerModel>() {
            @Override
            public int compare(StickerModel a, StickerModel b) {
                return Long.compare(a.getOrder(), b.getOrder());
            }
        });
        data.setStickerModels(stickers);

        List<DiscoverThreaterListData> theaters = new ArrayList<>();
        // Only types whose visible flag is 1, then sorted by order.
        List<ThreatTypeLocalData> types = mBoxStore.boxFor(ThreatTypeLocalData.class).query()
                .equal(ThreatTypeLocalData_.visible, 1).build().find();
        Collections.sort(types, new Comparator<ThreatTypeLocalData>() {
            @Override
            public int compare(ThreatTypeLocalData a, ThreatTypeLocalData b) {
                return Long.compare(a.getOrder(), b.getOrder());
            }
        });
        for (ThreatTypeLocalData type : types) {
            // One query per type: the visible films whose type uid equals this type's uid.
            List<ThreaterInfoLocalData> films = mBoxStore.boxFor(ThreaterInfoLocalData.class).query()
                    .equal(ThreaterInfoLocalData_.visible, 1)
                    .equal(ThreaterInfoLocalData_.threaterInfoTypeUid, type.getUid()).build().find();
            Collections.sort(films, new Comparator<ThreaterInfoLocalData>() {
                @Override
                public int compare(ThreaterInfoLocalData a, ThreaterInfoLocalData b) {
                    return Long.compare(a.getOrder(), b.getOrder());
                }
            });
            // A type with no visible films gets no entry, so the view never gets an empty theater
            // section.
            if (films.size() > 0) {
                DiscoverThreaterListData theater = new DiscoverThreaterListData();
                theater.setName(type.getName());
                theater.setThreaterInfoLocalData(films);
                theaters.add(theater);
            }
        }
        data.setVrFilmModels(theaters);

        List<PhotoBoothModel> photoBooths = mBoxStore.boxFor(PhotoBoothModel.class).getAll();
        Collections.sort(photoBooths, new Comparator<PhotoBoothModel>() {
            @Override
            public int compare(PhotoBoothModel a, PhotoBoothModel b) {
                return Long.compare(a.getOrder(), b.getOrder());
            }
        });
        data.setPhotoBoothModels(photoBooths);
        return data;
    }
}
