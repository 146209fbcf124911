/*
 * Runs the startup data sync behind the home screen and then decides which user view to show. The
 * chain starts at getActivityInfo and goes through checkVersion, which compares three stored
 * resource versions with the server's. It may refresh greeting categories, then refreshes store
 * and character tables and downloads and unzips their default resources. After that it loads the
 * user's info, rewrites its home JSON to local file paths, syncs purchase history and finally
 * calls the view. Each Rx subscription made here is subscribed on the io scheduler, observed on
 * the main thread and held in the one CompositeDisposable.
 */
package com.telmetia.boomoji.home.tools;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.character.CharacterUtil;
import com.telmetia.boomoji.character.api.CharacterService;
import com.telmetia.boomoji.character.api.CharacterVersion;
import com.telmetia.boomoji.character.api.ProductResponseBean;
import com.telmetia.boomoji.character.api.ShoppingService;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.CharacterSubTypeLocalData;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData_;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.database.StoreSubTypeLocalData;
import com.telmetia.boomoji.character.database.StoreTypeLocalData;
import com.telmetia.boomoji.character.database.StoreTypeLocalData_;
import com.telmetia.boomoji.character.model.CharacterItemResponse;
import com.telmetia.boomoji.character.model.CharacterResponseData;
import com.telmetia.boomoji.character.model.CharacterSubtypeItem;
import com.telmetia.boomoji.character.model.HSB;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.discover.sticker.tools.StoreStickerDelegate;
import com.telmetia.boomoji.greeting.api.GreetingInfoData;
import com.telmetia.boomoji.greeting.api.GreetingResourceService;
import com.telmetia.boomoji.greeting.api.ResponseData;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingVersion;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData_;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResTypeLocalData;
import com.telmetia.boomoji.home.homeunity.model.newmodel.HomeResInfoData;
import com.telmetia.boomoji.home.homeunity.model.newmodel.HomeResResponseData;
import com.telmetia.boomoji.home.homeunity.service.HomeDesignService;
import com.telmetia.boomoji.home.homeunity.service.HomeResponse;
import com.telmetia.boomoji.home.model.ProductModel;
import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 根据用户信息的结果，去判断显示BooMoji列表还是添加BooMoji图标
 */


public class UserInfoPresenter extends UserInfoContract.Presenter {
    /**
     * Created anew on each fetchHomeResDatas call and used only for that call's request.
     */
    private HomeDesignService homeDesignService;
    private final CharacterService mCharacterService = new CharacterService();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final GreetingResourceService mGreetingService = new GreetingResourceService();
    private final String mStorePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getStorePath();
    private final String mCharacterPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterPath();
    /**
     * Every box below comes from the one application BoxStore that mBoxStore also holds, so writes
     * grouped in mBoxStore.runInTx cover these boxes together.
     */
    private final Box<CharacterTypeLocalData> mCharacterTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterTypeLocalData.class);
    private final Box<CharacterLocalData> mCharacterLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class);
    private final Box<CharacterSubTypeLocalData> mCharacterSubTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterSubTypeLocalData.class);
    private final Box<StoreTypeLocalData> mStoreTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreTypeLocalData.class);
    private final Box<StoreLocalData> mStoreLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class);
    private final Box<HomeResTypeLocalData> homeResTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResTypeLocalData.class);
    private final Box<HomeResInfoLocalData> homeResInfoLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResInfoLocalData.class);
    private final Box<GreetingInfo> mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
    private final Box<GreetingCategory> mGreetingCategoryBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingCategory.class);
    private final Box<ActivityModel> mActivityModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);
    private final Box<StoreSubTypeLocalData> mStoreSubTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreSubTypeLocalData.class);
    private final Box<ProductModel> mProductModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ProductModel.class);
    private final BoxStore mBoxStore = BooMojiApplication.getInstance().getBoxStore();
    /**
     * Static and reassigned by each newInstance call, so results from pipelines started earlier
     * are delivered to whichever view was passed last.
     */
    static UserInfoContract.View view;
    /**
     * Set by the user-info subscriber just before notifyUserInfofinish, and read later by
     * getPurchase when it hands the data to view.notifyUserInfo.
     */
    UserInfoData muserInfoData;
    /**
     * Single shared presenter; newInstance creates it on first use and returns the same object
     * afterwards.
     */
    private static UserInfoPresenter mUserInfoPresenter;

    /**
     * The view argument is not kept here; newInstance stores it in the static view field after
     * construction.
     */
    private UserInfoPresenter(UserInfoContract.View view) {
    }

    /**
     * Returns the shared presenter, creating it only when none exists yet, and on each call
     * replaces the static view with view1, so a later caller takes over the callbacks of all
     * pending work.
     */
    public static UserInfoPresenter newInstance(UserInfoContract.View view1) {
        if (mUserInfoPresenter == null) {
            mUserInfoPresenter = new UserInfoPresenter(view1);
        }
        view = view1;
        return mUserInfoPresenter;
    }

    /**
     * Entry point of the sync chain. Only a 200 reply continues to checkVersion; any other code or
     * an error ends the chain with showNetErro. The stored activity matters later: getCatagory
     * drops categoryType "2" categories when the activity box is empty.
     */
    @Override
    public void getActivityInfo() {
        // The store fetch is only started here; nothing below waits for it or reads its result.
        StoreStickerDelegate.instance().fetchDatas(BooMojiApplication.getAppContext());// 提前加载商店
        mCompositeDisposable.add(mGreetingService.getGreetingApi().getActiveActivityData("android", "boomoji")

                .subscribeOn(Schedulers.io())
                .map(activityDataResponseData -> {
                    // Only a 200 reply touches the activity box; other codes leave the previous
                    // row in place.
                    if (activityDataResponseData.getCode() == HttpURLConnection.HTTP_OK) {
                        ActivityModel info = activityDataResponseData.getData().getInfo();
                        // The box keeps at most one row: a reply whose info has a uid replaces the
                        // whole box with it, and a reply with null info or a null uid empties the
                        // box.
                        if (info != null && info.getUid() != null) {
                            mActivityModelBox.removeAll();
                            mActivityModelBox.put(info);
                        } else {
                            mActivityModelBox.removeAll();
                        }
                    }

                    return activityDataResponseData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activityDataResponseData -> {
                    Logger.e("==greeting== 拉取活动是否显示信息成功 " + JSON.toJSONString(activityDataResponseData));
                    if (activityDataResponseData.getCode() == HttpURLConnection.HTTP_OK) {
                        // Success continues the chain; checkVersion starts its own requests and
                        // subscription.
                        checkVersion();
                    } else {
                        view.showNetErro();
                    }
                }, throwable -> {
                    Logger.e(throwable, "==greeting== 拉取活动是否显示信息失败");
                    view.showNetErro();
                }));
    }

    /**
     * Rebuilds the character type, subtype and item tables from a 200 reply, then downloads and
     * unzips the default items of categoryType "1" types. It runs inside a map or zip function of
     * a pipeline subscribed on the io scheduler. Any exception it throws, including the
     * IllegalArgumentException from a failed download or unzip, goes to that pipeline's error
     * handler, which calls showNetErro.
     */
    void getCharacter(ResponseData<List<CharacterResponseData>> characterResponseData, int version) throws Exception {
        // Type and subtype rows are emptied inside the transaction below, so a non-200 reply
        // leaves them untouched.
        List<CharacterTypeLocalData> typeLocalDatas = new ArrayList<>();
        List<CharacterSubTypeLocalData> subTypeLocalDatas = new ArrayList<>();
        List<CharacterLocalData> mCharacterLocalDatas = new ArrayList<>();
        // A non-200 reply skips the whole rebuild, so the default download below runs over the
        // rows already stored.
        if (characterResponseData.getCode() == HttpURLConnection.HTTP_OK) {
            List<CharacterResponseData> characterResponseDataList = characterResponseData.getData();
            // The reply nests type, then subtype, then item; each level becomes one row list, and
            // lower levels take categoryType, and for subtypes also u3dType, from their top-level
            // type.
            for (CharacterResponseData responseData : characterResponseDataList) {
                CharacterTypeLocalData localData = new CharacterTypeLocalData();
                localData.setExtraInfo(responseData.getExtraInfo());
                localData.setGender(responseData.getGender());
                localData.setName(responseData.getName());
                localData.setVisible(responseData.getVisible());
                localData.setUid(responseData.getUid());
                localData.setU3dType(responseData.getU3dType());
                localData.setNormalIcon(responseData.getNormalUrl());
                localData.setPressedIcon(responseData.getPressedUrl());
                localData.setCategoryType(responseData.getCategoryType());
                localData.setOrder(responseData.getOrder());
                localData.setProductType(responseData.getProductType());
                typeLocalDatas.add(localData);
                // The icon download is started while the list is still being built, before any row
                // is stored.
                CharacterUtil.downloadCharacterIcon(localData);

                List<CharacterSubtypeItem> CharacterSubtypeItems = responseData.getSubtypeItems();

                for (CharacterSubtypeItem data : CharacterSubtypeItems) {

                    CharacterSubTypeLocalData subTypeLocalData = new CharacterSubTypeLocalData();
                    subTypeLocalData.setVisible(data.getVisible());
                    subTypeLocalData.setGender(data.getGender());
                    subTypeLocalData.setIconUrl(data.getIconUrl());

                    subTypeLocalData.setName(data.getName());
                    subTypeLocalData.setU3dType(responseData.getU3dType());
                    subTypeLocalData.setOrder(data.getOrder());
                    subTypeLocalData.setUid(data.getUid());

                    subTypeLocalData.setCategoryType(responseData.getCategoryType());

                    // Colors are stored as a JSON array string of copied HSB values; null entries
                    // are dropped and each copy's uid is set to the subtype uid. For example, a
                    // list of two values and one null is stored as a two-element array.
                    List<com.telmetia.boomoji.character.model.HSB> HSBs = new ArrayList<>();
                    for (com.telmetia.boomoji.character.model.HSB hsb : data.getHsbList()) {
                        if (hsb != null) {
                            com.telmetia.boomoji.character.model.HSB HSB = new com.telmetia.boomoji.character.model.HSB();
                            HSB.setH(hsb.getH());
                            HSB.setB(hsb.getB());
                            HSB.setS(hsb.getS());
                            HSB.setWb(hsb.getWb());
                            HSB.setUid(data.getUid());
                            HSBs.add(HSB);
                        }
                    }
                    subTypeLocalData.setColors(JSON.toJSONString(HSBs));

                    subTypeLocalDatas.add(subTypeLocalData);

                    List<CharacterItemResponse> characterItemResponses = data.getInfo();

                    for (CharacterItemResponse itemResponse : characterItemResponses) {

                        CharacterLocalData itemLocalData = new CharacterLocalData();
                        // Price and discount come from payInfo, so an item without payInfo throws
                        // a NullPointerException and ends the call before anything is stored.
                        itemLocalData.setDiscount(itemResponse.getPayInfo().getDiscount());
                        itemLocalData.setExtraInfo(itemResponse.getExtraInfo());
                        itemLocalData.setGender(itemResponse.getGender());
                        itemLocalData.setIconUrl(itemResponse.getIconUrl());
                        itemLocalData.setIsDefault(itemResponse.getIsDefault());
                        itemLocalData.setLastAppVersion(itemResponse.getLastSupAppVersion());
                        itemLocalData.setLockStatus(itemResponse.getLockStatus());
                        itemLocalData.setLockType(itemResponse.getLockType());
                        itemLocalData.setOrder(itemResponse.getOrder());
                        itemLocalData.setPrice(itemResponse.getPayInfo().getPrice());
                        itemLocalData.setResName(itemResponse.getResName());
                        itemLocalData.setShowName(itemResponse.getShowName());
                        itemLocalData.setSize(itemResponse.getSize());
                        itemLocalData.setVisible(itemResponse.getVisible());
                        itemLocalData.setU3dType(itemResponse.getU3dType());
                        itemLocalData.setUid(itemResponse.getUid());
                        itemLocalData.setResVersion(itemResponse.getResVersion());
                        // Items record their top-level categoryType and the uid of the subtype
                        // they came from, which links them back to the subtype rows.
                        itemLocalData.setCategoryType(responseData.getCategoryType());
                        itemLocalData.setSubtypeUid(data.getUid());
                        itemLocalData.setResId(itemResponse.getResId());

                        List<HSB> HSBs1 = new ArrayList<>();
                        for (HSB hsb : itemResponse.getHsbList()) {
                            if (hsb != null) {
                                HSB HSB1 = new HSB();
                                HSB1.setH(hsb.getH());
                                HSB1.setB(hsb.getB());
                                HSB1.setS(hsb.getS());
                                HSB1.setWb(hsb.getWb());
                                HSB1.setUid(itemResponse.getUid());
                                HSBs1.add(HSB1);
                            }
                        }
                        // Same color copying as for subtypes, with each copy tagged with the item
                        // uid instead.
                        itemLocalData.setColors(JSON.toJSONString(HSBs1));

                        mCharacterLocalDatas.add(itemLocalData);
                    }
                }
            }

            // The deletes and inserts below run as one ObjectBox transaction, so an exception
            // inside it rolls all of them back and the old tables stay.
            mBoxStore.runInTx(new Runnable() {

                @Override
                public void run() {
                    // Merges new items with stored ones by uid. A stored row with the same
                    // resVersion passes its local bundle and zip paths to the new item, so files
                    // already on disk stay linked; a different resVersion leaves the new item
                    // without paths. Example: stored uid a, version 3 with paths, and reply a,
                    // version 3 keeps the paths; reply a, version 4 drops them. An item matching
                    // several stored rows with its uid is added once per match.
                    List<CharacterLocalData> characterLocalDataList = new ArrayList<>();
                    List<CharacterLocalData> dataList = mCharacterLocalDataBox.getAll();
                    for (CharacterLocalData data : mCharacterLocalDatas) {
                        boolean isUpdate = false;
                        for (CharacterLocalData characterLocalData : dataList) {
                            if (data.getUid().equals(characterLocalData.getUid())) {
                                // 资源版本号是一样的 就不需要更新
                                if (characterLocalData.getResVersion().equals(data.getResVersion())) {
                                    // Only the two path fields are carried over; other local
                                    // fields such as status are not copied, and purchased rows get
                                    // status 1 again in getPurchase at the end of the chain.
                                    data.setLocalBundlePath(characterLocalData.getLocalBundlePath());
                                    data.setLocalZipPath(characterLocalData.getLocalZipPath());
                                    characterLocalDataList.add(data);

                                } else {
                                    characterLocalDataList.add(data);
                                }
                                isUpdate = true;
                            }
                        }
                        if (!isUpdate) {
                            characterLocalDataList.add(data);
                        }
                    }

                    // Every stored item is deleted first, so items missing from the reply
                    // disappear from the table.
                    mCharacterLocalDataBox.removeAll();
                    mCharacterLocalDataBox.put(characterLocalDataList);
                    // Subtypes and types are replaced outright, with no merge; they carry no local
                    // paths here.
                    mCharacterSubTypeLocalDataBox.removeAll();
                    mCharacterTypeLocalDataBox.removeAll();
                    mCharacterSubTypeLocalDataBox.put(subTypeLocalDatas);
                    mCharacterTypeLocalDataBox.put(typeLocalDatas);

                    BooMojiApplication.getLocalData().setBoolean("saveCharacter2Store", false);
                }
            });
        }

        //下载默认的 Character
        List<CharacterTypeLocalData> characterList = mCharacterTypeLocalDataBox.query().equal(CharacterTypeLocalData_.categoryType, "1").build().find();
        // The types are read after the transaction, so this sees the new rows for a 200 reply and
        // the old ones otherwise. For each type, default items with the same u3dType and gender
        // are fetched.
        for (CharacterTypeLocalData characterTypeLocalData : characterList) {
            List<CharacterLocalData> characterLocalDataList = mCharacterLocalDataBox.query()
                    .equal(CharacterLocalData_.isDefault, 1)
                    .equal(CharacterLocalData_.u3dType, characterTypeLocalData.getU3dType())
                    .equal(CharacterLocalData_.gender, characterTypeLocalData.getGender())
                    .build().find();

            for (CharacterLocalData characterLocalData : characterLocalDataList) {
                BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
                String gender = characterLocalData.getGender();
                // Items without gender are skipped rather than failing the call, so they keep no
                // local paths.
                if (gender == null || "".equals(gender)) {
                    Logger.d("==character== 下载文件出错 ，性别不详");
                    continue;
                }
                // Builds the server file name; for example resName hair, resVersion 5 and gender 1
                // give hair_5_1_android.
                String resName = characterLocalData.getResName() + "_" + characterLocalData.getResVersion() + "_" + gender + "_android";
                // Every resource URL is this fixed prefix (its host follows the server setting)
                // plus the composed name. The same prefix is repeated in the other download loops.
                String resUrl = BooRepository.replaceHost("https://ugc-us-east-1.example/srcfile/") + resName;
                String filePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterBundlePath();
                // This loop does not check the stored localBundlePath first, so it asks the
                // downloader for each default item on every call.
                String data = boomojiDownloadUtil.downloadDefaultResource(resUrl, filePath, null);
                // A missing download ends the method. Items handled earlier in the loop have
                // already been saved with their paths, but the version key below is not written.
                if (data == null) {
                    Logger.d("==character== 下载失败");
                    throw new IllegalArgumentException("下载文件失败");
                }
                File f = new File(data);
                if (!f.exists()) {
                    Logger.d("==character== 下载失败");
                    throw new IllegalArgumentException("下载文件失败");
                }
                // The archive is unzipped into an unzip folder under the bundle path, and the path
                // returned by unzipFile is the one saved as the bundle path.
                String unzipDesPath = filePath + "unzip/";
                String character = boomojiDownloadUtil.unzipFile(data, unzipDesPath);
                if (character == null) {
                    throw new IllegalArgumentException("文件解压失败");
                } else {
                    File dataFile = new File(character);
                    if (!dataFile.exists()) {
                        throw new IllegalArgumentException("文件解压失败");
                    }
                }
                // Each item is saved alone as soon as it is ready, outside any transaction.
                characterLocalData.setLocalBundlePath(character);
                characterLocalData.setLocalZipPath(data);
                mCharacterLocalDataBox.put(characterLocalData);
            }

        }

        // This write follows the type loop. The version is stored only for a 200 reply with at
        // least one categoryType "1" type, and only after all defaults have downloaded. A
        // throw on any item leaves it unwritten, so the next launch fetches again.
        if (characterResponseData.getCode() == HttpURLConnection.HTTP_OK && characterList.size() > 0) {
            BooMojiApplication.getLocalData().setInt("character_res_version", version);
        }
    }

    /**
     * Store counterpart of getCharacter, fed by the getSuitInfo reply. It rebuilds the store type
     * and item tables, empties the store subtype table, downloads the default items of
     * categoryType "1" store types, and for a 200 reply stores version under store_res_version.
     * Failed downloads and unzips throw IllegalArgumentException to the calling pipeline.
     */
    void getStore(ResponseData<List<CharacterResponseData>> rsponseData, int version) throws Exception {
        Logger.d("saveCharacter2Store getStore  resversion= " + version + " response code= " + rsponseData.getCode());
        // Cleared before any parsing, and again inside the transaction below.
        BooMojiApplication.getLocalData().setBoolean("saveCharacter2Store", false);
        List<StoreTypeLocalData> storeTypeLocalDatas = new ArrayList<>();
        List<StoreLocalData> storeLocalDatas = new ArrayList<>();

        if (rsponseData.getCode() == HttpURLConnection.HTTP_OK) {
            List<CharacterResponseData> characterResponseDataList = rsponseData.getData();
            for (CharacterResponseData responseData : characterResponseDataList) {
                StoreTypeLocalData storeTypeLocalData = new StoreTypeLocalData();
                storeTypeLocalData.setExtraInfo(responseData.getExtraInfo());
                storeTypeLocalData.setGender(responseData.getGender());
                storeTypeLocalData.setName(responseData.getName());
                storeTypeLocalData.setVisible(responseData.getVisible());
                storeTypeLocalData.setUid(responseData.getUid());
                storeTypeLocalData.setU3dType(responseData.getU3dType());
                storeTypeLocalData.setNormalIcon(responseData.getNormalUrl());
                storeTypeLocalData.setPressedIcon(responseData.getPressedUrl());
                storeTypeLocalData.setOrder(responseData.getOrder());
                storeTypeLocalData.setCategoryType(responseData.getCategoryType());
                storeTypeLocalData.setProductType(responseData.getProductType());
                storeTypeLocalDatas.add(storeTypeLocalData);
                CharacterUtil.downloadStoreIcon(storeTypeLocalData);
                List<CharacterSubtypeItem> CharacterSubtypeItems = responseData.getSubtypeItems();

                // Subtypes are only walked to reach their items; no store subtype rows are built,
                // and the items keep no subtype uid or categoryType.
                for (CharacterSubtypeItem local : CharacterSubtypeItems) {
                    List<CharacterItemResponse> characterItemResponses = local.getInfo();
                    for (CharacterItemResponse data : characterItemResponses) {
                        StoreLocalData localData = new StoreLocalData();
                        // As in getCharacter, an item without payInfo throws NullPointerException
                        // before anything is stored.
                        localData.setDiscount(data.getPayInfo().getDiscount());
                        localData.setExtraInfo(data.getExtraInfo());
                        localData.setGender(data.getGender());
                        localData.setIconUrl(data.getIconUrl());
                        localData.setIsDefault(data.getIsDefault());
                        localData.setLastAppVersion(data.getLastSupAppVersion());
                        localData.setLockStatus(data.getLockStatus());
                        localData.setLockType(data.getLockType());
                        localData.setOrder(data.getOrder());
                        localData.setPrice(data.getPayInfo().getPrice());
                        localData.setResName(data.getResName());
                        localData.setShowName(data.getShowName());
                        localData.setSize(data.getSize());
                        localData.setVisible(data.getVisible());
                        localData.setU3dType(data.getU3dType());
                        localData.setUid(data.getUid());
                        localData.setResVersion(data.getResVersion());
                        localData.setResId(data.getResId());

                        storeLocalDatas.add(localData);
                    }
                }
            }
            // One transaction for all deletes and inserts, so a failure inside leaves the old
            // store tables.
            mBoxStore.runInTx(new Runnable() {

                @Override
                public void run() {
                    Logger.d("saveCharacter2Store getStore  start insert db");
                    List<StoreLocalData> storeLocalDataList = new ArrayList<>();
                    List<StoreLocalData> localDatas = mStoreLocalDataBox.getAll();
                    // Unlike the character merge, a matching stored row passes nothing on: the new
                    // item is added in both cases, so the stored store items lose their local
                    // paths here and default items regain them in the download loop below. An item
                    // matching several stored rows is added once per match.
                    for (StoreLocalData data : storeLocalDatas) {
                        boolean isUpdate = false;
                        for (StoreLocalData localData : localDatas) {
                            if (data.getUid().equals(localData.getUid())) {
                                Log.d("saveCharacter2Store"," store dbResVersion:" + localData.getResVersion() + " netResVersion: " + data.getResVersion() + " uid: " + data.getUid() + " res name: " + data.getResName() + " name: " + data.getShowName());
                                storeLocalDataList.add(data);
                                isUpdate = true;
                            }

                        }
                        if (!isUpdate) {
                            storeLocalDataList.add(data);
                        }

                    }

                    // All stored items are deleted first, so items absent from the reply are gone
                    // afterwards.
                    mStoreLocalDataBox.removeAll();
                    mStoreLocalDataBox.put(storeLocalDataList);

                    // The subtype table is emptied and not refilled by this method.
                    mStoreTypeLocalDataBox.removeAll();
                    mStoreSubTypeLocalDataBox.removeAll();
                    mStoreTypeLocalDataBox.put(storeTypeLocalDatas);

                    BooMojiApplication.getLocalData().setBoolean("saveCharacter2Store", false);
                }
            });

        }


        //下载默认的存档 Store
        List<StoreTypeLocalData> storeTypeList = mStoreTypeLocalDataBox.query().equal(StoreTypeLocalData_.categoryType, "1").build().find();
        // Same default download as in getCharacter, over store types and items; the files also go
        // to the character bundle path.
        for (StoreTypeLocalData storeTypeLocalData : storeTypeList) {
            List<StoreLocalData> localDataList = mStoreLocalDataBox.query()
                    .equal(StoreLocalData_.isDefault, 1)
                    .equal(StoreLocalData_.u3dType, storeTypeLocalData.getU3dType())
                    .equal(StoreLocalData_.gender, storeTypeLocalData.getGender())
                    .build().find();

            for (StoreLocalData localData : localDataList) {
                BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
                String gender = localData.getGender();
                if (gender == null || "".equals(gender)) {
                    Logger.d("==character== 下载文件出错 ，性别不详");
                    continue;
                }
                String resName = localData.getResName() + "_" + localData.getResVersion() + "_" + gender + "_android";
                String resUrl = BooRepository.replaceHost("https://ugc-us-east-1.example/srcfile/") + resName;
                String filePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterBundlePath();
                Logger.d("==character== 下载url:" + resUrl);
                // Uses downloadDefaultResource, as getCharacter does, while the standalone
                // download helpers at the end of the class use downloadAddedZipWithSuffix.
                String data = boomojiDownloadUtil.downloadDefaultResource(resUrl, filePath, null);
                if (data == null) {
                    Logger.d("==character== 下载失败");
                    throw new IllegalArgumentException("下载文件失败");
                }
                File f = new File(data);
                if (!f.exists()) {
                    Logger.d("==character== 下载失败");
                    throw new IllegalArgumentException("下载文件失败");
                }
                String unzipDesPath = filePath + "unzip/";
                String unzipData = boomojiDownloadUtil.unzipFile(data, unzipDesPath);
                if (unzipData == null) {
                    throw new IllegalArgumentException("文件解压失败");
                } else {
                    File dataFile = new File(unzipData);
                    if (!dataFile.exists()) {
                        throw new IllegalArgumentException("文件解压失败");
                    }
                }
                localData.setLocalBundlePath(unzipData);
                localData.setLocalZipPath(data);
                mStoreLocalDataBox.put(localData);
            }
        }

        // Written only for a 200 reply, so after a non-200 reply the next check fetches the
        // store again.
        if (rsponseData.getCode() == HttpURLConnection.HTTP_OK) {
            BooMojiApplication.getLocalData().setInt("store_res_version", version);
        }
    }

    /**
     * Reads the three stored versions, asks the server for the current greeting, store and
     * character versions in parallel, and picks the next step from the result. A stored -1 is
     * treated as 0 before it is sent.
     */
    private void checkVersion() {
        Logger.d("saveCharacter2Store checkVersion");
        int resVersion = BooMojiApplication.getLocalData().getInt("res_version");
        if (resVersion == -1) {
            resVersion = 0;
        }

        int histroy_store_version = BooMojiApplication.getLocalData().getInt("store_res_version");
        if (histroy_store_version == -1) {
            histroy_store_version = 0;
        }
        int character_version = BooMojiApplication.getLocalData().getInt("character_res_version");
        if (character_version == -1) {
            character_version = 0;
        }
        // Filled by the zip function and handed to the subscriber, then on through getCatagory and
        // getCharacterAndStoreResources; index 0 is greeting, 1 store and 2 character.
        final int[] versions = new int[3];
        // Effectively final copy of the adjusted greeting version for the subscriber below.
        final int finalResVersion = resVersion;
        // zip emits once, after all three requests have answered; an error from any of them goes
        // to the error consumer and none of the other results are used.
        mCompositeDisposable.add(
                Observable.zip(
                        mGreetingService.getGreetingApi().checkGreetingVersion(resVersion, "android", "boomoji"),
                        mCharacterService.getCharacterApi().checkStoreVersion(histroy_store_version, "android", "boomoji"),
                        mCharacterService.getCharacterApi().checkCharacterVersion(character_version, "android", "boomoji"),
                        new Function3<ResponseData<GreetingVersion>, ResponseData<CharacterVersion>, ResponseData<CharacterVersion>, int[]>() {
                            @Override
                            public int[] apply(ResponseData<GreetingVersion> latestManageVersionInfoResponse, ResponseData<CharacterVersion> store, ResponseData<CharacterVersion> character) throws Exception {
                                if (latestManageVersionInfoResponse.getCode() == HttpURLConnection.HTTP_OK) {
                                    versions[0] = latestManageVersionInfoResponse.getData().getResVersion();
                                } else {
                                    // A non-200 check yields 0 for that index, which can't exceed
                                    // a stored version of 0 or more, so that resource is not
                                    // refreshed on this run unless the raw stored value is below
                                    // 0.
                                    versions[0] = 0;
                                }
                                if (store.getCode() == HttpURLConnection.HTTP_OK) {
                                    versions[1] = store.getData().getResVersion();
                                } else {
                                    versions[1] = 0;
                                }
                                if (character.getCode() == HttpURLConnection.HTTP_OK) {
                                    versions[2] = character.getData().getResVersion();
                                } else {
                                    versions[2] = 0;
                                }
                                return versions;
                            }
                        }
                )

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<int[]>() {
                            @Override
                            public void accept(int[] versions) throws Exception {
                                // A newer greeting version refreshes greeting categories first,
                                // which then continues to the resources; otherwise the resources
                                // step runs directly. Example: stored 3 and server 5 calls
                                // getCatagory(1, versions); stored 5 and server 5 goes straight
                                // on.
                                if (finalResVersion < versions[0]) {
                                    getCatagory(1, versions);
                                } else {
                                    getCharacterAndStoreResources(versions);
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                // A failed version check ends the chain; no stored version
                                // changes.
                                view.showNetErro();
                            }
                        }));
    }

    /**
     * Replaces the greeting category and greeting tables from the server list and, for any 200
     * reply, stores versions[0] under res_version, then continues with
     * getCharacterAndStoreResources. The authority value is passed to the request unchanged.
     * Number fields arrive as strings and go through Integer.parseInt, so a non-numeric value
     * throws, skips the version write and ends in showNetErro.
     */
    public void getCatagory(int authority, int[] versions) {
        Logger.d("saveCharacter2Store getCatagory");
        mCompositeDisposable.add(mGreetingService.getGreetingApi().getGreetingCatagory(authority, "android", "boomoji")

                .subscribeOn(Schedulers.io())
                .map(responseData -> {

                    if (responseData.getCode() == HttpURLConnection.HTTP_OK) {
                        List<GreetingInfoData> data = responseData.getData();

                        // An empty 200 list keeps the existing greeting rows but still advances
                        // res_version below.
                        if(data.size() > 0) {
                            // Both tables are emptied here without a transaction, before the new
                            // rows are built.
                            mGreetingInfoBox.removeAll();
                            mGreetingCategoryBox.removeAll();

                            //如果没有活动数据，就删除活动板块
                            if (mActivityModelBox.getAll().size() == 0) {
                                // Activity categories, categoryType "2", are kept only when
                                // getActivityInfo stored an activity; otherwise they are removed
                                // from the reply before anything is saved.
                                List<GreetingInfoData> remove = new ArrayList<>();
                                for (GreetingInfoData greetingInfoData : data) {
                                    if (greetingInfoData.getCategoryType().equals("2")) {
                                        remove.add(greetingInfoData);
                                    }
                                }
                                if (remove.size() > 0) {
                                    data.removeAll(remove);
                                }

                            }

                            List<GreetingCategory> categoryList = new ArrayList<>();
                            List<GreetingInfo> saveList = new ArrayList<>();
                            for (GreetingInfoData greetingInfoData : data) {
                                GreetingCategory category = new GreetingCategory();
                                category.setActivityId(greetingInfoData.getActiveId());
                                category.setActivityName(greetingInfoData.getActiveName());
                                // Gender and category type are parsed as integers here, so a
                                // non-numeric value throws after both tables were already emptied.
                                category.setGender(Integer.parseInt(greetingInfoData.getGender()));
                                category.setCategoryType(Integer.parseInt(greetingInfoData.getCategoryType()));
                                category.setName(greetingInfoData.getName());
                                category.setOrder(greetingInfoData.getOrder());
                                category.setUid(greetingInfoData.getUid());

                                categoryList.add(category);
                                List<GreetingInfoData.GreetingData> greetingDataList = greetingInfoData.getInfo();

                                for (GreetingInfoData.GreetingData greetingData : greetingDataList) {
                                    GreetingInfo greetingInfo = new GreetingInfo();
                                    // Each greeting points back to its category through the
                                    // category uid.
                                    greetingInfo.setCategoryId(greetingInfoData.getUid());
                                    greetingInfo.setLockStatus(greetingData.getLockStatus());
                                    // Only visible 1 counts as shown; any other value stores
                                    // false.
                                    greetingInfo.setShow(greetingData.getVisible() == 1 ? true : false);
                                    greetingInfo.setUid(greetingData.getUid());
                                    greetingInfo.setTip(greetingData.getTips());
                                    greetingInfo.setShowName(greetingData.getShowName());
                                    greetingInfo.setResVersion(Integer.parseInt(greetingData.getResVersion()));
                                    greetingInfo.setResName(greetingData.getResName());
                                    greetingInfo.setLockType(greetingData.getLockType());
                                    greetingInfo.setOrder(greetingData.getOrder());
                                    // The server order is copied into both order and sort.
                                    greetingInfo.setSort(greetingData.getOrder());
                                    greetingInfo.setGender(Integer.parseInt(greetingData.getGender()));
                                    greetingInfo.setLastVersion(greetingData.getLastAppVersion());
                                    greetingInfo.setGender(Integer.parseInt(greetingData.getGender()));
                                    saveList.add(greetingInfo);

                                }
                            }
                            // The category list is saved even when it is empty after filtering.
                            mGreetingCategoryBox.put(categoryList);
                            // greeting_size is the count of saved greetings whose isVisible() is
                            // true, stored as a string: five saved with three visible gives "3".
                            // With no greetings saved, the previous value stays.
                            if (saveList.size() > 0) {
                                mGreetingInfoBox.put(saveList);
                                List<GreetingInfo> greetinglist = new ArrayList<>();
                                for (GreetingInfo innerGreeting : saveList) {
                                    if (innerGreeting.isVisible()) {
                                        greetinglist.add(innerGreeting);
                                    }
                                }
                                BooMojiApplication.getLocalData().setString("greeting_size", String.valueOf(greetinglist.size()));
                            }
                        }
                        // Written last in the 200 branch, so a parse failure above leaves the old
                        // version and the next check runs this refresh again.
                        BooMojiApplication.getLocalData().setInt("res_version",versions[0]);
                    }
                    return responseData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseData -> {
                    Logger.d("===greeting=== 获取category " + JSON.toJSONString(responseData));
                    Logger.d("saveCharacter2Store getCatagory" + JSON.toJSONString(responseData));
                    if (responseData.getCode() == HttpURLConnection.HTTP_OK) {
                        // Resources are refreshed only after the greeting tables are written.
                        getCharacterAndStoreResources(versions);
                    } else {
                        view.showNetErro();
                    }
                }, throwable -> {
                    view.showNetErro();
                    throwable.printStackTrace();
                    Logger.d("===UserInfoPresenter=== 获取category失败");
                }));
    }

    /**
     * Compares the stored store and character versions with the server's versions[1] and
     * versions[2] and picks one of four paths. Both newer fetch both lists together; one newer
     * fetches that list and then downloads the other kind's defaults from stored rows; neither
     * newer only downloads both kinds of defaults. Each path ends on the main thread with
     * getBoomojiuserInfo, and any error ends with showNetErro. Example: stored store 2 and
     * character 4 with server 3 and 4 take the store-only path.
     */
    private void getCharacterAndStoreResources(int[] versions) {
        // These are read without the -1 to 0 mapping that checkVersion applies, so a stored -1 is
        // below a server 0.
        int _history_store_version = BooMojiApplication.getLocalData().getInt("store_res_version");
        int character_version = BooMojiApplication.getLocalData().getInt("character_res_version");
        Logger.d("saveCharacter2Store getCharacterAndStoreResources  store versions= " + versions[1] + " old_store_version= " + _history_store_version);
        if (_history_store_version < versions[1] && character_version < versions[2]) {
            getCharacterAndStore(versions[1], versions[2]);
        } else if (_history_store_version < versions[1]) {
            // Store-only path: getSuitInfo feeds getStore, and since getCharacter does not run
            // here, character defaults are downloaded separately with
            // downloadCharacterDefaultResources.
            mCompositeDisposable.add(
                    mCharacterService.getCharacterApi().getSuitInfo(0, "android", "boomoji", 3)
                            .subscribeOn(Schedulers.io())
                            .map(new Function<ResponseData<List<CharacterResponseData>>, ResponseData<List<CharacterResponseData>>>() {
                                @Override
                                public ResponseData<List<CharacterResponseData>> apply(ResponseData<List<CharacterResponseData>> listResponseData) throws Exception {

                                    getStore(listResponseData, versions[1]);
                                    downloadCharacterDefaultResources();
                                    return listResponseData;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ResponseData<List<CharacterResponseData>>>() {
                                @Override
                                public void accept(ResponseData<List<CharacterResponseData>> listResponseData) throws Exception {
                                    getBoomojiuserInfo(PreferenceManager.getInstance().getRegisterBooId());

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    view.showNetErro();
                                }
                            })
            );
        } else if (character_version < versions[2]) {
            // Character-only path: getBodyInfo feeds getCharacter, and store defaults come from
            // downloadStoreDefaultResource over the store rows already stored.
            mCompositeDisposable.add(
                    mCharacterService.getCharacterApi().getBodyInfo(0, "android", "boomoji", 3)
                            .subscribeOn(Schedulers.io())
                            .map(new Function<ResponseData<List<CharacterResponseData>>, ResponseData<List<CharacterResponseData>>>() {
                                @Override
                                public ResponseData<List<CharacterResponseData>> apply(ResponseData<List<CharacterResponseData>> listResponseData) throws Exception {
                                    getCharacter(listResponseData, versions[2]);
                                    downloadStoreDefaultResource();
                                    return listResponseData;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ResponseData<List<CharacterResponseData>>>() {
                                @Override
                                public void accept(ResponseData<List<CharacterResponseData>> listResponseData) throws Exception {
                                    getBoomojiuserInfo(PreferenceManager.getInstance().getRegisterBooId());
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    view.showNetErro();
                                }
                            })
            );

        } else {

            // Neither stored version is below the server's, so only default files are downloaded;
            // the returned string just triggers the success consumer.
            mCompositeDisposable.add(Observable.fromCallable(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            downloadCharacterDefaultResources();
                            downloadStoreDefaultResource();
                            return "";
                        }

                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    getBoomojiuserInfo(PreferenceManager.getInstance().getRegisterBooId());
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    view.showNetErro();
                                }
                            })
            );

        }

    }

    /**
     * Fetches store and character lists in parallel and processes both once both have answered.
     * getStore runs before getCharacter, so a throw in getStore skips getCharacter, and a throw in
     * getCharacter leaves the store version already written by getStore in place.
     */
    private void getCharacterAndStore(final int store_res_version, final int character_res_version) {
        Logger.d("saveCharacter2Store getCharacterAndStore storeResversion= " + store_res_version + " characterResversion= " + character_res_version);
        mCompositeDisposable.add(
                Observable.zip(
                        mCharacterService.getCharacterApi().getSuitInfo(0, "android", "boomoji", 3),
                        mCharacterService.getCharacterApi().getBodyInfo(0, "android", "boomoji", 3),
                        new BiFunction<ResponseData<List<CharacterResponseData>>, ResponseData<List<CharacterResponseData>>, String>() {
                            @Override
                            public String apply(ResponseData<List<CharacterResponseData>> booMojiTypeResponseData, ResponseData<List<CharacterResponseData>> booMojiSkinResponseData) throws Exception {
                                getStore(booMojiTypeResponseData, store_res_version);
                                getCharacter(booMojiSkinResponseData, character_res_version);
                                return "";
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                getBoomojiuserInfo(PreferenceManager.getInstance().getRegisterBooId());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.showNetErro();
                            }
                        })
        );
    }

    /**
     * Loads the user's info through UserJsonRepository. An empty user resource path shows the
     * no-character view straight away and skips purchase sync; otherwise the home resource JSON is
     * decoded and rewritten off the main thread, and the result continues to notifyUserInfofinish
     * and getPurchase.
     */
    @Override
    public void getBoomojiuserInfo(String booId) {
        new UserJsonRepository().getBoomojiuserInfo(booId, new UserJsonRepository.UserJsonCallBack() {
            @Override
            public void onSuccess(UserInfoData info) {
                Logger.d("==userjson== path=" + info.getUserResoucePath());
                if (!info.getUserResoucePath().equalsIgnoreCase("")) {
                    // This subscription is added to mCompositeDisposable, so clear cancels it.
                    mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<UserInfoData>) emitter -> {
                        // The home resource field holds Base64 text whose decoded JSON goes to
                        // writeHomeJson, which can make blocking network and database calls, so
                        // this work is subscribed on the io scheduler.
                        String home_res = info.getHomeResourcePath();
                        if (!home_res.equalsIgnoreCase("")) {
                            String bundle_path = "";
                            try {
                                // Decoding uses NO_WRAP; text that is not valid Base64 throws
                                // IllegalArgumentException, which Observable.create passes to the
                                // error consumer. An UnsupportedEncodingException leaves
                                // bundle_path empty, which writeHomeJson turns into an empty
                                // result.
                                bundle_path = new String(Base64.decode(home_res, Base64.NO_WRAP), "utf-8");

                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            LOGUtils.LOGE("#############FriendsPresenter home json:" + bundle_path);

                            // The field is overwritten with the rewritten JSON text itself, or
                            // with an empty string when the JSON could not be processed.
                            info.setHomeResourcePath(writeHomeJson(bundle_path));

                        }
                        emitter.onNext(info);
                        emitter.onComplete();
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<UserInfoData>() {
                                @Override
                                public void accept(UserInfoData o) throws Exception {
                                    muserInfoData = o;
                                    LogUtil.e("#############" + o.getUserResoucePath());
                                    // The user resource path is the same one checked non-empty
                                    // above; only the home path was changed in between.
                                    if ("".equals(o.getUserResoucePath())) {
                                        showView();
                                    } else {
                                        Logger.d("===UserInfoPresenter=== userinfo scuess");
                                        notifyUserInfofinish();

                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    LogUtil.e("#############" + throwable.getMessage());
                                    view.showNetErro();
                                }
                            }));

                } else {
                    // An empty user resource path goes straight to the no-character view, with no
                    // purchase sync.
                    view.showNoBooMojiView();
                }


            }

            @Override
            public void onFailure() {
                Logger.d("==userjson== 失败=");
                android.util.Log.e("----", "#############user详情=AAAAAAAA");
                view.showNetErro();
            }
        });

    }


    /**
     * Overwrites the file with the string's bytes in the platform default charset; any exception
     * is only printed.
     */
    private void WriteStringToFile(String fileName, String string) {
        File file = new File(fileName);
        file.exists();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(string.getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces resource names in the home JSON with local file paths: home_wall and home_floor
     * fill home_wall_url and home_floor_url, and each sticker in sticker_config gets res_url.
     * Returns the rewritten JSON text, or an empty string if the text is not JSON or a required
     * key is missing, since getString throws JSONException and the catch only logs it. A
     * non-numeric scale throws NumberFormatException, which is not caught here.
     */
    public String writeHomeJson(String temp) {
        String ret = "";
        LOGUtils.LOGE("#############FriendsPresenter home json:" + temp);
        try {
            JSONObject jsonObject = new JSONObject(temp);
            String home_wall = jsonObject.getString("home_wall");
            String home_wall_url = jsonObject.getString("home_wall_url");
            // getString returns the text null for a JSON null, so both that and an empty name
            // leave the stored url as it was.
            if (!"null".equalsIgnoreCase(home_wall) && !"".equalsIgnoreCase(home_wall)) {
                // The url becomes whatever checkBundleAndWriteJson returns, which is empty when no
                // home resource row has that name.
                home_wall_url = checkBundleAndWriteJson(home_wall);
                jsonObject.put("home_wall_url", home_wall_url);
            }


            String home_floor = jsonObject.getString("home_floor");
            String home_floor_url = jsonObject.getString("home_floor_url");
            if (!"null".equalsIgnoreCase(home_floor) && !"".equalsIgnoreCase(home_floor)) {
                home_floor_url = checkBundleAndWriteJson(home_floor);
                jsonObject.put("home_floor_url", home_floor_url);
            }

            // sticker_config is parsed as an array and written back as an array, so a value that
            // came in as a JSON string leaves as a real array.
            String sticker = jsonObject.getString("sticker_config");
            if (!"null".equalsIgnoreCase(sticker) && !"".equalsIgnoreCase(sticker)) {
                JSONArray jsonArray = new JSONArray(sticker);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String res = obj.getString("res");
                        if (!"null".equalsIgnoreCase(res) && !"".equalsIgnoreCase(res)) {
                            obj.put("res_url", checkBundleAndWriteJson(res));
                            jsonArray.put(i, obj);
                        }
                        // Every sticker must have a scale key; a missing one throws JSONException
                        // and the whole method returns an empty string.
                        String scale = obj.getString("scale");
                        if (!"null".equalsIgnoreCase(scale) && !"".equalsIgnoreCase(scale)) {
                            // Scales above 100 are reset to 1.000; for example 150 becomes 1.000,
                            // while 100 and 0.5 stay.
                            if (Double.parseDouble(scale) > 100) {
                                obj.put("scale", "1.000");
                                jsonArray.put(i, obj);
                            }
                        }
                    }
                }
                jsonObject.put("sticker_config", jsonArray);

            }
            ret = jsonObject.toString();
            LogUtil.e("#############FriendsPresenterhome res   json:" + jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns a local file path for the home resource named res. If the home resource table is
     * empty it is first filled synchronously from the server. A row whose localZipPath points to
     * an existing file returns that path; otherwise downloadSticker fetches it. An unknown name
     * returns an empty string, and downloadSticker may return null or throw.
     */
    public String checkBundleAndWriteJson(String res) {
        // Single-element holder for the result.
        final String[] ret = {""};
        // Loads every row, ordered by order descending, only for the emptiness test below; the
        // query is closed at once.
        Query<HomeResInfoLocalData> query1 = homeResInfoLocalDataBox.query().orderDesc(HomeResInfoLocalData_.order).build();
        List<HomeResInfoLocalData> localDatas = query1.find();
        query1.close();

        if (localDatas.size() > 0) {
            // Lookup is by exact resName; with several matches findFirst returns one of them.
            Query<HomeResInfoLocalData> query = homeResInfoLocalDataBox.query().equal(HomeResInfoLocalData_.resName, res).build();

            HomeResInfoLocalData homeResInfoLocalData = query.findFirst();
            query.close();
            if (homeResInfoLocalData != null) {

                String localPath = homeResInfoLocalData.getLocalZipPath();
                if (localPath == null || "".equalsIgnoreCase(localPath)) {
                    ret[0] = downloadSticker(homeResInfoLocalData);
                } else {
                    File f = new File(localPath);
                    if (!f.exists()) {
                        ret[0] = downloadSticker(homeResInfoLocalData);
                    } else {
                        ret[0] = localPath;
                    }
                }
            }
        } else {
            LogUtil.e("#############FriendsPresen 数据为空----------------");

            // 本地没有数据时同步拉取
            final List<HomeResInfoLocalData> infoLocalDatas = fetchHomeResDatas();
            LogUtil.e("#############FriendsPresen 数据为空----------------同步拉取结果" + infoLocalDatas.size());
            Query<HomeResInfoLocalData> query = homeResInfoLocalDataBox.query().equal(HomeResInfoLocalData_.resName, res).build();

            HomeResInfoLocalData homeResInfoLocalData = query.findFirst();
            query.close();
            if (homeResInfoLocalData != null) {

                String localPath = homeResInfoLocalData.getLocalZipPath();
                if (localPath == null || "".equalsIgnoreCase(localPath)) {
                    ret[0] = downloadSticker(homeResInfoLocalData);
                } else {
                    File f = new File(localPath);
                    if (!f.exists()) {
                        ret[0] = downloadSticker(homeResInfoLocalData);
                    } else {
                        ret[0] = localPath;
                    }
                }
            }

        }

        return ret[0];
    }

    /**
     * Fetches the home resource list with a blocking Retrofit call, so it must run off the main
     * thread. For a successful reply with data it downloads each type's normal and pressed icons,
     * then replaces both home resource tables in one transaction; a successful reply with no data
     * empties both tables; an unsuccessful reply or an IOException changes nothing. Returns the
     * item rows built from the reply, empty when none were built.
     */
    public List<HomeResInfoLocalData> fetchHomeResDatas() {
        homeDesignService = new HomeDesignService();
        //保存集合信息
        final List<HomeResTypeLocalData> resData = new ArrayList<>();

        //保存资源信息
        final List<HomeResInfoLocalData> homeResList = new ArrayList<>();
        final Call<HomeResponse<List<HomeResResponseData>>> call = homeDesignService.getApi().getHomeResource("android", "boomoji", PreferenceManager.getInstance().getAppVersionName(), 0);
        //----------------------------同步拉取json资源----------------------------------------------

        try {
            //第一步：采用同步方式从服务器获取数据
            final Response<HomeResponse<List<HomeResResponseData>>> execute = call.execute();

            // isSuccessful covers HTTP 2xx only; the body's own code is not checked.
            if (execute.isSuccessful()) {

                final List<HomeResResponseData> datas = execute.body().getData();
                if (datas != null && datas.size() > 0) {
                    LogUtil.e("== homeres == resData:" + resData.toString());

                    for (HomeResResponseData data : datas) {//大类
                        // Icon downloads block here, one type at a time, before any row is stored.
                        downloadFile(data.getNormalUrl());
                        downloadFile(data.getPressedUrl());
                        HomeResTypeLocalData homeResTypeLocalData = new HomeResTypeLocalData();
                        homeResTypeLocalData.setExtraInfo(data.getExtraInfo());
                        homeResTypeLocalData.setResId(data.getResId());
                        homeResTypeLocalData.setGender(data.getGender());

                        homeResTypeLocalData.setName(data.getName());
                        homeResTypeLocalData.setNormalIcon(data.getNormalUrl());
                        homeResTypeLocalData.setPressedIcon(data.getPressedUrl());
                        homeResTypeLocalData.setVisible(data.getVisible());
                        homeResTypeLocalData.setUid(data.getUid());
                        homeResTypeLocalData.setU3dType(data.getU3dType());
                        homeResTypeLocalData.setOrder(data.getOrder());
                        homeResTypeLocalData.setCategoryType(data.getCategoryType());
                        homeResTypeLocalData.setActiveId(data.getActiveId());
                        homeResTypeLocalData.setActiveName(data.getActiveName());
                        resData.add(homeResTypeLocalData);

                        for (HomeResInfoData event : data.getHomeResInfoData()) {
                            HomeResInfoLocalData homeResInfoLocalData = new HomeResInfoLocalData();
                            homeResInfoLocalData.setExtraInfo(event.getExtraInfo());
                            homeResInfoLocalData.setGender(event.getGender());
                            homeResInfoLocalData.setIconUrl(event.getIconUrl());

                            homeResInfoLocalData.setIsDefault(event.getIsDefault());
                            homeResInfoLocalData.setLastAppVersion(event.getLastSupAppVersion());
                            homeResInfoLocalData.setLockStatus(event.getLockStatus());
                            homeResInfoLocalData.setLockType(event.getLockType());
                            homeResInfoLocalData.setOrder(event.getOrder());
                            homeResInfoLocalData.setResName(event.getResName());
                            homeResInfoLocalData.setShowName(event.getShowName());
                            homeResInfoLocalData.setSize(event.getSize());
                            homeResInfoLocalData.setVisible(event.getVisible());
                            homeResInfoLocalData.setUid(event.getUid());
                            homeResInfoLocalData.setResVersion(event.getResVersion());
                            homeResInfoLocalData.setResId(event.getResId());
                            // Items link to their type through the type uid.
                            homeResInfoLocalData.setHomeResInfoTypeUid(homeResTypeLocalData.getUid());
                            // payInfo is read for every item, so an item without it throws
                            // NullPointerException, which is not an IOException and leaves this
                            // method to the caller.
                            homeResInfoLocalData.setPrice(event.getPayInfo().getPrice());
                            homeResInfoLocalData.setDiscount(event.getPayInfo().getDiscount());

                            homeResInfoLocalData.setResFormat(event.getResFormat());
                            homeResList.add(homeResInfoLocalData);
                        }


                    }
                    // One transaction, so readers of the box see either the old or the new pair of
                    // tables once it commits.
                    mBoxStore.runInTx(new Runnable() {

                        @Override
                        public void run() {
                            homeResTypeLocalDataBox.removeAll();
                            homeResInfoLocalDataBox.removeAll();
                            homeResTypeLocalDataBox.put(resData);
                            homeResInfoLocalDataBox.put(homeResList);
                        }
                    });
                } else {
                    // Empty data clears both tables outside a transaction.
                    mBoxStore.boxFor(HomeResTypeLocalData.class).removeAll();
                    mBoxStore.boxFor(HomeResInfoLocalData.class).removeAll();
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return homeResList;
    }

    /**
     * Blocking download of a tab icon into the home resource type folder; the downloader's result
     * is not checked.
     */
    private void downloadFile(String url) {
        BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
        boomojiDownloadUtil.download(url, BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeResTypePath(),0);
        Logger.d("==boomoji== tab 图片下载成功");
    }

    /**
     * Downloads one home resource picture into a download folder under the home picture path,
     * named like the other resources and requested with the row's resFormat. A row without gender
     * returns an empty string. An existing non-empty file marks the row status 1 and points all
     * its local path fields at it; an empty file is deleted and IllegalArgumentException is
     * thrown, which reaches the user-info error consumer.
     */
    private String downloadSticker(HomeResInfoLocalData localData) {
        String filePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeresPicPath();
        BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
        String gender = localData.getGender();
        if (gender == null || "".equals(gender)) {
            Logger.d("==home res== 下载文件出错 ，性别不详");
            return "";
        }
        String resName = localData.getResName() + "_" + localData.getResVersion() + "_" + gender + "_android";
        String resUrl = BooRepository.replaceHost("https://ugc-us-east-1.example/srcfile/") + resName;

        String fileFullName = filePath + "/download/";
        Logger.d("==home res== 下载的url=" + resUrl);
        String localPath = boomojiDownloadUtil.downloadAddedPic(resUrl, fileFullName, localData.getResFormat());
        // A null path is returned as is, and a path whose file does not exist is returned without
        // updating the row.
        if (localPath != null) {
            File f = new File(localPath);
            if (f.exists()) {
                if (f.length() == 0) {
                    AbFileUtil.deleteFile(localPath);

                    throw new IllegalArgumentException("home pic 文件下载失败");
                }
                LogUtil.e("HomeResItemModel model mPicList" + localData.getResName() + " 下载成功");

                localData.setStatus(1);
                localData.setLocalPath(localPath);
                localData.setFirstSequencePath(localPath);
                localData.setLocalZipPath(localPath);
            }
        }
        return localPath;
    }

    /**
     * Restarts user-info loading for the registered id.
     */
    private void notifyUserInfo() {

        getBoomojiuserInfo(PreferenceManager.getInstance().getRegisterBooId());

    }

    /**
     * Purchase sync with message 1, which ends in view.notifyUserInfo with muserInfoData.
     */
    final void notifyUserInfofinish() {
        getPurchase(1);

    }

    /**
     * Purchase sync with message 2, which ends in showNoBooMojiView.
     */
    final void showView() {
        getPurchase(2);
    }

    /**
     * Fetches purchase history and marks owned items. For a 200 reply the product box is rebuilt,
     * matching character rows (resType 1) and store rows (resType 2) get status 1 and visible 1,
     * resType 3 records become ProductModel rows, and other types are ignored. The view is told
     * only after a 200 reply; msg_id picks the call, and a value other than 1 or 2 calls nothing.
     */
    @Override
    void getPurchase(final int msg_id) {
        // subscribeOn placed after the map still moves the subscription to the io scheduler, as in
        // the other chains.
        mCompositeDisposable.add(new ShoppingService().getShoppingApi().purchaseHistory()

                .map(productResponseBean -> {

                    if (productResponseBean.getCode() == HttpURLConnection.HTTP_OK) {
                        // Cleared before the loop, so afterwards the box holds just the resType 3
                        // records of this reply.
                        mProductModelBox.removeAll();
                        Logger.d("==shopping== 获取商品购买历史成功 " + JSON.toJSONString(productResponseBean));
                        List<StoreLocalData> storeLocalDataList = new ArrayList<>();
                        List<CharacterLocalData> characterLocalDataList = new ArrayList<>();

                        for (ProductResponseBean.Data data : productResponseBean.getData()) {
                            int resType = data.getResType();
                            if (resType == 1) {
                                // Matching is by resName and gender, and every matching row is
                                // marked; for example two rows named x with gender 0 both get
                                // status 1.
                                List<CharacterLocalData> list = mCharacterLocalDataBox.query()
                                        .equal(CharacterLocalData_.resName, data.getResName())
                                        .equal(CharacterLocalData_.gender, data.getGender())
                                        .build().find();
                                if (list.size() > 0) {
                                    for (CharacterLocalData localData : list) {
                                        localData.setStatus(1);
                                        localData.setVisible(1);
                                        characterLocalDataList.add(localData);
                                    }

                                }
                            }

                            if (resType == 2) {
                                List<StoreLocalData> list = mStoreLocalDataBox.query()
                                        .equal(StoreLocalData_.resName, data.getResName())
                                        .equal(StoreLocalData_.gender, data.getGender())
                                        .build().find();

                                if (list.size() > 0) {
                                    for (StoreLocalData storeLocalData : list) {
                                        storeLocalData.setStatus(1);
                                        storeLocalData.setVisible(1);
                                        storeLocalDataList.add(storeLocalData);
                                    }

                                }
                            }

                            if (resType == 3) {
                                ProductModel productModel = new ProductModel();
                                productModel.setGender(data.getGender());
                                productModel.setResName(data.getResName());
                                productModel.setResType(data.getResType());
                                productModel.setResVersion(data.getResVersion());
                                mProductModelBox.put(productModel);
                            }
                        }

                        // Marked rows are saved in one put per table, outside a transaction. The
                        // rebuilds earlier in the chain do not set status on the rows they store,
                        // so this step restores the purchase marks.
                        if (storeLocalDataList.size() > 0) {
                            mStoreLocalDataBox.put(storeLocalDataList);

                        }

                        if (characterLocalDataList.size() > 0) {
                            mCharacterLocalDataBox.put(characterLocalDataList);

                        }

                    } else {
                        // A non-200 reply leaves every table as it was.
                        Logger.d("==shopping== 获取商品购买历史失败");
                    }
                    return productResponseBean;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductResponseBean>() {
                    @Override
                    public void accept(ProductResponseBean bean) throws Exception {
                        if (bean.getCode() == HttpURLConnection.HTTP_OK) {
                            if (msg_id == 1) {
                                view.notifyUserInfo(muserInfoData);
                            } else if (msg_id == 2) {
                                view.showNoBooMojiView();
                            }

                        } else {
                            // A non-200 reply ends the chain with showNetErro instead of a view
                            // change.
                            view.showNetErro();
                            Logger.d("==shopping== 获取商品购买历史失败");

                        }
                    }
                }, throwable -> {
                    view.showNetErro();
                    throwable.printStackTrace();
                    Logger.d("==shopping== 获取商品购买历史失败");
                }));


    }

    /**
     * Downloads and unzips the default items of categoryType "1" store types from the rows already
     * stored, using downloadAddedZipWithSuffix, and saves each item's paths. It throws
     * IllegalArgumentException on the first failed download or unzip and writes no version key.
     */
    private void downloadStoreDefaultResource() throws IOException {
        List<StoreTypeLocalData> storeTypeLocalDatas = mStoreTypeLocalDataBox.query().equal(StoreTypeLocalData_.categoryType, "1").build().find();
        for (StoreTypeLocalData storeTypeLocalData : storeTypeLocalDatas) {
            List<StoreLocalData> localDataList = mStoreLocalDataBox.query()
                    .equal(StoreLocalData_.isDefault, 1)
                    .equal(StoreLocalData_.u3dType, storeTypeLocalData.getU3dType())
                    .equal(StoreLocalData_.gender, storeTypeLocalData.getGender())
                    .build().find();

            for (StoreLocalData localData : localDataList) {
                BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
                String gender = localData.getGender();
                if (gender == null || "".equals(gender)) {
                    Logger.d("==character== 下载文件出错 ，性别不详");
                    continue;
                }
                String resName = localData.getResName() + "_" + localData.getResVersion() + "_" + gender + "_android";
                String resUrl = BooRepository.replaceHost("https://ugc-us-east-1.example/srcfile/") + resName;
                String filePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterBundlePath();
                Logger.d("==character== 下载url:" + resUrl);
                String data = boomojiDownloadUtil.downloadAddedZipWithSuffix(resUrl, filePath, null);
                if (data == null) {
                    Logger.d("==character== 下载失败");
                    throw new IllegalArgumentException("下载文件失败");
                }
                File f = new File(data);
                if (!f.exists()) {
                    Logger.d("==character== 下载失败");
                    throw new IllegalArgumentException("下载文件失败");
                }
                String unzipDesPath = filePath + "unzip/";
                String unzipData = boomojiDownloadUtil.unzipFile(data, unzipDesPath);
                if (unzipData == null) {
                    throw new IllegalArgumentException("文件解压失败");
                } else {
                    File dataFile = new File(unzipData);
                    if (!dataFile.exists()) {
                        throw new IllegalArgumentException("文件解压失败");
                    }
                }
                localData.setLocalBundlePath(unzipData);
                localData.setLocalZipPath(data);
                mStoreLocalDataBox.put(localData);
            }
        }
    }

    /**
     * Character counterpart of downloadStoreDefaultResource: default items of categoryType "1"
     * character types are downloaded with downloadAddedZipWithSuffix, unzipped and saved one by
     * one. The first failure throws IllegalArgumentException, and no version key is written.
     */
    private void downloadCharacterDefaultResources() throws IOException {
        //下载默认的 Character
        List<CharacterTypeLocalData> characterList = mCharacterTypeLocalDataBox.query().equal(CharacterTypeLocalData_.categoryType, "1").build().find();
        for (CharacterTypeLocalData characterTypeLocalData : characterList) {
            List<CharacterLocalData> characterLocalDataList = mCharacterLocalDataBox.query()
                    .equal(CharacterLocalData_.isDefault, 1)
                    .equal(CharacterLocalData_.u3dType, characterTypeLocalData.getU3dType())
                    .equal(CharacterLocalData_.gender, characterTypeLocalData.getGender())
                    .build().find();

            for (CharacterLocalData characterLocalData : characterLocalDataList) {
                BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
                String gender = characterLocalData.getGender();
                if (gender == null || "".equals(gender)) {
                    Logger.d("==character== 下载文件出错 ，性别不详");
                    continue;
                }
                String resName = characterLocalData.getResName() + "_" + characterLocalData.getResVersion() + "_" + gender + "_android";
                String resUrl = BooRepository.replaceHost("https://ugc-us-east-1.example/srcfile/") + resName;
                String filePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterBundlePath();
                String data = boomojiDownloadUtil.downloadAddedZipWithSuffix(resUrl, filePath, null);
                if (data == null) {
                    Logger.d("==character== 下载失败");
                    throw new IllegalArgumentException("下载文件失败");
                }
                File f = new File(data);
                if (!f.exists()) {
                    Logger.d("==character== 下载失败");
                    throw new IllegalArgumentException("下载文件失败");
                }
                String unzipDesPath = filePath + "unzip/";
                String character = boomojiDownloadUtil.unzipFile(data, unzipDesPath);
                if (character == null) {
                    throw new IllegalArgumentException("文件解压失败");
                } else {
                    File dataFile = new File(character);
                    if (!dataFile.exists()) {
                        throw new IllegalArgumentException("文件解压失败");
                    }
                }
                characterLocalData.setLocalBundlePath(character);
                characterLocalData.setLocalZipPath(data);
                mCharacterLocalDataBox.put(characterLocalData);
            }
        }
    }

    /**
     * Disposes every subscription currently held and leaves the container usable for new ones. The
     * UserJsonRepository callback is not held here, so an answer arriving after clear can still
     * start a new subscription and reach the view.
     */
    public void clear() {
        mCompositeDisposable.clear();
    }
}
