/*
 * Loads the home screen's UI resource stickers for one gender and hands them to the HomeView on
 * the main thread. It uses the local ObjectBox records when they look complete and otherwise does
 * a blocking server fetch that rewrites the box. initUiResStickerData runs the lookup on an IO
 * thread and merges in a selfie sticker that addUserSelfie builds from the stored selfie name and
 * the profile photo records. It delivers to the view only once per presenter, and stop cancels its
 * pending subscriptions. initStickersData separately starts fetches on several resource delegates
 * and then posts a UiGifDoneBus event.
 */
package com.telmetia.boomoji.home.tools;

import android.text.TextUtils;

import com.telmetia.boomoji.Profile.ProfilePhoto.StoreProfilePhoteDelegate;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel_;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfilePhoteService;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.SelfieInfo;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.arcamera.arlens.server.StoreLensDelegate;
import com.telmetia.boomoji.discover.photobooth.service.PhototBoothDelegate;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.StickerModel_;
import com.telmetia.boomoji.discover.sticker.service.StickerService;
import com.telmetia.boomoji.discover.sticker.tools.StoreStickerDelegate;
import com.telmetia.boomoji.discover.vrfilm.server.VrFilmDataDelegate;
import com.telmetia.boomoji.home.homeunity.service.HomeInfo;
import com.telmetia.boomoji.home.homeunity.service.HomeResDelegate;
import com.telmetia.boomoji.home.homeunity.service.HomeResponse;
import com.telmetia.boomoji.home.task.HomeTask;
import com.telmetia.boomoji.home.task.UiGifDoneBus;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class HomePresenter {

    /**
     * Holds each subscription made by initUiResStickerData so that stop can dispose of all of them
     * together.
     */
    private final CompositeDisposable compositeDisposable;
    private final HomeView homeView;

    private final Box<StickerModel> stickerModelBox = BooMojiApplication.getInstance().getBoxStore()
            .boxFor(StickerModel.class);
    /**
     * Set to false on the first delivered list, so any later list from another call on this same
     * presenter is dropped before it reaches the view.
     */
    private boolean isFirst = true;

    /**
     * Static, so every HomePresenter shares it; addUserSelfie both queries it and fills it from
     * the server.
     */
    private final static Box<ProfileModel> boomojiProfileBox = BooMojiApplication.getInstance().getBoxStore()
            .boxFor(ProfileModel.class);
    HomeTask mHomeTask;

    public HomePresenter(HomeView view) {
        this.homeView = view;
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * CompositeDisposable.clear disposes the current subscriptions but keeps the container usable,
     * so initUiResStickerData can be called again after stop.
     */
    public void stop() {
        BoomojiTaskManager.getInstance().clearAllTask();
        compositeDisposable.clear();
    }

    /**
     * gender must parse as an int, since a non-numeric value makes Integer.parseInt throw inside
     * subscribe. RxJava then routes that error to the error consumer, which calls showDataError.
     */
    public void initUiResStickerData(final String gender) {
        Logger.d("==home task == sticker  initStickerTypeData gender:" + gender);
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<StickerModel>>() {

            @Override
            public void subscribe(ObservableEmitter<List<StickerModel>> e) throws Exception {
                // Exact match on sex, highest order first.
                Query<StickerModel> query = stickerModelBox.query()
                        .equal(StickerModel_.sex, Integer.parseInt(gender))
                        .orderDesc(StickerModel_.order)
                        .build();
                List<StickerModel> stickerModelList = query.find();
                query.close();
                // The cache only counts as usable if some record has the show name "icon"
                // (case-insensitive). An empty list, or one with no such record, falls through to
                // the network branch.
                boolean isicon = false;
                for (StickerModel stickerModel : stickerModelList) {
                    if (stickerModel.getShowName().equalsIgnoreCase("icon")) {
                        isicon = true;
                    }
                }

                if (stickerModelList.size() > 0 && isicon) {
                    //本地有数据 直接使用
                    Logger.d("==home task == sticker  initStickerTypeData stickermodlesize:" + stickerModelList
                            .size());
                    // addUserSelfie may make a blocking network call, which is allowed here
                    // because subscribe runs on Schedulers.io.
                    StickerModel stickerModel = addUserSelfie();
                    // A null resName means no selfie could be resolved, so the cached list is
                    // passed on unchanged.
                    if (stickerModel.getResName() != null) {
                        // Walks backward so that removing index i does not shift indices still to
                        // be visited. Each old "selfie" record leaves both the list and the box
                        // before the new one is stored, which leaves exactly one. For example,
                        // with [a, selfie, b], i=2 keeps b, i=1 removes selfie and i=0 keeps a.
                        for (int i = stickerModelList.size() - 1; i >= 0; i--) {
                            if ("selfie".equalsIgnoreCase(stickerModelList.get(i).getExtraInfo())) {
                                stickerModelBox.remove(stickerModelList.remove(i));
                            }
                        }
                        stickerModelBox.put(stickerModel);
                        // Appended at the end, outside the descending order from the query.
                        stickerModelList.add(stickerModel);
                    }
                    e.onNext(stickerModelList);
                    e.onComplete();
                } else {
                    Logger.d("==home task == sticker  initStickerTypeData stickermodlesize:we  重新拉取" + stickerModelList
                            .size());
                    //本地无数据 重新拉取
                    List<StickerModel> stickerModels = fetchUiResDatas(gender);
                    boolean isNetIcon = false;
                    for (StickerModel stickerModel : stickerModels) {
                        if (stickerModel.getShowName().equalsIgnoreCase("icon")) {
                            isNetIcon = true;
                        }
                    }
                    // The server list is judged by the same "icon" rule as the cache.
                    if (stickerModels.size() > 0 && isNetIcon) {
                        List<StickerModel> stickerModels1 = new ArrayList<>();
                        // The fetch returns records for every gender, so only those whose sex
                        // equals the parsed gender are kept.
                        for (int i = 0; i < stickerModels.size(); i++) {
                            if (stickerModels.get(i).getSex() == Integer.parseInt(gender)) {
                                stickerModels1.add(stickerModels.get(i));
                            }
                        }
                        StickerModel stickerModel = addUserSelfie();
                        if (stickerModel.getResName() != null) {
                            stickerModelBox.put(stickerModel);
                            stickerModels1.add(stickerModel);
                        }
                        e.onNext(stickerModels1);
                        e.onComplete();
                    } else {
                        Logger.d("==home task == sticker  initStickerTypeData stickermodlesize:weo 0 拉取数据失败");
                        // Reached when the fetch yields nothing, including a failed or non-2xx
                        // request, or when it yields no "icon" record. The view then shows its
                        // data error.
                        e.onError(new Throwable("拉取数据失败"));
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<StickerModel>>() {
                    @Override
                    public void accept(List<StickerModel> stickerModels) throws Exception {
                        // Lists after the first are ignored, so the mission and collect counts
                        // reflect only the first delivery.
                        if (homeView != null) {
                            if (isFirst) {
                                isFirst = false;
                                List<StickerModel> missionList = new ArrayList<>();
                                List<StickerModel> collectlist = new ArrayList<>();
                                for (StickerModel sModel : stickerModels) {
                                    String type = sModel.getType();
                                    // Collect membership comes from extraInfo and mission
                                    // membership from type, so one item can count toward both.
                                    if ("collect".equalsIgnoreCase(sModel.getExtraInfo())) {
                                        collectlist.add(sModel);
                                    }
                                    if ("mission".equalsIgnoreCase(type)) {
                                        missionList.add(sModel);
                                    }
                                }
                                // Counts are stored as decimal strings; three mission items store
                                // "3".
                                BooMojiApplication.getLocalData().setString(Constant.MISSION_SIZE, missionList
                                        .size() + "");
                                BooMojiApplication.getLocalData().setString(Constant.COLLECT_SIZE, collectlist
                                        .size() + "");
                                homeView.updataUiResHomeData(stickerModels);

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        homeView.showDataError();
                    }
                }));

    }


    /**
     * Uses a synchronous Retrofit execute, so it must run off the main thread.
     * initUiResStickerData calls it from the IO-scheduled subscribe. It returns an empty list on
     * an IOException or a non-2xx response.
     */
    public List<StickerModel> fetchUiResDatas(String gender) {
        stickerService = new StickerService();
        List<StickerModel> modelLists = new ArrayList<StickerModel>();
        int sex = 0;
        if (!gender.equalsIgnoreCase("") &&
                !gender.equalsIgnoreCase("0")) {
            sex = Integer.parseInt(gender);
        }
        Call<HomeResponse<List<HomeInfo<StickerModel>>>> call = stickerService
                .getApi().getUiResourceStickers(3, "android", "boomoji", "uires");
        try {
            Response<HomeResponse<List<HomeInfo<StickerModel>>>> response = call.execute();
            if (response.isSuccessful()) {
                // Flattens the response groups into one list. Each HomeInfo group adds only the
                // items that have a download URL, and each item is stamped with its group's type.
                // For example, a "mission" group of three items where one has no URL adds two
                // items typed "mission".
                for (int i = 0; i < response.body().getData().size(); i++) {
                    List<StickerModel> modelList = new ArrayList<>();
                    String type = response.body().getData().get(i).getType();
                    for (StickerModel stickerModel : response.body().getData().get(i).getInfo()) {
                        if (stickerModel.getDownloadUrl() != null) {
                            stickerModel.setType(type);
                            modelList.add(stickerModel);
                        }
                    }
                    modelLists.addAll(modelList);
                }
                // The database is rewritten only after a successful response; on failure the
                // stored records stay as they were.
                updateOrInsertUiResItem(modelLists);
                return modelLists;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return modelLists;
    }

    private final BoxStore mBoxStore = BooMojiApplication.getInstance().getBoxStore();

    /**
     * Everything runs in one ObjectBox transaction, so other readers never see the box in its
     * empty state between removeAll and put.
     */
    private void updateOrInsertUiResItem(final List<StickerModel> stickerModels) {
        Logger.d("==home task == sticker  initStickerTypeData 同步拉取插入数据库" + stickerModels.size());

        mBoxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<StickerModel> stickerModelBox = mBoxStore.boxFor(StickerModel.class);
                List<StickerModel> localModelList = stickerModelBox.getAll();

                //以服务器数据为主
                for (StickerModel remoteModel : stickerModels) {
                    for (StickerModel localModel : localModelList) {
                        // When a local and a remote record share an id and both have non-empty
                        // sticker ids, the local object takes the remote fields.
                        if (localModel != null && remoteModel != null
                                && !TextUtils.isEmpty(localModel.getStickerId()) && !TextUtils.isEmpty(remoteModel
                                .getStickerId())) {
                            if (localModel.getId() == remoteModel.getId()) {
                                localModel.copy(remoteModel);
                            }
                        }
                    }
                }
                // Afterwards the box holds exactly the remote list. Any cached record the server
                // did not send is gone, including a stored selfie sticker.
                stickerModelBox.removeAll();
                stickerModelBox.put(stickerModels);
            }
        });
    }

    /**
     * Returns a sticker for the user's selfie, or a model with null resName when none resolves;
     * callers read null resName as "no selfie". It first looks up the profile photo locally by sex
     * and the stored selfie name. If there is no local match, it fetches the profile photos from
     * the server, stores them, and repeats the lookup. When a lookup finds no record, or a record
     * without a download URL, USER_SELFIE is cleared, so later calls skip the lookup.
     */
    private StickerModel addUserSelfie() {
        String userSelfie = BooMojiApplication.getLocalData().getString(Constant.USER_SELFIE);
        StickerModel tempModel = new StickerModel();
        Logger.d("==home task == sticker  user selfie:" + userSelfie);
        // An empty stored name returns the blank model without touching the database or network.
        if (!"".equalsIgnoreCase(userSelfie)) {
            if (userSelfie.startsWith("http")) {
            } else {
                // SEX must hold an integer string; otherwise parseInt throws, and the caller's
                // Observable turns that into onError.
                int sex = Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX));
                Query<ProfileModel> query1 = boomojiProfileBox.query().equal(ProfileModel_.sex, sex)
                        .equal(ProfileModel_.resName, userSelfie).build();
                ProfileModel profileModel1 = query1.findFirst();
                query1.close();
                if (profileModel1 == null) {
                    Logger.d("==home task == sticker  user selfie:Profile is  null  ");
                    // Blocking call, valid only because this method runs on the IO thread.
                    profilePhoteService = new ProfilePhoteService();
                    Call<SelfieInfo> call = profilePhoteService.getApi().getUserSelfie(3, "android", "boomoji",
                            "Profilephoto");
                    try {
                        Response<SelfieInfo> response = call.execute();
                        if (response.isSuccessful()) {
                            // Only a body code of 200 is accepted; any other code clears the
                            // stored selfie name. A non-2xx HTTP response or an IOException leaves
                            // the name as it was.
                            if (response.body().getCode() == 200) {
                                List<SelfieInfo.Info> tempModel1 = response.body().getData();
                                Logger.d("==home task == sticker  user selfie:tempModel:" + tempModel1.size());
                                for (SelfieInfo.Info info : tempModel1) {
                                    List<ProfileModel> profileModels = info.getInfo();
                                    Logger.d("==home task == sticker  user selfie:profileModels:" + profileModels
                                            .size());
                                    for (int i = 0; i < profileModels.size(); i++) {
                                        // Only photos that have a download URL are stored.
                                        if (profileModels.get(i).getDownloadUrl() != null) {
                                            Logger.d("==home task == sticker  user selfie:Profile is  comple  122222" +
                                                    profileModels.get(i).getResName() + "sex:" +
                                                    profileModels.get(i).getSex());
                                            boomojiProfileBox.put(profileModels.get(i));
                                        }
                                    }
                                }
                                Logger.d("==home task == sticker  user selfie:Profile is  comple  ");

                                // Repeats the sex and resName query now that the server's photos
                                // are in the box.
                                Query<ProfileModel> query = boomojiProfileBox.query().equal(ProfileModel_.sex, sex)
                                        .equal(ProfileModel_.resName, userSelfie).build();
                                ProfileModel profileModel = query.findFirst();
                                query.close();
                                if (profileModel != null) {
                                    Logger.d("==home task == sticker  user selfie:" + profileModel.getResName()
                                            + profileModel.getSex());
                                    if (profileModel.getDownloadUrl() != null) {
                                        Logger.d("==home task == sticker  user selfie:Profile is  comple  122222");
                                        tempModel.setDownloadUrl(profileModel.getDownloadUrl());
                                        tempModel.setShowName(userSelfie);
                                        tempModel.setResName(userSelfie);
                                        tempModel.setStickerId(profileModel.getId());
                                        tempModel.setSex(sex);
                                        tempModel.setType("uires");
                                        tempModel.setStatus(0);
                                        // The "selfie" marker is what initUiResStickerData looks
                                        // for when it replaces an old selfie record.
                                        tempModel.setExtraInfo("selfie");
                                        BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE, userSelfie);
                                    } else {
                                        BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE, "");
                                    }
                                } else {
                                    BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE, "");
                                }
                            } else {
                                BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE, "");
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A cached profile photo is used only if it has a download URL; otherwise the
                    // stored name is cleared, as in the network path.
                    if (profileModel1.getDownloadUrl() != null) {
                        Logger.d("==home task == sticker  user selfie:selfie download url" + profileModel1
                                .getDownloadUrl() + "---" + profileModel1.getType());
                        tempModel.setDownloadUrl(profileModel1.getDownloadUrl());
                        tempModel.setShowName(userSelfie);
                        tempModel.setResName(userSelfie);
                        tempModel.setStickerId(profileModel1.getId());
                        tempModel.setSex(sex);
                        tempModel.setType("uires");
                        tempModel.setStatus(0);
                        tempModel.setExtraInfo("selfie");
                        BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE, userSelfie);
                    } else {
                        BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE, "");
                    }
                }
            }
        }
        Logger.d("==home task == sticker  user selfie:Profile is  selfmodel" + tempModel.getExtraInfo() + "----" +
                tempModel.getDownloadUrl());
        return tempModel;
    }

    private ProfilePhoteService profilePhoteService;
    private StickerService stickerService;

    /**
     * Marks the profile upload as successful and posts UiGifDoneBus after getDiscoverDatas
     * returns; the gender argument is not read.
     */
    public final void initStickersData(final String gender) {

        getDiscoverDatas();
        Logger.d("==home task == sticker  initStickersData");
        BooMojiApplication.getLocalData().setBoolean(Constant.IS_PROFILE_UPLOAD_SUCCESS, true);
        EventBus.getDefault().post(new UiGifDoneBus());
    }

    /**
     * Calls each delegate in a fixed order: home resources, store stickers, AR lenses, VR film,
     * photo booth, photo booth edit bundles, then profile photos. PhototBoothDelegate is called
     * twice, once for each of its two fetch methods.
     */
    private void getDiscoverDatas() {
        HomeResDelegate.instance(BooMojiApplication.getAppContext()).fetchHomeResDatas();
        Logger.d("￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥boomoji 开始拉取数据");
        StoreStickerDelegate.instance().fetchDatas(
                BooMojiApplication.getAppContext());
        //AR Camera
        StoreLensDelegate.instance(
                BooMojiApplication.getAppContext()).fetchDatas(3, null);

        VrFilmDataDelegate.instance(BooMojiApplication
                .getAppContext()).fetchDatas(null);

        PhototBoothDelegate.instance(BooMojiApplication
                .getAppContext()).fetchDatas(null);

        PhototBoothDelegate.instance(BooMojiApplication
                .getAppContext()).fetchEditBundleDatas(null);

        StoreProfilePhoteDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(null);
    }

    public void initStickerTypeData(final String gender) {

    }

}
