/*
 * Builds the discover tab as one vertical list of sections (games, camera, stickers, VR film
 * groups, photo booth) and sends taps on those sections and on the header icons to other screens.
 * onCreateView reuses or inflates the root view, binds views, registers with EventBus and calls
 * initView, which registers one binder per item class and creates the presenter. getDisTabData
 * asks that presenter for data, and it answers through showData, which rebuilds the item list and
 * then starts the background sticker and photo tasks through startDownloadSticker. onPause clears
 * every queued task and raises isonpause so no new task is chained. onResume refreshes the coin
 * balance and, when the home pager shows index 2, restarts the tasks after one second. A camera
 * launch first checks the camera permission, then the microphone permission, and only then opens
 * ArCameraActivity.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.coins.tiger.service.PayServer;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.ArCameraActivity;
import com.telmetia.boomoji.discover.arcamera.arlens.view.CameraDialog;
import com.telmetia.boomoji.discover.event.DiscoverPicChangeEvent;
import com.telmetia.boomoji.discover.game.GameListActivity;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.discover.photobooth.PhotoBoothActivity;
import com.telmetia.boomoji.discover.photobooth.event.SysPhotoBoothEvent;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.photobooth.tools.SysPhotoTask;
import com.telmetia.boomoji.discover.sticker.StickerTabFragment;
import com.telmetia.boomoji.discover.sticker.StickersActivity;
import com.telmetia.boomoji.discover.sticker.event.GifEvent;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.share.ShareStickerActivity;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiStickerTask;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmDownloadActivity;
import com.telmetia.boomoji.discover.vrfilm.VideoListActivity;
import com.telmetia.boomoji.discover.vrfilm.itemviewbinder.VideoTitle;
import com.telmetia.boomoji.discover.vrfilm.itemviewbinder.VideoTitleViewBinder;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData_;
import com.telmetia.boomoji.discover.widget.AppBarStateChangeListener;
import com.telmetia.boomoji.discover.widget.ScRecyclerView;
import com.telmetia.boomoji.fragment.BaseFragment;
import com.telmetia.boomoji.games.ChallengeGameActivity;
import com.telmetia.boomoji.games.GameUnityActivity;
import com.telmetia.boomoji.games.event.DownCoinsEvent;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.subscription.SubscriptionActivity;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.PermissonUtils;
import com.telmetia.boomoji.utils.generalutils.VersionCompareUtils;
import com.telmetia.boomoji.utils.viewutils.GlideCacheUtil;
import com.telmetia.boomoji.widget.dialogwiget.AssetsNeedUploadDialog;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The fragment is the presenter's view and the click callback for each section binder, which
 * initView builds with this. onClick handles the two camera option ids dis_camera_ar and
 * dis_camera_memoji.
 */
public class DiscoveTabFragment extends BaseFragment implements View.OnClickListener,
        DiscoverTitleViewBinder.TitleViewBinderClickListen, DiscoverTabContract.View,
        DiscoverStickerViewBinder.StickerClickListener, DiscoverPhotoBoothItemViewBinder.PhotoBoothClickListener,
        DiscoverVideoViewBinder.DiscoverVideoClickListeren, DiscoverGameViewBinder.DiscoverGameClickListeren {
    private final static String TAG = "DiscoveTabFragment";
    /**
     * These type keys are set on the section titles in showData and matched again in
     * onDiscoverTitleClick to pick the screen that a title's "more" tap opens.
     */
    private static final String DISCOVERMOREGAME = "discovermoregame";
    private static final String DISCOVERMOREVIDEO = "discovermorevideo";
    private static final String DISCOVERMOREPHOTO = "discovermorephoto";
    private static final String DISCOVERMORESTICKERS = "discovermorestickers";
    private static final String DISCOVERMORECAMERA = "discovermorecamera";
    private static final int VIDEOPLAY_REQUESTCODE = 3100;
    /**
     * Both flags go to true on every startDownloadSticker call, including calls that return at
     * once. isCreatGifAndGifNow goes back to false when the sticker task finishes.
     * isCreatGifAndPhotoNow goes back to false only when a photo task chained after the sticker
     * task finishes.
     */
    public boolean isCreatGifAndPhotoNow;
    public boolean isCreatGifAndGifNow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view_discover_tab)
    ScRecyclerView recyclerViewDiscoverTab;
    @BindView(R.id.discover_toolbar_game_iv)
    AppCompatImageView discoverToolbarGameIv;
    @BindView(R.id.discover_toolbar_sticker_iv)
    AppCompatImageView discoverToolbarStickerIv;
    @BindView(R.id.discover_toolbar_camera_iv)
    AppCompatImageView discoverToolbarCameraIv;
    @BindView(R.id.discover_toolbar_theater_iv)
    AppCompatImageView discoverToolbarTheaterIv;
    @BindView(R.id.discover_toolbar_photo_iv)
    AppCompatImageView discoverToolbarPhotoIv;
    @BindView(R.id.collapsing_toolbar)
    ConstraintLayout collapsingToolbar;
    @BindView(R.id.discover_sticker_iv)
    AppCompatImageView discoverStickerIv;
    @BindView(R.id.discover_theater_iv)
    AppCompatImageView discoverTheaterIv;
    @BindView(R.id.discover_photo_iv)
    AppCompatImageView discoverPhotoIv;
    @BindView(R.id.discover_game_iv)
    AppCompatImageView discoverGameIv;
    @BindView(R.id.discover_camera_tv)
    AppCompatTextView discoverCameraTv;
    @BindView(R.id.discover_boomojiins_iv)
    AppCompatImageView discoverBoomojiinsIv;
    @BindView(R.id.discover_boomojiins_tv)
    AppCompatTextView discoverBoomojiinsTv;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.discover_camera_iv)
    AppCompatImageView discoverCameraIv;
    /**
     * Kept in a field so onDestroyView can remove the same listener instance from the app bar.
     */
    private AppBarStateChangeListener mAppBarStateChangeListener;
    private int mGradientOffSet;
    /**
     * Cached across view recreations. onCreateView inflates it only the first time and reuses it
     * afterwards.
     */
    private View mRootView;
    private InterfaceManagement mInterfaceManagement;
    /**
     * Length in milliseconds of the window during which isonclick blocks repeated game and photo
     * booth taps.
     */
    private final int CLICK_TIME = 1500;
    /**
     * Raised by onDiscoverGameClick and onPhotoBoothClick and cleared by mHandler after
     * CLICK_TIME. Both handlers share it, so a tap on either blocks both for 1.5 seconds.
     */
    private boolean isonclick = false;
    /**
     * Created once and then kept. initView registers the binders again each time the view is
     * built.
     */
    private MultiTypeAdapter mAdapter;

    public static DiscoveTabFragment newInstance() {
        return new DiscoveTabFragment();
    }

    /**
     * Replaced by initView and refilled by showData. It always holds the rows in the order the
     * list shows them.
     */
    private Items items;
    /**
     * These binders are kept in fields so the EventBus handlers can ask them to redraw one item,
     * and so showData can hand them the full model lists.
     */
    private DiscoverStickerViewBinder discoverStickerViewBinder;
    private DiscoverPhotoBoothItemViewBinder discoverPhotoBoothItemViewBinder;
    private DiscoverVideoViewBinder discoverVideoViewBinder;
    private DiscoverTabPresenter discoverTabPresenter;
    /**
     * Each permission array pairs with its request code, and onRequestPermissionsResult and
     * onActivityResult use that code to tell the camera step from the microphone step.
     */
    protected String[] camPermissions = {Manifest.permission.CAMERA};
    private static final int PERMISSON_REQUESTCODE = 3000;
    protected String[] mirPermissions = {Manifest.permission.RECORD_AUDIO};
    private static final int MICPERMISSON_REQUESTCODE = 3200;
    protected String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The cached root view may still be attached to the container from an earlier view, so it
        // is detached first. Android throws IllegalStateException when a view that already has a
        // parent is added again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_discover_tab, null);
        }
        if (mRootView != null) {
            ViewGroup viewGroup = (ViewGroup) mRootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mRootView);
            }
        }
        // Binding runs on every onCreateView, even when the root is reused, so the fields point at
        // the views inside mRootView.
        unbinder = ButterKnife.bind(this, mRootView);
        // In the collapsed state the compact toolbar is shown with a solid white background and
        // the large header is hidden. Every other state (expanded or in between) shows the header
        // and leaves the toolbar invisible and transparent.
        appbar.addOnOffsetChangedListener(mAppBarStateChangeListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    toolbar.setVisibility(View.VISIBLE);
                    collapsingToolbar.setVisibility(View.INVISIBLE);
                    toolbar.setBackgroundColor(Color.WHITE);
                } else {
                    toolbar.setVisibility(View.INVISIBLE);
                    collapsingToolbar.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                }

            }
        });
        // When AppUtil.getGoogleVersion reports false, the discover_boomojiins icon and label are
        // hidden. INVISIBLE keeps their space in the layout, so the other header items do not
        // move.
        if (!AppUtil.getGoogleVersion(getActivity())) {
            discoverBoomojiinsIv.setVisibility(View.INVISIBLE);
            discoverBoomojiinsTv.setVisibility(View.INVISIBLE);
        }
        // This call pairs with the unregister in onDestroyView. EventBus rejects registering a
        // subscriber that is already registered, so each created view must be matched by a
        // destroyed one.
        EventBus.getDefault().register(this);
        initView();
        return mRootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGifEvent(GifEvent gifEvent) {
        StickerModel stickerModel = gifEvent.getBoomojiStickerModel();
        if (stickerModel.getDownloadUrl() != null) {
            discoverStickerViewBinder.notifyItemUpdata(stickerModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysPhotoBoothEvent(SysPhotoBoothEvent sysPhotoBoothEvent) {
        PhotoBoothModel photoBoothModel = sysPhotoBoothEvent.getBoomojiProfileModel();
        if (photoBoothModel.getId() != null) {
            discoverPhotoBoothItemViewBinder.notifyItemUpdata(photoBoothModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiscoverPicChangeEvent(DiscoverPicChangeEvent discoverPicChangeEvent) {
        LogUtil.e("discovertabfragment :  cleat all cache");
        GlideCacheUtil.getInstance().clearImageAllCache(getActivity());
    }

    /**
     * Scales the color's own alpha by fraction, with fraction capped at 1. For example, alpha 128
     * with fraction 0.5 gives 64, and fraction 2 is capped to 1 and keeps 128. The RGB channels
     * are copied unchanged.
     */
    private int changeAlpha(int color, float fraction) {
        float alpha = fraction > 1 ? 1 : fraction;
        int blue = Color.blue(color);
        int green = Color.green(color);
        int red = Color.red(color);
        int curAlpha = Color.alpha(color);

        int newAlpha = (int) (curAlpha * alpha);
        return Color.argb(newAlpha, red, green, blue);
    }

    /**
     * MultiType picks a binder by the class of each item, so each row model class gets exactly one
     * binder here. showData then only has to add model objects to items.
     */
    private void initView() {
        items = new Items();
        if (mAdapter == null) {
            mAdapter = new MultiTypeAdapter();
        }
        discoverStickerViewBinder = new DiscoverStickerViewBinder(this);
        discoverPhotoBoothItemViewBinder = new DiscoverPhotoBoothItemViewBinder(this);
        discoverVideoViewBinder = new DiscoverVideoViewBinder(this);
        mAdapter.register(DiscoverTitle.class, new DiscoverTitleViewBinder(this));
        mAdapter.register(DiscoverGame.class, new DiscoverGameViewBinder(this));
        mAdapter.register(DiscoverCamera.class, new DiscoverCameraViewBinder(this));
        mAdapter.register(DiscoverSticker.class, discoverStickerViewBinder);
        mAdapter.register(VideoTitle.class, new VideoTitleViewBinder());
        mAdapter.register(DiscoverVideo.class, discoverVideoViewBinder);
        mAdapter.register(PhotoItems.class, discoverPhotoBoothItemViewBinder);
        recyclerViewDiscoverTab.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(BooMojiApplication.getAppContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewDiscoverTab.setLayoutManager(mLayoutManager);
        recyclerViewDiscoverTab.setAdapter(mAdapter);
        // The presenter is created after the adapter and the binders, because showData, its
        // callback, writes to both.
        discoverTabPresenter = new DiscoverTabPresenter(this);
    }

    private boolean isFirst;

    /**
     * isFirst is raised only once data has been requested. From then on onResume may refresh the
     * adapter.
     */
    public void getDisTabData() {
        discoverTabPresenter.getDiscoverData();
        isFirst = true;
    }

    private DiscoverTabData discoverTabData;

    @Override
    public void showData(DiscoverTabData discoverTabData1) {
        items.clear();
        mAdapter.notifyDataSetChanged();
        this.discoverTabData = discoverTabData1;

        // A section appears only when its list is non-null and non-empty. The whole game list goes
        // into a single DiscoverGame row.
        if (discoverTabData.getTabGameModels() != null && discoverTabData.getTabGameModels().size() > 0) {
            DiscoverTitle gameTitle = new DiscoverTitle();
            gameTitle.setTitle(BooMojiApplication.getAppContext().getString(R.string.s_games));
            gameTitle.setType(DISCOVERMOREGAME);
            items.add(gameTitle);
            DiscoverGame discoverGame = new DiscoverGame();
            discoverGame.setTabGameModelList(discoverTabData.getTabGameModels());
            items.add(discoverGame);
        }

        // The camera section has no data of its own, so it is added on every call.
        DiscoverTitle cameraTitle = new DiscoverTitle();
        cameraTitle.setTitle(BooMojiApplication.getAppContext().getString(R.string.s_common_camera));
        cameraTitle.setType(DISCOVERMORECAMERA);
        items.add(cameraTitle);
        DiscoverCamera discoverCamera = new DiscoverCamera();
        items.add(discoverCamera);

        if (discoverTabData.getStickerModels() != null && discoverTabData.getStickerModels().size() > 0) {
            DiscoverTitle stickerTitle = new DiscoverTitle();
            stickerTitle.setTitle(BooMojiApplication.getAppContext().getString(R.string.s_stickers));
            stickerTitle.setType(DISCOVERMORESTICKERS);
            items.add(stickerTitle);
            DiscoverSticker discoverSticker = new DiscoverSticker();
            discoverSticker.setStickerModels(discoverTabData.getStickerModels());
            // The sticker binder gets the full list as well as the row item.
            discoverStickerViewBinder.setStickersList(discoverTabData.getStickerModels());
            items.add(discoverSticker);
        }

        if (discoverTabData.getVrFilmModels() != null && discoverTabData.getVrFilmModels().size() > 0) {
            //显示VR title
            DiscoverTitle vrTitle = new DiscoverTitle();
            vrTitle.setTitle(BooMojiApplication.getAppContext().getString(R.string.s_vr_film));
            vrTitle.setType(DISCOVERMOREVIDEO);
            items.add(vrTitle);

            // Each film group becomes a subheading row followed by one row that holds that group's
            // films.
            for (DiscoverThreaterListData discoverThreaterListData : discoverTabData.getVrFilmModels()) {
                VideoTitle videoTitle = new VideoTitle();
                videoTitle.setTitleName(discoverThreaterListData.getName());
                items.add(videoTitle);
                DiscoverVideo discoverVideo = new DiscoverVideo();
                discoverVideo.setVrFilmModels(discoverThreaterListData.getThreaterInfoLocalData());
                items.add(discoverVideo);
            }
        }

        if (discoverTabData.getPhotoBoothModels() != null && discoverTabData.getPhotoBoothModels().size() > 0) {
            DiscoverTitle photoBoothTitle = new DiscoverTitle();
            photoBoothTitle.setTitle(BooMojiApplication.getAppContext().getString(R.string.s_photo_booth));
            photoBoothTitle.setType(DISCOVERMOREPHOTO);
            items.add(photoBoothTitle);
            PhotoItems discoverPhotoBooth = new PhotoItems();
            discoverPhotoBooth.setPhotoBoothModels(discoverTabData.getPhotoBoothModels());
            discoverPhotoBoothItemViewBinder.setPhotoBoothModelList(discoverTabData.getPhotoBoothModels());
            items.add(discoverPhotoBooth);
        }
        // setItems hands the adapter the rebuilt list, and notifyDataSetChanged makes every
        // visible row bind again.
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(BooMojiApplication.getAppContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerViewDiscoverTab.setLayoutManager(mLayoutManager);
        // Background generation restarts with the new sticker and photo lists, and any tasks
        // already queued are cleared.
        startDownloadSticker(discoverTabData.getStickerModels(), discoverTabData.getPhotoBoothModels());

    }

    @Override
    public void showNetErro() {

    }

    @Override
    public void showNoDataView() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        isonpause = false;
        // The home screen shows the coin server's balance each time it starts or is back.
        getCoins();
        // The getActivity() result is cast to HomeActivity, so the host activity must be a
        // HomeActivity. Index 2 is the pager position at which this tab is current.
        if (isFirst && ((HomeActivity) getActivity()).getCurrentPosition() == 2) {
            mAdapter.notifyDataSetChanged();
        }
        Logger.d("discover tab posititon" + ((HomeActivity) getActivity()).getCurrentPosition()
                + "isCreatGifAndPhotoNow:" + isCreatGifAndPhotoNow + "isCreatGifAndGifNow:" + isCreatGifAndGifNow);
        if (((HomeActivity) getActivity()).getCurrentPosition() == 2) {
            // The Handler is created on the main thread and runs the call one second later. If the
            // fragment pauses in between, startDownloadSticker sees isonpause and returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (discoverTabData != null) {
                        startDownloadSticker(discoverTabData.getStickerModels(), discoverTabData.getPhotoBoothModels());
                    }
                }
            }, 1000);
        }
    }

    /**
     * Holds the coin requests. clear() in onDestroy disposes of them but leaves the container
     * usable, unlike dispose().
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private void getCoins() {
        // The request runs on the io scheduler, and the result is handled on the main thread.
        mCompositeDisposable.add(new PayServer().getCoin().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // Only a response whose code is 200 updates the balance. If "code" is
                        // missing, unboxing the null throws inside the consumer, and RxJava sends
                        // that throwable to the error consumer below.
                        if (jsonObject.getInteger("code") == 200) {
                            Long coin = jsonObject.getJSONObject("data").getLong("coins");
                            // The balance is stored under "userboocoins" and posted as a sticky
                            // event, so subscribers that register later still get the latest
                            // value.
                            BooMojiApplication.getLocalData().setLong("userboocoins", coin);
                            LogUtil.e("获取当前金币个数==" + coin);
                            EventBus.getDefault().postSticky(new DownCoinsEvent(coin));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Set in onPause and cleared in onResume. startDownloadSticker and the sticker task's finish
     * listener check it so that no task is queued while the fragment is paused.
     */
    private boolean isonpause = false;

    @Override
    public void onPause() {
        // The flag is raised before the queue is cleared, so a finish callback that fires
        // afterwards will not queue the photo task.
        isonpause = true;
        super.onPause();
        // Pausing stops all queued work and any GIF recording. Generation starts again only
        // through the delayed call in onResume.
        BoomojiTaskManager.getInstance().clearAllTask();
        unityclass.getMunityclass().stopRecordingGif();
    }

    /**
     * There are two chains. If there are stickers, the sticker task runs first and its finish
     * listener queues the photo task. If there are no stickers but there are photos, the photo
     * task is queued directly. With neither, nothing is queued.
     */
    private void startDownloadSticker(List<StickerModel> stickerModels, List<PhotoBoothModel> photoBoothModels) {
        isCreatGifAndPhotoNow = true;
        isCreatGifAndGifNow = true;

        if (isonpause) {
            return;
        }
        if (stickerModels != null && stickerModels.size() > 0) {
            // Clearing before adding lets only one chain run at a time. A later call, for example
            // from onResume after showData, replaces the earlier chain.
            BoomojiTaskManager.getInstance().clearAllTask();
            BoomojiStickerTask boomojiStickerTask = new BoomojiStickerTask(stickerModels);
            BoomojiTaskManager.getInstance().addTask(boomojiStickerTask);
            boomojiStickerTask.addTaskFinishListener(new BoomojiStickerTask.TaskFinishListener() {
                @Override
                public void onFinish() {
                    // A sticker task can finish after the fragment has paused, and in that case
                    // the photo task is not queued.
                    if (isonpause) {
                        return;
                    }
                    isCreatGifAndGifNow = false;
                    LogUtil.e("discovertabfragment", "gif done-------");
                    BoomojiTaskManager.getInstance().clearAllTask();
                    SysPhotoTask sysPhotoTask = new SysPhotoTask("", "", photoBoothModels);
                    BoomojiTaskManager.getInstance().addTask(sysPhotoTask);
                    LogUtil.e("discovertabfragment", "photo start-------" + photoBoothModels.size());
                    sysPhotoTask.addTaskFinishListener(new SysPhotoTask.PhotoTaskFinishListener() {
                        @Override
                        public void onFinish() {
                            LogUtil.e("discovertabfragment", "photo done-------");
                            isCreatGifAndPhotoNow = false;
                        }
                    });

                }
            });
        } else {
            // This branch runs only when the sticker list is null or empty. No finish listener is
            // attached, so isCreatGifAndPhotoNow stays true on this path.
            if (photoBoothModels != null && photoBoothModels.size() > 0) {
                if (isonpause) {
                    return;
                }
                LogUtil.e("discovertabfragment", "gif none-------size = 0");
                BoomojiTaskManager.getInstance().clearAllTask();
                SysPhotoTask sysPhotoTask = new SysPhotoTask("", "", photoBoothModels);
                BoomojiTaskManager.getInstance().addTask(sysPhotoTask);
                LogUtil.e("discovertabfragment", "photo start-------" + photoBoothModels.size());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private boolean isActived = true;

    @Override
    public void onStop() {
        super.onStop();
        // Set to false here and only logged in this class.
        isActived = false;
        LOGUtils.LOGE("isActived===" + isActived);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes of pending coin requests so none of their callbacks arrive after the fragment
        // is gone.
        mCompositeDisposable.clear();
    }

    @Override
    public void onDestroyView() {
        // Undoes onCreateView: unregister from EventBus, remove the app bar listener, then unbind.
        // Unbinding comes last because appbar is a bound field that is still needed for the
        // removal.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        appbar.removeOnOffsetChangedListener(mAppBarStateChangeListener);
        unbinder.unbind();
    }

    @OnClick({R.id.discover_camera_iv, R.id.discover_sticker_iv, R.id.discover_theater_iv,
            R.id.discover_photo_iv, R.id.discover_game_iv, R.id.discover_boomojiins_iv,
            R.id.discover_toolbar_camera_iv, R.id.discover_toolbar_sticker_iv, R.id.discover_toolbar_theater_iv,
            R.id.discover_toolbar_photo_iv, R.id.discover_toolbar_game_iv})
    public void onViewClicked(View view) {
        // Each header icon and its matching compact toolbar icon share one action. Each action
        // runs only when DevUtil.isFastClick() returns true, except the discover_boomojiins link.
        switch (view.getId()) {
            case R.id.discover_toolbar_camera_iv:
            case R.id.discover_camera_iv:
                if (DevUtil.isFastClick()) {
                    showdialog();
                }
                break;
            case R.id.discover_toolbar_sticker_iv:
            case R.id.discover_sticker_iv:
                if (DevUtil.isFastClick()) {
                    toStickersActivity();
                }
                break;
            case R.id.discover_toolbar_theater_iv:
            case R.id.discover_theater_iv:
                if (DevUtil.isFastClick()) {
                    toVideoActivity();
                }
                break;
            case R.id.discover_toolbar_photo_iv:
            case R.id.discover_photo_iv:
                if (DevUtil.isFastClick()) {
                    toPhotoActivity();
                }
                break;
            case R.id.discover_toolbar_game_iv:
            case R.id.discover_game_iv:
                if (DevUtil.isFastClick()) {
                    toGameListActivity();
                }
                break;
            case R.id.discover_boomojiins_iv:
                // Opens Constant.BOOMOJI_INS in whichever app handles ACTION_VIEW, and does
                // nothing when the link is null or empty. If no app can handle the URI,
                // startActivity throws ActivityNotFoundException.
                String insurl = Constant.BOOMOJI_INS;
                if (insurl != null) {
                    if (!"".equalsIgnoreCase(insurl)) {
                        Uri uri = Uri.parse(insurl);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }
                break;
        }
    }

    @Override
    public void onDiscoverTitleClick(String type) {
        LogUtil.e("discover tab title:" + type);
        switch (type) {
            case DISCOVERMOREGAME:
                if (DevUtil.isFastClick()) {
                    toGameListActivity();
                }
                break;
            case DISCOVERMOREVIDEO:
                if (DevUtil.isFastClick()) {
                    toVideoActivity();
                }
                break;
            case DISCOVERMOREPHOTO:
                if (DevUtil.isFastClick()) {
                    toPhotoActivity();
                }
                break;
            case DISCOVERMORESTICKERS:
                if (DevUtil.isFastClick()) {
                    toStickersActivity();
                }
                break;
            case DISCOVERMORECAMERA:
                if (DevUtil.isFastClick()) {
                    showdialog();
                }
                break;
        }
    }

    /**
     * Differs from toArCamera only in letter case. This one starts the permission chain, while
     * toArCamera opens the camera screen directly.
     */
    private void ToArCamera() {
        requireCamMirPermission();
    }


    /**
     * Set by showdialog and onClick before the permission chain starts, and read by toArCamera.
     * true becomes "totype" 0, and false becomes 1.
     */
    private boolean mIsMeMoji = false;
    private float fraction = 0.0f;

    /**
     * The camera permission is checked before the microphone permission. A missing camera
     * permission is requested here, and the chain goes on from onRequestPermissionsResult.
     */
    private void requireCamMirPermission() {
        if (EasyPermissions.hasPermissions(getActivity(), camPermissions)) {
            checkMirPermission();
        } else {
            getPermission(camPermissions, PERMISSON_REQUESTCODE);
        }
    }

    /**
     * Requests those of the given permissions that are not granted yet.
     */
    private void getPermission(String[] needpermiss, int permisscode) {
        // Only permissions that are still denied are requested. The request is made only on API 23
        // and above. When the list is null or empty, or the API level is lower, nothing is
        // requested and no result callback arrives.
        List<String> perms = DevUtil.findDeniedPermissions(needpermiss, BooMojiApplication.getAppContext(), getActivity());
        if (perms != null) {
            if (perms.size() > 0) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(perms.toArray(new String[perms.size()]), permisscode);
                }
            }
        }
    }

    private void checkMirPermission() {
        // The last step of the chain: with the microphone granted, the camera screen opens at
        // once.
        if (EasyPermissions.hasPermissions(getActivity(), mirPermissions)) {
            toArCamera();
        } else {
            getPermission(mirPermissions, MICPERMISSON_REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // When the camera permission is denied, a dialog explains why it is needed. When it is
        // granted, the chain moves on to the microphone check.
        if (requestCode == PERMISSON_REQUESTCODE) {
            boolean isAllgranted = PermissonUtils.verifyPermissions(grantResults);
            if (!isAllgranted) {
                DevUtil devUtil = new DevUtil();
                devUtil.showMissingPermissionDialog(getActivity(),
                        BooMojiApplication.getAppContext().getResources().getString(R.string.s_use_camera),
                        getResources().getString(R.string.s_allow_camera_access)
                );
                devUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void setting() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        // The settings screen is opened with the same request code, so
                        // onActivityResult can tell which permission to check again when the user
                        // comes back.
                        startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else {
                checkMirPermission();
            }
        } else if (requestCode == MICPERMISSON_REQUESTCODE) {
            boolean isAllgranted = PermissonUtils.verifyPermissions(grantResults);
            if (!isAllgranted) {
                DevUtil devUtil = new DevUtil();
                devUtil.showMissingPermissionDialog(getActivity(),
                        BooMojiApplication.getAppContext().getResources().getString(R.string.s_use_mcpe),
                        getResources().getString(R.string.s_allow_micr_access)
                );
                devUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void setting() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else {
                // Once the microphone is granted, the camera screen opens after a 200 ms delay on
                // a Handler created on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toArCamera();
                    }
                }, 200);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The outcome depends only on whether the permission is granted now; resultCode is not
        // read. If it is still denied, the flow stops without another prompt.
        if (requestCode == PERMISSON_REQUESTCODE) {
            boolean havePermission = EasyPermissions.hasPermissions(getActivity(), camPermissions);
            if (havePermission) {
                checkMirPermission();
            }
        } else if (requestCode == MICPERMISSON_REQUESTCODE) {
            boolean havePermission = EasyPermissions.hasPermissions(getActivity(), mirPermissions);
            if (havePermission) {
                toArCamera();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The AR option needs a purchased subscription. Without one, the subscription screen opens
        // with source 4 and the camera flow stops. The memoji option has no such check. Each
        // isFastClick call is made only when its id matches, because && evaluates left to right.
        if (v.getId() == R.id.dis_camera_ar && DevUtil.isFastClick()) {
            if (!PreferenceManager.getInstance().getSubPurchase()) {
                Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
                intent.putExtra("subscribe_from", 4);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_normal);
                return;
            } else {
                mIsMeMoji = true;
                ToArCamera();
            }
        }
        if (v.getId() == R.id.dis_camera_memoji && DevUtil.isFastClick()) {
            mIsMeMoji = false;
            ToArCamera();
        }
    }

    @Override
    public void onStickItemClick(final View view, final StickerModel stickerModel, final boolean isLockMode) {
        // A sticker with lock_type 4 sends a user without a subscription to the subscription
        // screen with source 6. Any other sticker plays a scale animation and acts only when the
        // animation ends.
        if (stickerModel.getLock_type() == 4 && !PreferenceManager.getInstance().getSubPurchase()) {
            Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
            intent.putExtra("subscribe_from", 6);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_normal);
            return;
        }
        if (getActivity() != null) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.set_anim_sacle);
            view.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (!isLockMode) {
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LogUtil.e("stickerPath--:" + stickerModel.getLocalGifPath());
                    // A locked sticker opens the lock dialog and records a statistics event. An
                    // unlocked one opens ShareStickerActivity with the model serialized in a
                    // Bundle under StickerTabFragment.VIRFILM_SELECTION_FRIEND.
                    if (isLockMode) {
                        DipperStatisticsHelper.eventLockClick("sticker", "single");
                        LockClickDialogFragment mLockClickDialogFragment = LockClickDialogFragment.newInstance(stickerModel);
                        mLockClickDialogFragment.show(getActivity().getFragmentManager(), "LockClickDialogFragment");
                    } else {
                        JSON.toJSONString(stickerModel);
                        Intent intent = new Intent(getActivity(), ShareStickerActivity.class);
                        intent.putExtra(ShareStickerActivity.PHONT_SHARE_TYPE, "sticker");
                        intent.putExtra(ShareStickerActivity.SHARE_TYPE, "sticker");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(StickerTabFragment.VIRFILM_SELECTION_FRIEND, stickerModel);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Bound to the main looper, so the reset of isonclick runs on the same thread as the click
     * handlers that set it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                isonclick = false;
            }
        }
    };

    @Override
    public void onDiscoverGameClick(View v, TabGameModel tabGameModel, int position) {
        // The first tap raises isonclick and schedules message 0 to clear it after CLICK_TIME, so
        // taps in the next 1.5 seconds are ignored. A game type of "1" opens the challenge screen
        // with id, icon and name; any other type opens the Unity screen with its build archive.
        if (!isonclick) {
            isonclick = true;
            mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
            Intent intent;
            if (null != tabGameModel && "1".equals(tabGameModel.getGameType())) {
                intent = new Intent(getActivity(), ChallengeGameActivity.class);
                intent.putExtra("gameid", tabGameModel.getGameId());
                intent.putExtra("gameicon", tabGameModel.getCircleIcon());
                intent.putExtra("gameName", tabGameModel.getGameName());
            } else {
                intent = new Intent(getActivity(), GameUnityActivity.class);
                intent.putExtra("unitybuild", tabGameModel.getAndroid_bd_zip());
            }

            startActivity(intent);
        }
    }

    @Override
    public void onPhotoBoothClick(View viewRoot, PhotoBoothModel photoBoothModel, boolean isLock) {
        // Uses the same isonclick window as game taps. The share screen receives the booth's first
        // sequence path, id, type and display name, with share type "photo".
        if (!isonclick) {
            isonclick = true;
            mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
            Intent intent = new Intent(getActivity(), ShareStickerActivity.class);
            intent.putExtra(ShareStickerActivity.PHONT_SHARE_TYPE, "photo_booth");
            intent.putExtra(ShareStickerActivity.PHONT_BOOT_PATH, photoBoothModel.getFirstSequencePath());
            intent.putExtra(ShareStickerActivity.PHONT_BOOTH, ShareStickerActivity.PHONT_BOOTH);
            intent.putExtra(ShareStickerActivity.PHONT_BOOTH_ID, photoBoothModel.getId());
            intent.putExtra(ShareStickerActivity.PHONT_BOOTH_TYPE, photoBoothModel.getType());
            intent.putExtra(ShareStickerActivity.PHONT_BOOTH_RESNAME, photoBoothModel.getShowName());
            intent.putExtra(ShareStickerActivity.SHARE_TYPE, "photo");
            startActivity(intent);
        }

    }

    private void toStickersActivity() {
        // A null activity means the fragment is detached, and then nothing opens. Navigation goes
        // through HomeActivity.intentTo instead of startActivity.
        if (((HomeActivity) getActivity()) != null) {
            LOGUtil.e("当前用户的性别 =====" + BooMojiApplication.getLocalData().getString(Constant.SEX));
            Intent intent = new Intent(getActivity(), StickersActivity.class);
            ((HomeActivity) getActivity()).intentTo(intent);
        }
    }

    /**
     * Static, so the box is taken from the application's BoxStore once, when the class is first
     * loaded. That store must already exist at that point.
     */
    private final static Box<ThreaterInfoLocalData> threaterboomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ThreaterInfoLocalData.class);

    private void toVideoActivity() {
        if (((HomeActivity) getActivity()) != null) {
            DipperStatisticsHelper.eventVrFilm("single");
            // Records that the video list has been shown before opening it with theater type "1".
            BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_HASSHOWVIDEO, true);
            Intent intent = new Intent(getActivity(), VideoListActivity.class);
            intent.putExtra("theatertype", "1");
            ((HomeActivity) getActivity()).intentTo(intent);
        }
    }

    private void toPhotoActivity() {
        if (((HomeActivity) getActivity()) != null) {
            DipperStatisticsHelper.eventPhotoBooth("single");
            Intent intent = new Intent(getActivity(), PhotoBoothActivity.class);
            intent.putExtra("photoboothtype", "1");
            ((HomeActivity) getActivity()).intentTo(intent);
        }
    }

    /**
     * Read in onDiscoverVideoClick to find the gift activity that is offered for a locked film.
     */
    private final Box<ActivityModel> mActivityModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);

    private void toArCamera() {
        // Opens the camera in "singlelens" mode. The slide animation runs on the host activity, so
        // getActivity() must not be null here.
        Intent intent = new Intent(getActivity(), ArCameraActivity.class);
        intent.putExtra(Constant.LENSTYPE, "singlelens");
        if (mIsMeMoji) {
            intent.putExtra("totype", 0);
        } else {
            intent.putExtra("totype", 1);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }

    @Override
    public void onDiscoverVideoClick(View viewRoot, ThreaterInfoLocalData threaterInfoLocalData, int mAppltTag) {
        LogUtil.e("Video List", threaterInfoLocalData.getShowName());
        Query<ThreaterInfoLocalData> query = threaterboomojiBox.query().equal(ThreaterInfoLocalData_.resId, threaterInfoLocalData.getResId()).build();
        ThreaterInfoLocalData threaterInfoLocalData1 = query.findFirst();
        query.close();
        if (threaterInfoLocalData1 != null) {
            int maxCount = PreferenceManager.getInstance().getMaxFriendCount();
            // mAppltTag 1 shows the lock dialog. 2 compares the friend limit with lockStatus: for
            // example, a limit of 3 against a lockStatus of 5 opens the first stored gift activity
            // if there is one, while a limit of 5 plays the film. 4 without a subscription opens
            // the subscription screen with source 5. Every other case plays the film.
            if (mAppltTag == 1) {
                LockClickDialogFragment.newInstance().show(getActivity().getFragmentManager(), "LockClickDialogFragment");
            } else if (mAppltTag == 2) {
                if (maxCount < threaterInfoLocalData1.getLockStatus()) {
                    List<ActivityModel> activityModels = mActivityModelBox.getAll();
                    if (activityModels.size() > 0) {
                        Intent intent = new Intent(getActivity(), HomeGiftsActivity.class);
                        intent.putExtra("gift_action_name", activityModels.get(0).getName());
                        intent.putExtra("gift_h5_url", activityModels.get(0).getUrl());
                        ((HomeActivity) getActivity()).intentTo(intent);
                    }
                } else {
                    toThreater(threaterInfoLocalData1);
                }
            } else if (!PreferenceManager.getInstance().getSubPurchase() && mAppltTag == 4) {
                Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
                intent.putExtra("subscribe_from", 5);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_normal);
            } else {
                toThreater(threaterInfoLocalData1);
            }
        }
    }

    private void toThreater(ThreaterInfoLocalData threaterInfoLocalData1) {
        // When the film names a last app version and VersionCompareUtils.isSupportAssets returns
        // true, the assets dialog is shown instead of playing.
        String minAppVersion = threaterInfoLocalData1.getLastAppVersion();
        LogUtil.e("Video List last version" + minAppVersion);
        if (minAppVersion != null && VersionCompareUtils.isSupportAssets(BooMojiApplication.getAppContext(), minAppVersion)) {
            AssetsNeedUploadDialog assetsNeeddialog = AssetsNeedUploadDialog.newInstance();
            assetsNeeddialog.show(getActivity().getFragmentManager(), "AssetsNeedUploadDialog");
        } else {
            // The player opens only when the zip path is set and the file exists on disk. A
            // missing path or a missing file goes to the download screen. Both screens get the
            // record as "filmdata" with film type "1".
            if (threaterInfoLocalData1.getLocalZipPath() != null) {
                File virfilmpath = new File(threaterInfoLocalData1.getLocalZipPath());
                if (virfilmpath.exists()) {
                    Intent intent = new Intent(BooMojiApplication.getAppContext(), BoomojiVirfilmActivity.class);
                    intent.putExtra("filmdata", threaterInfoLocalData1);
                    intent.putExtra("filmtype", "1");
                    ((HomeActivity) getActivity()).intentTo(intent);
                } else {
                    Intent intent = new Intent(BooMojiApplication.getAppContext(), BoomojiVirfilmDownloadActivity.class);
                    intent.putExtra("filmdata", threaterInfoLocalData1);
                    intent.putExtra("filmtype", "1");
                    ((HomeActivity) getActivity()).intentTo(intent);
                }
            } else {
                Intent intent = new Intent(BooMojiApplication.getAppContext(), BoomojiVirfilmDownloadActivity.class);
                intent.putExtra("filmdata", threaterInfoLocalData1);
                intent.putExtra("filmtype", "1");
                ((HomeActivity) getActivity()).intentTo(intent);
            }
        }
    }

    private void toGameListActivity() {
        // Same detached-fragment guard and HomeActivity routing as toStickersActivity.
        if (((HomeActivity) getActivity()) != null) {
            Intent intent = new Intent(getActivity(), GameListActivity.class);
            ((HomeActivity) getActivity()).intentTo(intent);
        }
    }


    /**
     * Show dialog for select camera
     */

    private void showdialog() {
        // Choice 0 sets mIsMeMoji and any other choice clears it, then the permission chain
        // starts. Cancelling does nothing.
        CameraDialog cameraDialog = new CameraDialog(getActivity(), false, new CameraDialog.ICameraSelectViewChangedListener() {
            @Override
            public void sel(int s) {

                if (0 == s) {
                    mIsMeMoji = true;
                } else {
                    mIsMeMoji = false;
                }

                ToArCamera();
            }

            @Override
            public void cancel() {

            }
        });
        cameraDialog.show();
    }

    private boolean isnet = true;

}
