/*
 * Shows a vertical list of VR theater films grouped by type: visible types and films are read from
 * the ObjectBox store on an IO thread, then handed as title and video rows to a multi-type adapter
 * on the main thread. The theatertype intent extra decides which films appear. "1" lists every
 * visible film. "2" lists only films whose user count is above one, and the value is later
 * forwarded to the player or download screen. A tap is routed by the row's visibility type to a
 * lock dialog, a gift page, a subscription screen or toThreater. Leaving the screen asks Unity to
 * load the Home scene before closing.
 */
package com.telmetia.boomoji.discover.vrfilm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.discovertab.DiscoverVideo;
import com.telmetia.boomoji.discover.discovertab.DiscoverVideoViewBinder;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.discover.vrfilm.itemviewbinder.VideoTitle;
import com.telmetia.boomoji.discover.vrfilm.itemviewbinder.VideoTitleViewBinder;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData_;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData_;
import com.telmetia.boomoji.discover.vrfilm.server.VrFilmDataDelegate;
import com.telmetia.boomoji.discover.widget.ScRecyclerView;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.subscription.SubscriptionActivity;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.VersionCompareUtils;
import com.telmetia.boomoji.widget.dialogwiget.AssetsNeedUploadDialog;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Acts as the click listener handed to every DiscoverVideoViewBinder row, so all film taps arrive
 * in onDiscoverVideoClick.
 */
public class VideoListActivity extends BaseActivityLogin implements DiscoverVideoViewBinder.DiscoverVideoClickListeren {

    @BindView(R.id.video_list_back_aciv)
    AppCompatImageView videoListBackAciv;
    @BindView(R.id.video_list_title_tv)
    AppCompatTextView videoListTitleTv;
    @BindView(R.id.video_list_top_rl)
    RelativeLayout videoListTopRl;
    @BindView(R.id.rv_video_list)
    ScRecyclerView rvVideoList;
    @BindView(R.id.rl_unity)
    RelativeLayout rlunity;
    private Context mContext;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));
        // A positive isNotch result is used directly as the header's top margin in pixels, e.g. 80
        // gives an 80-pixel top margin; zero or less keeps the layout's own margin.
        if (isNotch(this) > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoListTopRl.getLayoutParams();
            params.setMargins(0, isNotch(this), 0, 0);
            videoListTopRl.setLayoutParams(params);
        }
        setSwipeBackEnable(false);
        mContext = this;
        // Read before initData runs, because both row building and toThreater's intents depend on
        // this value.
        theaterType = getIntent().getStringExtra("theatertype");
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the Unity player reference on each return to the screen and rebinds every row
        // against the current item list.
        initUnity();
        if (rvVideoList!=null&&rvVideoList.getAdapter()!=null){
            rvVideoList.getAdapter().notifyDataSetChanged();
        }
    }

    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Only "1" and "2" produce rows in initData; any other value yields an empty list and the
     * no-data toast.
     */
    private String theaterType = "";
    private boolean isnet = true;

    private void initView() {
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(VideoTitle.class, new VideoTitleViewBinder());
        multiTypeAdapter.register(DiscoverVideo.class, new DiscoverVideoViewBinder(this));
        rvVideoList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvVideoList.setAdapter(multiTypeAdapter);
        initUnity();
    }

    private MyUnityPlayer mUnityPlayer = null;

    /**
     * These boxes are taken from the application's BoxStore when the activity object is
     * constructed, so the application instance must already be set up by then.
     */
    private final Box<ThreatTypeLocalData> mThreatTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ThreatTypeLocalData.class);
    private final Box<ThreaterInfoLocalData> mThreaterInfoLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ThreaterInfoLocalData.class);
    private final Box<ActivityModel> mActivityModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);

    // Builds the title/video rows per theater type; fetches remote data first when nothing is stored locally.
    private void initData() {
        // Filled inside subscribe on the IO thread and emitted once; each visible type adds one
        // VideoTitle followed by one DiscoverVideo row.
        List<Object> list = new ArrayList<>();
        List<ThreaterInfoLocalData> activitys = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<List<Object>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Object>> e) {
                // Only types flagged visible == 1 are read, and each query is closed right after
                // find to release its native resources.
                Query<ThreatTypeLocalData> builder = mThreatTypeLocalDataBox.query().equal(ThreatTypeLocalData_.visible, 1).build();
                List<ThreatTypeLocalData> threatTypeList = builder.find();
                builder.close();
                // With no stored types a remote fetch starts and a callback re-runs initData on
                // completion; this pass emits nothing, so the adapter stays as it was until the
                // retry.
                if (threatTypeList.size() == 0) {
                    VrFilmDataDelegate.instance(BooMojiApplication.getAppContext())
                            .fetchDatas(null);

                    VrFilmDataDelegate.instance(BooMojiApplication.getAppContext()).addCallback(new VrFilmDataDelegate.Callback() {
                        @Override
                        public void complete() {
                            initData();
                        }

                        @Override
                        public void error(String info) {

                        }
                    });
                } else {
                    for (ThreatTypeLocalData threatTypeLocalData : threatTypeList
                            ) {
                        // Films are matched to their type by the type's uid and must also be
                        // flagged visible == 1.
                        Query<ThreaterInfoLocalData> threaterInfoLocalDataQuery = mThreaterInfoLocalDataBox.query()
                                .equal(ThreaterInfoLocalData_.visible, 1)
                                .equal(ThreaterInfoLocalData_.threaterInfoTypeUid, threatTypeLocalData.getUid()).build();
                        List<ThreaterInfoLocalData> threatLocalData = threaterInfoLocalDataQuery.find();
                        threaterInfoLocalDataQuery.close();
                        // The type name is set only when the type has at least one film, but the
                        // title row and a possibly empty video row are added either way.
                        if (theaterType.equalsIgnoreCase("1")) {
                            VideoTitle videoTitle = new VideoTitle();
                            if (threatLocalData.size() > 0) {
                                videoTitle.setTitleName(threatTypeLocalData.getName());
                            }
                            list.add(videoTitle);
                            DiscoverVideo discoverVideo = new DiscoverVideo();
                            discoverVideo.setVrFilmModels(threatLocalData);
                            list.add(discoverVideo);
                        } else if (theaterType.equalsIgnoreCase("2")) {
                            // The title gets the type name when any film has a user count above
                            // one; e.g. counts [1, 3, 2] give a titled row whose video row holds
                            // the last two films.
                            VideoTitle videoTitle = new VideoTitle();
                            if (threatLocalData.size() > 0) {
                                for (int i = 0; i < threatLocalData.size(); i++) {
                                    if (threatLocalData.get(i).getUserCount() > 1) {
                                        videoTitle.setTitleName(threatTypeLocalData.getName());
                                    }
                                }
                            }
                            list.add(videoTitle);
                            List<ThreaterInfoLocalData> friendlist = new ArrayList<>();
                            friendlist.clear();
                            for (int i = 0; i < threatLocalData.size(); i++) {
                                if (threatLocalData.get(i).getUserCount() > 1) {
                                    friendlist.add(threatLocalData.get(i));
                                }
                            }
                            DiscoverVideo discoverVideo = new DiscoverVideo();
                            discoverVideo.setVrFilmModels(friendlist);
                            list.add(discoverVideo);
                        }
                    }
                    // An empty list here, such as for an unknown theater type, reaches
                    // showEmptyView on the main thread.
                    e.onNext(list);
                    e.onComplete();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> items) throws Exception {
                        if (items.size() > 0) {
                            // setItems replaces the adapter's items, so a later pass triggered by
                            // the fetch callback swaps the rows instead of appending to them.
                            multiTypeAdapter.setItems(items);
                            multiTypeAdapter.notifyDataSetChanged();
                        } else {
                            showEmptyView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any exception thrown while querying ends here and shows the same no-data
                        // toast as an empty result.
                        Logger.d("获取boomoji profile 失败");
                        showEmptyView();
                    }
                });


    }


    private void showEmptyView() {
        ToastUtil.showFailToast(mContext, "no datas");
    }

    @OnClick(R.id.video_list_back_aciv)
    public void onViewClicked() {
        // The Home scene load is requested first and finish is posted 100 ms later on the main
        // looper, so the request goes out before the activity closes.
        unityclass.getMunityclass().SetLoadScene("Home");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);

    }

    @Override
    public void onDiscoverVideoClick(View view, ThreaterInfoLocalData threaterInfoLocalData, int vistype) {
        LogUtil.e("Video List", threaterInfoLocalData.getShowName());
        LogUtil.e("Video locktype" + threaterInfoLocalData.getLockType());
        String uid = threaterInfoLocalData.getUid();
        // The stored record is looked up again by uid, so its lock status and zip path drive the
        // decision rather than the object handed over by the row.
        Query<ThreaterInfoLocalData> builder = mThreaterInfoLocalDataBox.query().equal(ThreaterInfoLocalData_.uid, uid).build();
        ThreaterInfoLocalData threaterInfoLocalData1 = builder.findFirst();
        builder.close();
        int maxfriendcount = PreferenceManager.getInstance().getMaxFriendCount();
        if (vistype == 1) {
            // locked dialog
            LockClickDialogFragment.newInstance().show(getFragmentManager(), "LockClickDialogFragment");
        } else if (vistype == 2) {
            // Lock status acts as a friend threshold: with a max friend count of 2 and a lock
            // status of 3, the first stored activity's gift page opens; if no activity is stored,
            // nothing happens.
            if (maxfriendcount < threaterInfoLocalData1.getLockStatus()) {
                List<ActivityModel> list = mActivityModelBox.getAll();
                if (list.size() > 0) {
                    Intent intent = new Intent(mContext, HomeGiftsActivity.class);
                    intent.putExtra("gift_action_name", list.get(0).getName());
                    intent.putExtra("gift_h5_url", list.get(0).getUrl());
                    this.intentTo(intent);
                }
            } else {
                toThreater(threaterInfoLocalData1);
            }

        } else {
            if (!PreferenceManager.getInstance().getSubPurchase() && vistype == 4) {
                Intent intent = new Intent(this, SubscriptionActivity.class);
                // The subscription screen gets 7 as its subscribe_from source and slides in from
                // the bottom.
                intent.putExtra("subscribe_from", 7);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_normal);
            } else {
                toThreater(threaterInfoLocalData1);
            }
        }
    }

    /**
     * When the film records a last app version that VersionCompareUtils.isSupportAssets accepts,
     * only the assets dialog is shown and no screen is opened.
     */
    private void toThreater(ThreaterInfoLocalData threaterInfoLocalData) {
        String lastAppVersion = threaterInfoLocalData.getLastAppVersion();
        LogUtil.e("Video List last version" + lastAppVersion);
        if (lastAppVersion != null && VersionCompareUtils.isSupportAssets(BooMojiApplication.getAppContext(), lastAppVersion)) {
            AssetsNeedUploadDialog assetsNeedUploadDialog = AssetsNeedUploadDialog.newInstance();
            assetsNeedUploadDialog.show(getFragmentManager(), "AssetsNeedUploadDialog");
        } else {
            // The player opens only when the zip path is set and the file exists on disk; a null
            // path or a missing file sends the film to the download screen, with filmdata and
            // filmtype passed to either screen.
            if (threaterInfoLocalData.getLocalZipPath() != null) {
                if (new File(threaterInfoLocalData.getLocalZipPath()).exists()) {
                    Intent intent = new Intent(BooMojiApplication.getAppContext(), BoomojiVirfilmActivity.class);
                    intent.putExtra("filmdata", threaterInfoLocalData);
                    intent.putExtra("filmtype", theaterType);
                    this.intentTo(intent);
                } else {
                    Intent intent = new Intent(BooMojiApplication.getAppContext(), BoomojiVirfilmDownloadActivity.class);
                    intent.putExtra("filmdata", threaterInfoLocalData);
                    intent.putExtra("filmtype", theaterType);
                    this.intentTo(intent);
                }
            } else {
                Intent intent = new Intent(BooMojiApplication.getAppContext(), BoomojiVirfilmDownloadActivity.class);
                intent.putExtra("filmdata", threaterInfoLocalData);
                intent.putExtra("filmtype", theaterType);
                this.intentTo(intent);
            }
        }


    }

    @Override
    public void onBackPressed() {
        // Same 100 ms Home-scene sequence as the back icon, but ends with closeActivity instead of
        // finish.
        unityclass.getMunityclass().SetLoadScene("Home");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeActivity();
            }
        }, 100);


    }

    /**
     * Called from initView and again on every onResume, storing the player instance obtained for
     * this activity.
     */
    private void initUnity() {
        mUnityPlayer = MyUnityPlayer.getInstance(this);
    }

}
