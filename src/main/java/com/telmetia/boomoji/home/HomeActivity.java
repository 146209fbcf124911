package com.telmetia.boomoji.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.ActionDialogFragment;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.lens;
import com.telmetia.boomoji.discover.discovertab.DiscoveTabFragment;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.home.homeunity.HomeUnityFragment;
import com.telmetia.boomoji.home.homeunity.homecamera.HomeCameraFragment;
import com.telmetia.boomoji.home.homeunity.service.HomeActService;
import com.telmetia.boomoji.home.popinfo.BoomojiOperationDialog;
import com.telmetia.boomoji.home.popinfo.bean.PopInfoBean;
import com.telmetia.boomoji.home.tools.HomePresenter;
import com.telmetia.boomoji.home.tools.HomeView;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The home screen: a bottom bar of three places, the user's home in Unity (position 0,
 * HomeUnityFragment), the home camera over that scene (position 1, HomeCameraFragment) and the
 * discover tab (position 2, DiscoveTabFragment). On arrival it shows the operation popups the
 * server has for now, one after the other, then the running campaign's popup, unless the user
 * switched the popups off. Its presenter (HomePresenter) brings the home screen's UI resource
 * stickers of the user's gender up to date, and the catalogs of the discover tab's sections and of
 * the home decoration.
 */
public class HomeActivity extends BaseActivityLogin implements HomeCameraFragment.HomeCameraFragmentListener, HomeView {

    private static final String TAG = "HomeActivity";
    private static final String MYHOME_COMPONENT = "MyhomeComponent";

    public static final int POSITION_MYHOME = 0;
    public static final int POSITION_CAMERA = 1;
    public static final int POSITION_DISCOVER = 2;

    /**
     * Whether the MyHome scene is loaded and its buttons may act; HomeUnityFragment sets it 2.5 s
     * after it resumes, the avatar editor clears it.
     */
    public static boolean isMyHomeLoadDone = false;

    private int mCurrentPosition = POSITION_MYHOME;
    private HomeUnityFragment mHomeUnityFragment;
    private DiscoveTabFragment mDiscoveTabFragment;
    private HomeCameraFragment mHomeCameraFragment;
    private FrameLayout mCameraLayout;
    private TextView[] mTabs;
    private boolean mHasDiscoverData;

    private final List<PopInfoBean.DataBean> mPopInfos = new ArrayList<>();
    private BoomojiOperationDialog mOperationDialog;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private HomePresenter mHomePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSwipeBackEnable(false);
        mCameraLayout = (FrameLayout) findViewById(R.id.fl_home_camera);
        mTabs = new TextView[]{(TextView) findViewById(R.id.home_tab_myhome), (TextView) findViewById(R.id.home_tab_camera),
                (TextView) findViewById(R.id.home_tab_discover)};
        for (int i = 0; i < mTabs.length; i++) {
            final int position = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition(position);
                }
            });
        }

        mHomeUnityFragment = HomeUnityFragment.newInstance();
        mDiscoveTabFragment = DiscoveTabFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.fl_home_content, mHomeUnityFragment, "HomeUnityFragment")
                .add(R.id.fl_home_content, mDiscoveTabFragment, "DiscoveTabFragment")
                .hide(mDiscoveTabFragment)
                .commitNow();
        showTabs();
        fetchPopInfo();
        mHomePresenter = new HomePresenter(this);
        mHomePresenter.initUiResStickerData(BooMojiApplication.getLocalData().getString(Constant.SEX));
        mHomePresenter.initStickersData(BooMojiApplication.getLocalData().getString(Constant.SEX));
    }

    /**
     * The presenter has stored them and their mission and collect counts; no view of this screen
     * shows them.
     */
    @Override
    public void updataUiResHomeData(List<StickerModel> stickerModels) {
        LogUtil.e(TAG, "ui res stickers: " + stickerModels.size());
    }

    @Override
    public void showDataError() {
        LogUtil.e(TAG, "no ui res stickers");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragments' views exist from here on: the home scene goes into the MyHome tab once,
        // after which the tab reloads it whenever it resumes.
        if (!mHomeUnityFragment.hasInitUnity) {
            mHomeUnityFragment.initUnitynew();
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Moves to a place of the bottom bar: the camera opens over the home scene, the home and
     * discover tabs show their fragment. The discover data is fetched the first time its tab shows.
     */
    public void selectPosition(int position) {
        if (position == mCurrentPosition) {
            return;
        }
        if (position == POSITION_CAMERA) {
            if (mCurrentPosition == POSITION_DISCOVER) {
                showHome();
            }
            openCamera();
            return;
        }
        if (IsHomeCameraFragment()) {
            closeCamera();
        }
        if (position == POSITION_MYHOME) {
            showHome();
        } else {
            mCurrentPosition = POSITION_DISCOVER;
            getSupportFragmentManager().beginTransaction().hide(mHomeUnityFragment).show(mDiscoveTabFragment).commitNow();
            if (!mHasDiscoverData) {
                mHasDiscoverData = true;
                mDiscoveTabFragment.getDisTabData();
            }
        }
        showTabs();
    }

    private void showHome() {
        mCurrentPosition = POSITION_MYHOME;
        getSupportFragmentManager().beginTransaction().hide(mDiscoveTabFragment).show(mHomeUnityFragment).commitNow();
        mHomeUnityFragment.initUnitynew();
    }

    private void showTabs() {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == mCurrentPosition);
        }
    }

    /**
     * The camera controls cover the home scene, which Unity turns into its camera view.
     */
    private void openCamera() {
        if (mHomeCameraFragment == null) {
            mHomeCameraFragment = new HomeCameraFragment(this);
            mHomeCameraFragment.addBackChangeListener(this);
        }
        mHomeCameraFragment.Resume();
        mCameraLayout.removeAllViews();
        mCameraLayout.addView(mHomeCameraFragment);
        mCameraLayout.setVisibility(View.VISIBLE);
        HomeUnityFragment.hideNativeView();
        mCurrentPosition = POSITION_CAMERA;
        showTabs();
        MyUnityPlayer.UnitySendMessage(MYHOME_COMPONENT, "OpenOrCloseCamera", "1");
    }

    /**
     * Takes the camera controls away (a take in progress ends) and goes back to the home tab.
     */
    public void closeCamera() {
        if (!IsHomeCameraFragment()) {
            return;
        }
        mHomeCameraFragment.cancelTime();
        mHomeCameraFragment.stop();
        mCameraLayout.removeAllViews();
        mCameraLayout.setVisibility(View.GONE);
        HomeUnityFragment.showNativeView();
        mCurrentPosition = POSITION_MYHOME;
        showTabs();
        MyUnityPlayer.UnitySendMessage(MYHOME_COMPONENT, "OpenOrCloseCamera", "0");
    }

    public boolean IsHomeCameraFragment() {
        return mHomeCameraFragment != null && mHomeCameraFragment.getParent() != null;
    }

    @Override
    public void back() {
        closeCamera();
    }

    @Override
    public void musicController(boolean check) {
        MyUnityPlayer.UnitySendMessage(MYHOME_COMPONENT, "CameraMusic", check ? "1" : "0");
    }

    @Override
    public void recordBtnLongClickStart() {
        MyUnityPlayer.UnitySendMessage(MYHOME_COMPONENT, "StartRecordVideo", "");
    }

    @Override
    public void recordBtnMinClick() {
    }

    @Override
    public void recordBtnClick() {
        MyUnityPlayer.UnitySendMessage(MYHOME_COMPONENT, "TakePhoto", "");
    }

    @Override
    public void recordBtnLongClickFinish() {
        MyUnityPlayer.UnitySendMessage(MYHOME_COMPONENT, "StopRecordVideo", "");
    }

    @Override
    public void isPhotoSelect(Boolean isPhoto) {
        // The camera reports true in video mode.
        MyUnityPlayer.UnitySendMessage(MYHOME_COMPONENT, "CameraMode", isPhoto ? "video" : "photo");
    }

    @Override
    public void onClick(String type, lens l_name, String id) {
    }

    /**
     * The operation popups switched on for now, by order; failures show none.
     */
    private void fetchPopInfo() {
        if (PreferenceManager.getInstance().isShowActionDialog()) {
            return;
        }
        mCompositeDisposable.add(new HomeActService().getPopInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(popInfoBean -> {
                    if (popInfoBean.getCode() == 200 && popInfoBean.getData() != null) {
                        for (PopInfoBean.DataBean bean : popInfoBean.getData()) {
                            // a popup whose "not again" switch was turned on stays away
                            if (!"isCheck".equals(SharedPreferencesUtil.share().getString(bean.getUid()))) {
                                mPopInfos.add(bean);
                            }
                        }
                        Collections.sort(mPopInfos, new Comparator<PopInfoBean.DataBean>() {
                            @Override
                            public int compare(PopInfoBean.DataBean o1, PopInfoBean.DataBean o2) {
                                return o1.getOrder() - o2.getOrder();
                            }
                        });
                    }
                    showNextPop();
                }, throwable -> {
                    LogUtil.e(TAG, "pop info: " + throwable.getMessage());
                    showNextPop();
                }));
    }

    /**
     * The next operation popup, or once they are all seen the campaign's popup.
     */
    private void showNextPop() {
        if (isFinishing() || PreferenceManager.getInstance().isShowActionDialog()) {
            return;
        }
        if (!mPopInfos.isEmpty()) {
            mOperationDialog = BoomojiOperationDialog.newInstance(mPopInfos.remove(0));
            mOperationDialog.setActionCallBlack(mHomeUnityFragment);
            mOperationDialog.show(getFragmentManager(), "BoomojiOperationDialog");
            return;
        }
        List<ActivityModel> activityModels = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class).getAll();
        if (activityModels.size() > 0 && activityModels.get(0).getUrl() != null && !"".equals(activityModels.get(0).getUrl())) {
            ActionDialogFragment actionDialogFragment = ActionDialogFragment.newInstance(activityModels.get(0).getName());
            actionDialogFragment.setActionCallBlack(mHomeUnityFragment);
            actionDialogFragment.show(getFragmentManager(), "ActionDialogFragment");
        }
    }

    /**
     * The user closed the popup of dataBean: the next one follows.
     */
    public void isOpenDialog(PopInfoBean.DataBean dataBean) {
        mOperationDialog = null;
        showNextPop();
    }

    /**
     * The popup's button: its page opens, and no more popups follow this time.
     */
    public void isOpenModule(PopInfoBean.DataBean dataBean) {
        mOperationDialog = null;
        mPopInfos.clear();
        if (dataBean.getUrl() != null && !"".equals(dataBean.getUrl())) {
            Intent intent = new Intent(this, HomeGiftsActivity.class);
            intent.putExtra("gift_action_name", dataBean.getTitle());
            intent.putExtra("gift_h5_url", dataBean.getUrl());
            intentTo(intent);
        }
    }

    /**
     * Closes the operation popup on the screen, if any, and drops the ones still waiting.
     */
    public void hideOperationDialog() {
        mPopInfos.clear();
        if (mOperationDialog != null) {
            mOperationDialog.dismissAllowingStateLoss();
            mOperationDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (IsHomeCameraFragment()) {
            closeCamera();
        } else if (mCurrentPosition != POSITION_MYHOME) {
            selectPosition(POSITION_MYHOME);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.dispose();
        mHomePresenter.stop();
        super.onDestroy();
    }
}
