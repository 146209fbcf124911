/*
 * Loads the character and store category lists for one gender from the local ObjectBox database on
 * an IO thread, downloads any icon files that are missing, writes the updated paths back and hands
 * the list to the view on the main thread. Both loads keep only the first row for each u3dType,
 * after ordering by descending order. Before the store list is read, character types with
 * productType 1 and their sub types and visible items are copied into the store tables, marked
 * isFromChacater 1; the saveCharacter2Store flag in app local data makes this run once. Each
 * subscription is added to one CompositeDisposable.
 */
package com.telmetia.boomoji.character;

import android.util.Log;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.character.api.CharacterService;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.CharacterSubTypeLocalData;
import com.telmetia.boomoji.character.database.CharacterSubTypeLocalData_;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData_;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.database.StoreSubTypeLocalData;
import com.telmetia.boomoji.character.database.StoreSubTypeLocalData_;
import com.telmetia.boomoji.character.database.StoreTypeLocalData;
import com.telmetia.boomoji.character.database.StoreTypeLocalData_;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CharacterNewPresenter extends CharacterNewContract.Presenter {

    private final CharacterNewContract.View mView;
    private final Box<CharacterTypeLocalData> mCharacterTypeLocalDataBox;
    /**
     * Directory that store category icons are downloaded into, resolved once through
     * BoomojiFileManager when the presenter is built.
     */
    private final String mStorePath;
    /**
     * Directory that character category icons are downloaded into, resolved once the same way.
     */
    private final String mCharacterPath;
    /**
     * Holds both load subscriptions; disposing it stops pending results from reaching mView.
     */
    private final CompositeDisposable mCompositeDisposable;
    private final Box<CharacterLocalData> mCharacterLocalDataBox;
    private final Box<StoreTypeLocalData> mStoreTypeLocalDataBox;
    private final Box<CharacterSubTypeLocalData> mCharacterSubTypeLocalDataBox;
    private final Box<StoreSubTypeLocalData> mStoreSubTypeLocalDataBox;
    private final Box<StoreLocalData> mStoreLocalDataBox;
    private final CharacterService mCharacterService;

    /**
     * Every Box comes from the application's shared BoxStore, so reads and writes here use the
     * same database as the rest of the app.
     */
    public CharacterNewPresenter(CharacterNewContract.View view) {
        this.mCharacterService = new CharacterService();
        this.mCharacterTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterTypeLocalData.class);
        this.mCharacterLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class);
        this.mStoreTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreTypeLocalData.class);
        this.mCharacterSubTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterSubTypeLocalData.class);
        this.mStoreSubTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreSubTypeLocalData.class);
        this.mStoreLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class);
        this.mView = view;
        this.mCompositeDisposable = new CompositeDisposable();
        this.mStorePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getStorePath();
        this.mCharacterPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterPath();
    }

    @Override
    void loadCharacterFromLocal(String gender) {
        // The query, the downloads and the writes all run on Schedulers.io(); an exception thrown
        // inside this lambda reaches the error consumer below, which calls showCharacterFailure.
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<List<CharacterTypeLocalData>>) e -> {
            // Only visible rows for the given gender, highest order first, so the dedup below
            // keeps the highest-ordered row of each u3dType.
            List<CharacterTypeLocalData> characterTypeLocalDataList = mCharacterTypeLocalDataBox.query().equal(CharacterTypeLocalData_.gender, gender)
                    .equal(CharacterTypeLocalData_.visible, 1).orderDesc(CharacterTypeLocalData_.order).build().find();
            List<CharacterTypeLocalData> characterTypeLocalDataList2 = new ArrayList<>();
            List<String> types = new ArrayList<>();
            // Dedups by u3dType compared as strings: rows (u3dType 5, order 9), (u3dType 5, order
            // 3), (u3dType 2, order 1) yield the first and the third. types.contains is a linear
            // scan, so this pass grows with the square of the row count.
            for (CharacterTypeLocalData characterTypeLocalData : characterTypeLocalDataList) {
                if (types.contains(String.valueOf(characterTypeLocalData.getU3dType()))) continue;
                types.add(String.valueOf(characterTypeLocalData.getU3dType()));
                characterTypeLocalDataList2.add(characterTypeLocalData);
            }

            for (CharacterTypeLocalData characterTypeLocalData : characterTypeLocalDataList2) {
                // A new download helper is created for each row.
                BoomojiDownloadUtil mBoomojiDownloadUtil = new BoomojiDownloadUtil();
                String localNormalIconPath = characterTypeLocalData.getLocalNormalIconPath();
                // With no recorded path, the normal icon is downloaded into the character
                // directory.
                if (localNormalIconPath == null) {
                    localNormalIconPath = mBoomojiDownloadUtil.download(characterTypeLocalData.getNormalIcon(), mCharacterPath);
                }
                // A recorded path whose file no longer exists triggers a second download, so a
                // stored path is reused only while its file is on disk.
                if (localNormalIconPath != null && !new File(localNormalIconPath).exists()) {
                    localNormalIconPath = mBoomojiDownloadUtil.download(characterTypeLocalData.getNormalIcon(), mCharacterPath);
                }
                // Only a non-null path replaces the stored one; otherwise the entity keeps its
                // earlier value.
                if (null != localNormalIconPath) {
                    Logger.d("==character== " + "特征分类图标normal下载成功");
                    characterTypeLocalData.setLocalNormalIconPath(localNormalIconPath);
                }

                // The pressed icon goes through the same two checks, into the same character
                // directory.
                String localPressedIconPath = characterTypeLocalData.getLocalPressedIconPath();
                if (localPressedIconPath == null) {
                    localPressedIconPath = mBoomojiDownloadUtil.download(characterTypeLocalData.getPressedIcon(), mCharacterPath);
                }
                if (localPressedIconPath != null && !new File(localPressedIconPath).exists()) {
                    localPressedIconPath = mBoomojiDownloadUtil.download(characterTypeLocalData.getPressedIcon(), mCharacterPath);
                }
                if (null != localPressedIconPath) {
                    Logger.d("==character== " + "特征分类图标normal下载成功");
                    characterTypeLocalData.setLocalPressedIconPath(localPressedIconPath);
                }

                // This put is inside the loop, so the whole deduplicated list is written back once
                // per row; it updates the existing entities, so the new local icon paths are there
                // on the next load.
                if (characterTypeLocalDataList2.size() > 0) {
                    mCharacterTypeLocalDataBox.put(characterTypeLocalDataList2);
                }
            }

            // Emits the deduplicated list once, with icon paths filled in wherever a download
            // returned one, then completes.
            e.onNext(characterTypeLocalDataList2);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            Logger.d("==character== " + "获取特征数据 成功");
            mView.showCharacter(data);
        }, error -> {
            error.printStackTrace();
            mView.showCharacterFailure();
            Logger.d("==character== " + "获取特征数据 出错");
        }));
    }

    @Override
    void loadStoreFromLocal(String gender) {
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<List<StoreTypeLocalData>>) e -> {
            // The copy runs while the flag is unset; an exception inside it skips the rest of this
            // lambda and reaches the error consumer, which calls showStoreFailure.
            if (!BooMojiApplication.getLocalData().getBoolean("saveCharacter2Store")) {
                saveCharacter2Store();
            }
            // Store-native rows (isFromChacater 0) and rows copied from characters (isFromChacater
            // 1) are queried separately, each visible, for this gender and highest order first.
            Query<StoreTypeLocalData> build = mStoreTypeLocalDataBox.query().equal(StoreTypeLocalData_.gender, gender)
                    .equal(StoreTypeLocalData_.isFromChacater, 0).equal(StoreTypeLocalData_.visible, 1)
                    .orderDesc(StoreTypeLocalData_.order).build();

            Query<StoreTypeLocalData> build1 = mStoreTypeLocalDataBox.query().equal(StoreTypeLocalData_.gender, gender)
                    .equal(StoreTypeLocalData_.isFromChacater, 1).equal(StoreTypeLocalData_.visible, 1)
                    .orderDesc(StoreTypeLocalData_.order).build();

            // Appending the copied rows after the native ones means that when both share a
            // u3dType, the native row wins the dedup below.
            final List<StoreTypeLocalData> storeTypeLocalDatas = build.find();
            storeTypeLocalDatas.addAll(build1.find());

            List<StoreTypeLocalData> storeTypeLocalDataList2 = new ArrayList<>();
            List<String> types = new ArrayList<>();
            // Keeps the first row per u3dType. A native type with u3dType 7 at order 1 beats a
            // copied type with u3dType 7 at order 9, because all native rows come before any
            // copied row.
            for (StoreTypeLocalData storeTypeLocalData : storeTypeLocalDatas) {
                if (types.contains(String.valueOf(storeTypeLocalData.getU3dType()))) continue;
                types.add(String.valueOf(storeTypeLocalData.getU3dType()));
                storeTypeLocalDataList2.add(storeTypeLocalData);
            }

            for (StoreTypeLocalData storeTypeLocalData : storeTypeLocalDataList2) {
                // Icon handling matches loadCharacterFromLocal, but files go into the store
                // directory.
                BoomojiDownloadUtil mBoomojiDownloadUtil = new BoomojiDownloadUtil();
                String localNormalIconPath = storeTypeLocalData.getLocalNormalIconPath();
                if (localNormalIconPath == null) {
                    localNormalIconPath = mBoomojiDownloadUtil.download(storeTypeLocalData.getNormalIcon(), mStorePath);
                }
                if (localNormalIconPath != null && !new File(localNormalIconPath).exists()) {
                    localNormalIconPath = mBoomojiDownloadUtil.download(storeTypeLocalData.getNormalIcon(), mStorePath);
                }
                if (null != localNormalIconPath) {
                    Logger.d("==character== " + "商城分类图标normal下载成功");
                    storeTypeLocalData.setLocalNormalIconPath(localNormalIconPath);
                }

                String localPressedIconPath = storeTypeLocalData.getLocalPressedIconPath();
                if (localPressedIconPath == null) {
                    localPressedIconPath = mBoomojiDownloadUtil.download(storeTypeLocalData.getPressedIcon(), mStorePath);
                }
                if (localPressedIconPath != null && !new File(localPressedIconPath).exists()) {
                    localPressedIconPath = mBoomojiDownloadUtil.download(storeTypeLocalData.getPressedIcon(), mStorePath);
                }
                if (null != localPressedIconPath) {
                    Logger.d("==character== " + "商城分类图标normal下载成功");
                    storeTypeLocalData.setLocalPressedIconPath(localPressedIconPath);
                }
            }

            // Written back once after the loop so the downloaded icon paths are stored on the
            // existing entities; an empty list is not written.
            if (storeTypeLocalDataList2.size() > 0) {
                mStoreTypeLocalDataBox.put(storeTypeLocalDataList2);
            }


            e.onNext(storeTypeLocalDataList2);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            Log.e("jdoe-->", "获取商城数据 成功");
            mView.showStore(data);
        }, error -> {
            error.printStackTrace();
            mView.showStoreFailure();
            Logger.d("==character== " + "获取商城数据 出错");
        }));
    }

    // Copies character types with productType 1, their sub types and items into the store tables,
    // replacing the earlier copies marked isFromChacater.
    private void saveCharacter2Store() {
        // Matches on productType alone, so hidden types and both genders are copied.
        final List<CharacterTypeLocalData> typeLocalDataList = mCharacterTypeLocalDataBox.query().equal(CharacterTypeLocalData_.productType, 1).build().find();
        List<StoreTypeLocalData> storeTypeLocalDataList = new ArrayList<>();
        List<StoreSubTypeLocalData> storeSubTypeLocalDataList = new ArrayList<>();
        List<StoreLocalData> storeLocalDataList = new ArrayList<>();
        for (CharacterTypeLocalData characterTypeLocalData : typeLocalDataList) {
            // Each copy is a new StoreTypeLocalData with the character type's fields, including
            // any local icon paths already downloaded, so the store load can reuse those files
            // while they exist.
            StoreTypeLocalData storeTypeLocalData = new StoreTypeLocalData();
            storeTypeLocalData.setExtraInfo(characterTypeLocalData.getExtraInfo());
            storeTypeLocalData.setGender(characterTypeLocalData.getGender());
            storeTypeLocalData.setName(characterTypeLocalData.getName());
            storeTypeLocalData.setVisible(characterTypeLocalData.getVisible());
            storeTypeLocalData.setUid(characterTypeLocalData.getUid());
            storeTypeLocalData.setU3dType(characterTypeLocalData.getU3dType());
            storeTypeLocalData.setNormalIcon(characterTypeLocalData.getNormalIcon());
            storeTypeLocalData.setPressedIcon(characterTypeLocalData.getPressedIcon());
            storeTypeLocalData.setOrder(characterTypeLocalData.getOrder());
            storeTypeLocalData.setCategoryType(characterTypeLocalData.getCategoryType());
            storeTypeLocalData.setProductType(characterTypeLocalData.getProductType());
            storeTypeLocalData.setLocalNormalIconPath(characterTypeLocalData.getLocalNormalIconPath());
            storeTypeLocalData.setLocalPressedIconPath(characterTypeLocalData.getLocalPressedIconPath());
            storeTypeLocalData.setIsFromChacater(1);
            storeTypeLocalDataList.add(storeTypeLocalData);

            // Sub types are matched to their type by u3dType and gender, with no visible filter,
            // so hidden sub types are copied too.
            final List<CharacterSubTypeLocalData> typeLocalDataList1 = mCharacterSubTypeLocalDataBox.query()
                    .equal(CharacterSubTypeLocalData_.u3dType, characterTypeLocalData.getU3dType())
                    .equal(CharacterSubTypeLocalData_.gender, characterTypeLocalData.getGender()).build().find();

            for (CharacterSubTypeLocalData characterSubTypeLocalData : typeLocalDataList1) {
                StoreSubTypeLocalData storeSubTypeLocalData = new StoreSubTypeLocalData();
                storeSubTypeLocalData.setVisible(characterSubTypeLocalData.getVisible());
                storeSubTypeLocalData.setGender(characterSubTypeLocalData.getGender());
                storeSubTypeLocalData.setIconUrl(characterSubTypeLocalData.getIconUrl());
                storeSubTypeLocalData.setName(characterSubTypeLocalData.getName());
                storeSubTypeLocalData.setU3dType(characterSubTypeLocalData.getU3dType());
                storeSubTypeLocalData.setOrder(characterSubTypeLocalData.getOrder());
                storeSubTypeLocalData.setUid(characterSubTypeLocalData.getUid());
                storeSubTypeLocalData.setCategoryType(characterSubTypeLocalData.getCategoryType());
                storeSubTypeLocalData.setColors(characterSubTypeLocalData.getColors());
                storeSubTypeLocalData.setIsFromChacater(1);
                storeSubTypeLocalDataList.add(storeSubTypeLocalData);

                // Items are matched by u3dType, gender and a subtypeId equal to the sub type's
                // uid, and only those with visible 1 are copied.
                final List<CharacterLocalData> characterLocalDataList = mCharacterLocalDataBox.query()
                        .equal(CharacterLocalData_.u3dType, characterSubTypeLocalData.getU3dType())
                        .equal(CharacterLocalData_.gender, characterSubTypeLocalData.getGender())
                        .equal(CharacterLocalData_.visible, 1)
                        .equal(CharacterLocalData_.subtypeId, characterSubTypeLocalData.getUid())
                        .build().find();

                for (CharacterLocalData characterLocalData : characterLocalDataList) {
                    StoreLocalData storeLocalData = new StoreLocalData();
                    storeLocalData.setExtraInfo(characterLocalData.getExtraInfo());
                    storeLocalData.setGender(characterLocalData.getGender());
                    storeLocalData.setIconUrl(characterLocalData.getIconUrl());
                    storeLocalData.setIsDefault(characterLocalData.getIsDefault());
                    storeLocalData.setLastAppVersion(characterLocalData.getLastAppVersion());
                    storeLocalData.setLockStatus(characterLocalData.getLockStatus());
                    storeLocalData.setLockType(characterLocalData.getLockType());
                    storeLocalData.setOrder(characterLocalData.getOrder());
                    storeLocalData.setResName(characterLocalData.getResName());
                    storeLocalData.setShowName(characterLocalData.getShowName());
                    storeLocalData.setSubtypeId(characterLocalData.getSubtypeId());
                    storeLocalData.setSize(characterLocalData.getSize());
                    storeLocalData.setVisible(characterLocalData.getVisible());
                    storeLocalData.setU3dType(characterLocalData.getU3dType());
                    storeLocalData.setUid(characterLocalData.getUid());
                    storeLocalData.setResVersion(characterLocalData.getResVersion());
                    storeLocalData.setPrice(characterLocalData.getPrice());
                    storeLocalData.setResId(characterLocalData.getResId());
                    storeLocalData.setStatus(characterLocalData.getStatus());
                    // The marker lets the next run of this method find and delete this copy, and
                    // lets loadStoreFromLocal list copied rows after native ones.
                    storeLocalData.setIsFromChacater(1);
                    storeLocalData.setColors(characterLocalData.getColors());
                    storeLocalData.setLocalBundlePath(characterLocalData.getLocalBundlePath());
                    storeLocalData.setLocalZipPath(characterLocalData.getLocalZipPath());
                    storeLocalDataList.add(storeLocalData);
                }
            }
        }

        // The lists are built before this point, outside the transaction; the deletes of old
        // copies and the inserts of new ones inside runInTx are committed together.
        BooMojiApplication.getInstance().getBoxStore().runInTx(() -> {
            List<StoreTypeLocalData> storeTypeLocalDataList1 = mStoreTypeLocalDataBox.query().equal(StoreTypeLocalData_.isFromChacater, 1).build().find();
            // Removes every store type row marked isFromChacater 1, so repeated runs replace the
            // copies instead of adding more; an empty result is not passed to remove.
            if (storeTypeLocalDataList1.size() > 0)
                mStoreTypeLocalDataBox.remove(storeTypeLocalDataList1);

            // Old copied sub types are cleared the same way.
            List<StoreSubTypeLocalData> storeSubTypeLocalDataList1 = mStoreSubTypeLocalDataBox.query().equal(StoreSubTypeLocalData_.isFromChacater, 1).build().find();
            if (storeSubTypeLocalDataList1.size() > 0)
                mStoreSubTypeLocalDataBox.remove(storeSubTypeLocalDataList1);

            // Old copied items are cleared the same way, before the three puts below.
            List<StoreLocalData> storeLocalDataList1 = mStoreLocalDataBox.query().equal(StoreLocalData_.isFromChacater, 1).build().find();
            if (storeLocalDataList1.size() > 0)
                mStoreLocalDataBox.remove(storeLocalDataList1);
            mStoreTypeLocalDataBox.put(storeTypeLocalDataList);
            mStoreSubTypeLocalDataBox.put(storeSubTypeLocalDataList);
            mStoreLocalDataBox.put(storeLocalDataList);

            // The flag is set only after all three puts, so if any of them throws it stays unset
            // and the next loadStoreFromLocal runs this copy again.
            BooMojiApplication.getLocalData().setBoolean("saveCharacter2Store", true);
        });

    }

}
