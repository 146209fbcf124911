package com.telmetia.boomoji.discover.sticker.tools;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.service.StickerService;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that keeps the stored store stickers in step with the server. The sticker box also
 * holds the home screen's stickers (type "uires"); those are left alone.
 */
public class StoreStickerDelegate {

    /**
     * LocalData key of the version of the stored store stickers.
     */
    static final String STICKER_RES_VERSION = "sticker_res_version";
    private static final String UI_RES_TYPE = "uires";

    private static StoreStickerDelegate sHolder;
    private final StickerService mStickerService;
    private int newResVersion;

    private StoreStickerDelegate() {
        mStickerService = new StickerService();
    }

    public static synchronized StoreStickerDelegate instance() {
        if (sHolder == null) {
            sHolder = new StoreStickerDelegate();
        }
        return sHolder;
    }

    /**
     * When the server's version differs from the stored one, the store stickers are fetched and
     * replace the stored ones; a sticker stored before with the same stickerId and resVersion keeps
     * its row, downloaded bundle, GIF and status, any other is made again. The version is stored only
     * when the chain completes, so a failed fetch is retried next time.
     */
    public void fetchDatas(Context context) {
        final int resVersion = Math.max(BooMojiApplication.getLocalData().getInt(STICKER_RES_VERSION), 0);
        mStickerService.checkVersion(resVersion)
                .flatMap(new Function<JSONObject, ObservableSource<List<StickerModel>>>() {
                    @Override
                    public ObservableSource<List<StickerModel>> apply(JSONObject jsonObject) throws Exception {
                        newResVersion = jsonObject.getIntValue("res_version");
                        Logger.d("==sticker== version stored:" + resVersion + " server:" + newResVersion);
                        if (newResVersion != resVersion) {
                            return mStickerService.getStickers();
                        }
                        return Observable.empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<StickerModel>>() {
                    @Override
                    public void accept(List<StickerModel> stickerModels) throws Exception {
                        updateOrInsert(stickerModels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("==sticker== fetch failed: " + throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        BooMojiApplication.getLocalData().setInt(STICKER_RES_VERSION, newResVersion);
                    }
                });
    }

    private void updateOrInsert(final List<StickerModel> stickerModels) {
        final BoxStore boxStore = BooMojiApplication.getInstance().getBoxStore();
        boxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<StickerModel> box = boxStore.boxFor(StickerModel.class);
                List<StickerModel> storeRows = new ArrayList<>();
                for (StickerModel stored : box.getAll()) {
                    if (UI_RES_TYPE.equals(stored.getType())) {
                        continue;
                    }
                    storeRows.add(stored);
                    for (StickerModel fetched : stickerModels) {
                        if (stored.getStickerId() != null && stored.getStickerId().equals(fetched.getStickerId())
                                && stored.getResVersion() == fetched.getResVersion()) {
                            stored.copy(fetched);
                        }
                    }
                }
                box.remove(storeRows);
                // Kept stickers are put again under their old row id, new ones get a new id.
                box.put(stickerModels);
            }
        });
    }
}
