/*
 * Hosts the home screen. It embeds the shared Unity player view, shows a strip of recent visitors,
 * coin counters and a gifts button, and routes button taps to other activities. onCreateView
 * reuses or inflates the root view, takes the Unity player singleton and registers with EventBus.
 * onViewCreated then sets up the views, the main-thread handler, the stored activity data and a
 * layout listener. Each onResume resumes Unity, reattaches the player once it has been set up,
 * refreshes the coins and asks the presenter for visitors, which come back through
 * showVisitorsData. It also schedules a delayed message that sets HomeActivity.isMyHomeLoadDone,
 * which the scene and visitor buttons check. Unity's photo and video callbacks go through
 * mMainHandler to open the share screens.
 */
package com.telmetia.boomoji.home.homeunity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.event.BoomojiTigerEvent;
import com.telmetia.boomoji.Friends.share.BoomojiShareVideoActivity;
import com.telmetia.boomoji.Friends.share.OpenShareType;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.ActionDialogFragment;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.coins.BooMojiCoinsActivity;
import com.telmetia.boomoji.coins.tiger.BoomojiTigeractivity;
import com.telmetia.boomoji.coins.tiger.bean.RechargeCoinsBean;
import com.telmetia.boomoji.coins.tiger.service.TigerService;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.fragment.BaseFragment;
import com.telmetia.boomoji.games.event.DownCoinsEvent;
import com.telmetia.boomoji.greeting.creation.main.CreationActivity;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.home.homeunity.event.HomeUserUpdataEvent;
import com.telmetia.boomoji.home.homeunity.homecamera.BoomojiSharePhotoActivity;
import com.telmetia.boomoji.home.homeunity.service.HomeActService;
import com.telmetia.boomoji.home.homeunity.service.HomeResDelegate;
import com.telmetia.boomoji.home.visitors.RecentVisitorsActivity;
import com.telmetia.boomoji.home.visitors.api.VisitorsManager;
import com.telmetia.boomoji.home.visitors.api.VisitorsPressenter;
import com.telmetia.boomoji.home.visitors.itemviewbinder.HomeVisitorsItemViewBinder;
import com.telmetia.boomoji.home.visitors.model.VisitorsListModel;
import com.telmetia.boomoji.home.visitors.model.VisitorsModel;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @illustrate 加载MyHome场景
 */

public class HomeUnityFragment extends BaseFragment implements HomeVisitorsItemViewBinder.VisitorClickListener, VisitorsManager.View, ActionDialogFragment.ActionCallBlack {
    private final static String TAG = "HomeUnityFragment";
    /**
     * Shared by every instance of this fragment. onDestroy clears it only while it still points at
     * that fragment's own view.
     */
    private static RelativeLayout rlNative;
    @BindView(R.id.rel_boomoji)
    RelativeLayout rel_boomoji;
    @BindView(R.id.iv_more_visitors)
    ImageView ivMoreVisitors;
    @BindView(R.id.rcv_visitors)
    RecyclerView rcvVisitors;
    @BindView(R.id.iv_home_gifts)
    ImageView ivHomeGifts;
    @BindView(R.id.tv_total_vistor)
    TextView tvTotalVistor;
    @BindView(R.id.tv_new_vistor)
    TextView tvNewVistor;
    @BindView(R.id.ll_boo_coins)
    LinearLayout llBooCoins;
    @BindView(R.id.tv_boo_coins_count)
    AppCompatTextView tvBooCoinsCount;
    /**
     * Replaced by the presenter's list in showVisitorsData and handed to mAdapter as its items.
     */
    private List<VisitorsListModel.UsersBean> usersBeans = new ArrayList<>();
    @BindView(R.id.ll_luck_boo_coins)
    RelativeLayout llLuckBooCoins;
    @BindView(R.id.iv_luck_tiger)
    AppCompatImageView ivLuckTiger;
    @BindView(R.id.tv_luck_boo_coins_count)
    AppCompatTextView tvLuckBooCoinsCount;
    /**
     * Measured width of rel_boomoji in pixels, refreshed by mTigerLayoutListener. The tiger click
     * compares it with 800 to decide whether to add an extra.
     */
    private int mWidth;
    /**
     * Created in initMainHandler on the main looper. Its handleMessage reacts only to
     * UNITY_TAKE_MEDIA_DONE and UNITY_RESET_HOME_STATUS.
     */
    private Handler mMainHandler;
    @BindView(R.id.ibtn_home)
    ImageButton ibtnHome;
    @BindView(R.id.ibtn_greeting)
    ImageButton ibtnGreeting;
    @BindView(R.id.ibtn_outfit)
    ImageButton ibtnOutfit;
    @BindView(R.id.ibtn_face)
    ImageButton ibtnFace;
    Unbinder unbinder;
    /**
     * Kept for the life of the fragment instance, so a recreated view reuses the same inflated
     * tree and bound children.
     */
    private View mRootView;
    private LinearLayoutManager mLayoutManager;
    private MultiTypeAdapter mAdapter;

    //主界面家的当前场景名
    private String currentSceneName;

    private HomeVisitorsItemViewBinder mHomeVisitorsItemViewBinder;

    /**
     * Dismissed by inToHomeGiftActivity and closeDialog, and only when it is non-null.
     */
    ActionDialogFragment fragment;

    private static final int UPDATA_USER_AVATAR = 760;

    private static final int UNITY_CHANGE_VIEW = 770;
    private static final int SHOW_LOCK_DIALOG = 790;
    /**
     * Carries the saved photo or video path in msg.obj. mMainHandler turns it into a share screen.
     */
    private static final int UNITY_TAKE_MEDIA_DONE = 792;
    /**
     * Sent 2500 ms after each onResume and removed in onPause. Handling it sets
     * HomeActivity.isMyHomeLoadDone to true.
     */
    private static final int UNITY_RESET_HOME_STATUS = 793;
    private HomeActService homeActService;
    /**
     * Unity模块
     */
    private RelativeLayout rl_home_unity;
    //UnityPlayer
    protected MyUnityPlayer mUnityPlayer;

    private static final int UNITY_DOWN_STATUS = 600;
    private static final int UNITY_LOADSCENE_COMPLETE = 700;
    private static final int UNITY_TOAST = 740;
    private static final int UNITY_DOWNLOAD_PROCESS = 730;
    private static final int UNITY_TAKE_PHOTE_PATH = 720;
    /**
     * A new one is created on each onCreateView, and it is disposed in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Built with this fragment as its View. Results arrive through showVisitorsData,
     * showAccessData and showError.
     */
    private VisitorsPressenter visitorsPressenter;

    public static final String SEX = "sex";

    public static final String FACE = "face";

    public static final String OUTFIT = "outfit";

    public static final String CHARACTER_TYPE = "character_type";
    /**
     * Set only by initUnity and initUnitynew. onResume reattaches the player and reloads the scene
     * only after one of them has run once.
     */
    public boolean hasInitUnity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only the first time. Later calls reuse the same tree, so bound
        // fields and adapter state survive view recreation.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_unity, null);
        }
        if (mRootView != null) {
            // A reused root may still be attached to the previous container. Detaching it prevents
            // the "child already has a parent" exception when the framework adds it again.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // The player, compositeDisposable, homeActService and the presenter are rebuilt on every
        // onCreateView, while mRootView is reused.
        mUnityPlayer = MyUnityPlayer.getInstance(getActivity());
        compositeDisposable = new CompositeDisposable();
        homeActService = new HomeActService();
        // Static so hideNativeView and showNativeView can be called without an instance; it points
        // to the view found by the most recent onCreateView until that fragment is destroyed.
        rlNative =  (RelativeLayout) mRootView.findViewById(R.id.rl_native);

        visitorsPressenter = new VisitorsPressenter(this);
        // Binding needs mRootView to exist. The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);

        // onCreateView can run again for the same instance. EventBus throws if a subscriber
        // registers twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return mRootView;
    }

    public static HomeUnityFragment newInstance() {
        return new HomeUnityFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters. initView hides the gifts button before initActData may show it, and
        // mMainHandler must exist before onResume posts to it.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initMainHandler();
        initActData();
        initTiger();
    }

    /**
     * Loaded from ObjectBox in initActData. The gifts click and inToHomeGiftActivity read only the
     * first entry.
     */
    List<ActivityModel> activityModels;

    private final Box<ActivityModel> mActivityModelBox;

    {
        // Runs at construction, before any lifecycle method, so the application's BoxStore must
        // already be available when the fragment is created.
        mActivityModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);
    }

    /**
     * Reads every stored ActivityModel row. The gifts button is shown only when there is at least
     * one row and the first row's URL is non-null and non-empty; otherwise it stays hidden from
     * initView.
     */
    public void initActData() {
        activityModels = mActivityModelBox.getAll();
        if (activityModels.size() > 0 && activityModels.get(0).getUrl() != null && !"".equalsIgnoreCase(activityModels.get(0).getUrl())) {
            showIvGifts(ivHomeGifts);
        }
    }

    /**
     * Picks the gift drawable from the stored maximum friend count. For example, 0 gives gift_2, 4
     * gives gift_3, 7 gives gift_4 and 12 gives gift_5. Counts of 20 or more hide the button
     * again, even though it was just made visible.
     */
    private void showIvGifts(ImageView circle_img) {
        circle_img.setVisibility(View.VISIBLE);
        int gift_frr = PreferenceManager.getInstance().getMaxFriendCount();
        if (gift_frr < 3) {
            circle_img.setBackground(getResources().getDrawable(R.drawable.gift_2));
        } else if (gift_frr < 5) {
            circle_img.setBackground(getResources().getDrawable(R.drawable.gift_3));
        } else if (gift_frr < 10) {
            circle_img.setBackground(getResources().getDrawable(R.drawable.gift_4));
        } else if (gift_frr < 20) {
            circle_img.setBackground(getResources().getDrawable(R.drawable.gift_5));
        } else {
            circle_img.setVisibility(View.GONE);
        }
    }

    private void initView() {
        rl_home_unity = (RelativeLayout) mRootView.findViewById(R.id.rl_home_unity_views);
        // Shows a total of "0" until the presenter's first result replaces it in showVisitorsData.
        tvTotalVistor.setText(String.format(getActivity().getResources().getString(R.string.s_var_total_visit), "0"));
        ivHomeGifts.setVisibility(View.GONE);
        initVisitorsView();
    }
    /**
     * Both methods are static and null-checked, so they do nothing when no fragment view is
     * currently registered.
     */
    public static void hideNativeView() {
        if (rlNative != null) rlNative.setVisibility(View.GONE);
    }
    public static void showNativeView() {
        if (rlNative != null) rlNative.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a horizontal list whose only item type is UsersBean. The binder is given this
     * fragment as its VisitorClickListener, so tapping an item calls onVisitorClick.
     */
    private void initVisitorsView() {
            mAdapter = new MultiTypeAdapter();
            mHomeVisitorsItemViewBinder = new HomeVisitorsItemViewBinder(this);
            mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            mAdapter.register(VisitorsListModel.UsersBean.class, mHomeVisitorsItemViewBinder);
            // The list's own size does not depend on its contents, which lets RecyclerView skip
            // relayout of the whole view when items change.
            rcvVisitors.setHasFixedSize(true);
            rcvVisitors.setNestedScrollingEnabled(false);
            rcvVisitors.setLayoutManager(mLayoutManager);
            rcvVisitors.setAdapter(mAdapter);
    }

    @Override
    public void onVisitorClick() {
        // Ignored until the delayed reset message has marked the home as loaded. It then opens the
        // visitors screen for the registered user's own booid.
        if (!HomeActivity.isMyHomeLoadDone) return;
        Intent intent1 = new Intent(getActivity(), RecentVisitorsActivity.class);
        intent1.putExtra("visitorsbooid_friend", "visitorsbooid_friend");
        intent1.putExtra("visitorsbooid", PreferenceManager.getInstance().getRegisterBooId());
        ((HomeActivity)getActivity()).intentTo(intent1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeUserUpdataEvent(HomeUserUpdataEvent updataEvent) {
        // Only logs; the event changes no state here.
        Log.e(TAG,"#######load_scene_complete:------------ HomeUserUpdataEvent");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing isonpause lets the Unity media callbacks open share screens again instead of
        // just closing the camera.
        mUnityPlayer.resume();
        isonpause = false;
        unitysticker.getInstance().SetunityCheckBOtherHomeNow("0");

        if (hasInitUnity) {
            // When the flag says the user is coming back from the friends screen, the flag is
            // cleared and the "Home" scene is loaded. initUnity then runs 300 ms later, switching
            // to "MyHome". Otherwise initUnity runs at once.
            boolean isAddAc = BooMojiApplication.getLocalData().getBoolean(Constant.ISFROMFRINDSACTIVITY);
            LogUtil.e("load_s:has Init load_scene_complete isFromFriends:" + isAddAc);
            if(isAddAc){
                BooMojiApplication.getLocalData().setBoolean(Constant.ISFROMFRINDSACTIVITY,false);
                unityclass.getMunityclass().SetLoadScene("Home");
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initUnity();
                    }
                },300);
            }else{
                initUnity();
            }
        }
        // Coins are refreshed and the edit-mode message is sent on every resume, whether or not
        // Unity has been set up yet.
        showBooCoinsStatus();
        mUnityPlayer.UnitySendMessage("MyhomeComponent", "OpenOrCloseEditModle", "0");

        // Both requests are asynchronous. The visitor list reaches the UI through
        // showVisitorsData.
        visitorsPressenter.access(PreferenceManager.getInstance().getRegisterBooId());
        visitorsPressenter.getVisitorsList(PreferenceManager.getInstance().getRegisterBooId(), 3);

        Logger.e("home reset send");
        // Pausing within 2500 ms cancels this in onPause, so isMyHomeLoadDone is set only after
        // the screen stays resumed that long.
        mMainHandler.sendEmptyMessageDelayed(UNITY_RESET_HOME_STATUS,2500);
    }

    /**
     * Chooses which counter is visible from the stored tiger state. When the state is false, the
     * lucky-tiger layout and icon show and the plain counter becomes invisible. Otherwise the
     * reverse happens. Both branches read the cached "userboocoins" value and treat -1 as 0, so a
     * stored -1 displays "0".
     */
    public void showBooCoinsStatus(){
        if (!PreferenceManager.getInstance().getTigerState()) {//幸运老虎模式
            llLuckBooCoins.setVisibility(View.VISIBLE);
            ivLuckTiger.setVisibility(View.VISIBLE);
            llBooCoins.setVisibility(View.INVISIBLE);
            Long user_boo_conins_num=BooMojiApplication.getLocalData().getLong("userboocoins");
            if(user_boo_conins_num==-1){
                user_boo_conins_num= Long.valueOf(0);
            }
            LogUtil.e("获取当前金币个数=接受event=="+"缓存000="+user_boo_conins_num);
            tvLuckBooCoinsCount.setText(""+user_boo_conins_num);
        } else {//普通模式
            llLuckBooCoins.setVisibility(View.INVISIBLE);
            ivLuckTiger.setVisibility(View.INVISIBLE);
            llBooCoins.setVisibility(View.VISIBLE);
            Long user_boo_conins_num=BooMojiApplication.getLocalData().getLong("userboocoins");
            if(user_boo_conins_num==-1){
                user_boo_conins_num= Long.valueOf(0);
            }
            LogUtil.e("获取当前金币个数=接受event=="+"缓存="+user_boo_conins_num);
            tvBooCoinsCount.setText(""+user_boo_conins_num);
        }
    }
    /**
     * Writes only to the lucky-tiger counter. It does not change which layout is visible.
     */
    public void showBooCoins(long booCoinsNumber) {
        tvLuckBooCoinsCount.setText(""+booCoinsNumber);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDownloading(DownCoinsEvent downCoinsEvent) {
        // The new balance from the event is shown but not written back to local data here.
        LogUtil.e("获取当前金币个数=接受event="+downCoinsEvent.boocoins);
        // Updates both counters, whichever mode is showing.
        tvBooCoinsCount.setText(""+downCoinsEvent.boocoins);
        showBooCoins(downCoinsEvent.boocoins);
    }

    /**
     * True between onPause and the next onResume. The Unity media callbacks read it to decide
     * between closing the camera and opening a share screen.
     */
    private boolean isonpause = false;

    @Override
    public void onPause() {
        Logger.e("home reset cancel");
        // The load-done message is removed before anything else so it cannot fire while the screen
        // is paused.
        mMainHandler.removeMessages(UNITY_RESET_HOME_STATUS);
        super.onPause();
        // When HomeActivity reports its camera fragment, the camera is closed and null is passed
        // as the Unity home listener. initUnity installs a fresh listener on the next setup.
        if (((HomeActivity) getActivity()).IsHomeCameraFragment()) {
            ((HomeActivity) getActivity()).closeCamera();
            BooMojiUnityPlus.getInstance().addMyHomeChangeListener(null);
        }
        stopGreetingAudio();
        isonpause = true;
    }

    /**
     * Formats the total as an int when it is positive and as the string "0" otherwise. The list is
     * then replaced with the returned users. For example, a total of 7 with 2 users shows 7 and
     * two avatars. An empty user list hides the RecyclerView and appends "0" to the new-visitors
     * label.
     */
    @SuppressLint({"DefaultLocale", "StringFormatMatches"})
    @Override
    public void showVisitorsData(VisitorsListModel visitorsListModel) {
        LOGUtils.LOGE("#########visitors result" + visitorsListModel.getTotal());
        if (visitorsListModel.getTotal() > 0) {
            tvTotalVistor.setText(String.format(getActivity().getResources().getString(R.string.s_var_total_visit), visitorsListModel.getTotal()));
        } else {
            tvTotalVistor.setText(String.format(getActivity().getResources().getString(R.string.s_var_total_visit), "0"));
        }
        usersBeans.clear();
        usersBeans = visitorsListModel.getUsers();
        if (usersBeans.size() > 0) {
            tvNewVistor.setText(getActivity().getResources().getString(R.string.s_var_new_visitors));
            rcvVisitors.setVisibility(View.VISIBLE);
            mAdapter.setItems(usersBeans);
            mAdapter.notifyDataSetChanged();
        } else {
            tvNewVistor.setText(getActivity().getResources().getString(R.string.s_var_new_visitors) + "0");
            rcvVisitors.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAccessData(VisitorsModel visitorsModel) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unregisters from EventBus and disposes this instance's compositeDisposable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The static field is cleared only if it still refers to this fragment's view, so a newer
        // fragment's view stays reachable.
        if (mRootView != null && rlNative == mRootView.findViewById(R.id.rl_native)) {
            rlNative = null;
        }
        compositeDisposable.dispose();
    }

    /**
     * Installs the Unity home listener and moves the shared player view into rl_home_unity, then
     * asks Unity to load "MyHome". The old container is cleared and the player is removed from any
     * previous parent first, because a View with a parent cannot be added again.
     */
    public void initUnity() {
        UnityInterface();
        Log.e(TAG,"#######load_scene_complete:------------ load  my Home");
        hasInitUnity = true;
        rl_home_unity.removeAllViews();
        if (mUnityPlayer != null) {
            ViewGroup viewGroup = (ViewGroup) mUnityPlayer.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mUnityPlayer);
            }
        }
        rl_home_unity.setVisibility(View.VISIBLE);
        rl_home_unity.addView(mUnityPlayer);
        unityclass.getMunityclass().SetLoadScene("MyHome");
        mUnityPlayer.requestFocus();
    }

    /**
     * Attaches the player the same way as initUnity, but makes sure "Home" is loaded before
     * "MyHome". If the current scene is, say, "X", it loads "Home" and then "MyHome" 70 ms later
     * through a Handler on the calling thread's looper. If it is already "Home", "MyHome" loads at
     * once.
     */
    public void initUnitynew() {
        UnityInterface();
        Log.e(TAG,"#######load_scene_complete:------------ load  my Home");
        hasInitUnity = true;
        rl_home_unity.removeAllViews();
        if (mUnityPlayer != null) {
            ViewGroup viewGroup = (ViewGroup) mUnityPlayer.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mUnityPlayer);
            }
        }
        rl_home_unity.setVisibility(View.VISIBLE);
        rl_home_unity.addView(mUnityPlayer);
        if(!unityclass.getMunityclass().getCurrentSceneName().equals("Home")){
            unityclass.getMunityclass().SetLoadScene("Home");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    unityclass.getMunityclass().SetLoadScene("MyHome");
                }
            },70);
        }else{
            unityclass.getMunityclass().SetLoadScene("MyHome");
        }
        mUnityPlayer.requestFocus();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards the low-memory signal to the Unity player, if one exists.
        if (null != mUnityPlayer) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded; every other trim level is passed to super
        // and nothing more.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            if (null != mUnityPlayer) {
                mUnityPlayer.lowMemory();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Unity gets the new configuration directly, so it can adapt without the fragment
        // recreating the player.
        if (null != mUnityPlayer) {
            mUnityPlayer.configurationChanged(newConfig);
        }
    }


    /**
     * Registers an anonymous listener with BooMojiUnityPlus. Only the photo-saved and
     * video-recorded callbacks act; the scene callbacks just log and the rest are empty.
     */
    private void UnityInterface() {
        BooMojiUnityPlus.getInstance().addMyHomeChangeListener(new BooMojiUnityPlus.IunityMyHomeChangedListener() {
            @Override
            public void unityShowCurrentSceneSuccess(String name) {
                LogUtil.e("load_scene_complete showcurrent:"+name);
            }
            @Override
            public void unityCanNotAddHomeSticker(String canNotAddHomeSticker) {

            }

            @Override
            public void unityMyHomePhotoSaveDone(String photoPath) {
                LogUtil.e(TAG, "photo path:" + photoPath);
                // While paused, the saved photo only closes the camera. When resumed, the path is
                // posted to mMainHandler, but only if the top activity name matches
                // HomeActivity's. Posting moves the share-screen launch onto the main looper.
                if (isonpause) {
                    LogUtil.e(TAG, "photo path:" + photoPath);
                    ((HomeActivity) getActivity()).closeCamera();
                } else {
                    if (DevUtil.getTopActivity(BooMojiApplication.getAppContext()).equalsIgnoreCase("com.telmetia.boomoji.Home.HomeActivity")) {
                        mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_TAKE_MEDIA_DONE, photoPath));
                    }
                }
            }
            @Override
            public void unitySenderMyhomeJsonConfig(String json) {
            }

            @Override
            public void UnityDownStatus(String state) {
            }

            @Override
            public void UnityDownloadingProcess(String Process) {
            }

            @Override
            public void VrFilmRecordDoneCallback(String filmPath) {
                LogUtil.e(TAG, "video path:" + filmPath);
                // Follows the same rule as the photo callback. The film path goes through the same
                // UNITY_TAKE_MEDIA_DONE message, and the extension decides which share screen
                // opens.
                if (isonpause) {
                    ((HomeActivity) getActivity()).closeCamera();
                } else {
                    if (DevUtil.getTopActivity(BooMojiApplication.getAppContext()).equalsIgnoreCase("com.telmetia.boomoji.Home.HomeActivity")) {
                        mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_TAKE_MEDIA_DONE, filmPath));
                    }
                }
            }

            @Override
            public void loadSceneAssetsComplete(String type) {
                Log.e(TAG,"load_scene_complete aaaaa:"+ type);
            }

            @Override
            public void unityMyhomeIsChange(String state) {
            }

            @Override
            public void unityAddStickerSuccess(String value) {
            }

            @Override
            public void unityDelStickerName(String value) {
            }
        });
    }

    /**
     * Bound to the main looper, so messages posted from Unity callbacks are handled on the UI
     * thread.
     */
    private void initMainHandler() {
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UNITY_TAKE_MEDIA_DONE:
                        ((HomeActivity) getActivity()).closeCamera();
                        String mediaPath = (String) msg.obj;
                        LogUtil.e(TAG, mediaPath);
                        if (mediaPath.endsWith(".png")) {
                            Intent intent3 = new Intent(getActivity(), BoomojiSharePhotoActivity.class);
                            intent3.putExtra(BoomojiSharePhotoActivity.MEDIA_PATH, mediaPath);
                            intent3.putExtra(BoomojiSharePhotoActivity.SHARE_TYPE, "home_cam_pic");
                            ((HomeActivity) getActivity()).intentTo(intent3);
                        } else {
                            Intent intent = new Intent(getActivity(), BoomojiShareVideoActivity.class);
                            intent.putExtra(BoomojiShareVideoActivity.VIDEO_CONTACT_PATH, mediaPath);
                            intent.putExtra(BoomojiShareVideoActivity.SHARE_VIDEO_TYPE, OpenShareType.home_camera);
                            intent.putExtra(BoomojiSharePhotoActivity.SHARE_TYPE, "home_cam_video");
                            ((HomeActivity) getActivity()).intentTo(intent);
                        }
                        break;
                    case UNITY_RESET_HOME_STATUS:
                        Logger.e("home reset true");
                        // This flag gates the scene buttons and visitor taps across the fragment.
                        HomeActivity.isMyHomeLoadDone = true;
                        break;
                }
            }
        };

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed while rel_boomoji is still bound; ButterKnife's unbind clears
        // the bound fields.
        if (mTigerLayoutListener != null) {
            rel_boomoji.getViewTreeObserver().removeOnGlobalLayoutListener(mTigerLayoutListener);
            mTigerLayoutListener = null;
        }
        unbinder.unbind();
    }

    /**
     * Each branch returns after handling its view. The visitors, design, greeting, outfit and face
     * buttons first require isMyHomeLoadDone. Every launch also requires DevUtil.isFastClick() to
     * return true.
     */
    @OnClick({R.id.ibtn_home, R.id.ibtn_greeting, R.id.ibtn_outfit, R.id.ibtn_face, R.id.iv_more_visitors, R.id.ll_boo_coins, R.id.iv_home_gifts, R.id.iv_luck_tiger, R.id.ll_luck_boo_coins})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more_visitors:
                if (!HomeActivity.isMyHomeLoadDone) return;
                if (DevUtil.isFastClick()){
                    Intent i_visitors = new Intent(getActivity(), RecentVisitorsActivity.class);
                    i_visitors.putExtra("visitorsbooid_friend", "visitorsbooid_friend");
                    i_visitors.putExtra("visitorsbooid", PreferenceManager.getInstance().getRegisterBooId());
                    ((HomeActivity)getActivity()).intentTo(i_visitors);
                }
                return;
            case R.id.iv_home_gifts:
                if (DevUtil.isFastClick()) {
                    // The gifts screen opens only when stored activity rows were found.
                    if (activityModels.size() > 0) {
                        Intent intent = new Intent(getActivity(), HomeGiftsActivity.class);
                        ((HomeActivity) getActivity()).intentTo(intent);
                    }
                }
                return;
            case R.id.ibtn_home:
                if (!HomeActivity.isMyHomeLoadDone) return;
                if (DevUtil.isFastClick()) {
                    // Home resource data is requested before HomeDesignActivity opens. Request
                    // code 1001 routes its OK result to onActivityResult.
                    HomeResDelegate.instance(BooMojiApplication.getAppContext()).fetchHomeResDatas();
                    startActivityForResult(new Intent(getActivity(), HomeDesignActivity.class), 1001);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
                }
                return;
            case R.id.ibtn_greeting:
                if (!HomeActivity.isMyHomeLoadDone) return;
                if (DevUtil.isFastClick()) {
                    goToGreetingActivity();
                }
                return;
            case R.id.ibtn_outfit:
                ((HomeActivity) getActivity()).hideOperationDialog();
                if (!HomeActivity.isMyHomeLoadDone) return;
                if (DevUtil.isFastClick()) {
                    Intent outfitIntent = new Intent(getActivity(), CharacterNewActivity.class);
                    // Outfit opens CharacterNewActivity for result with code 1001, while the face
                    // branch below opens it through HomeActivity.intentTo without a result.
                    outfitIntent.putExtra("com.telmetia.boomoji.character.FROM_TYPE", "com.telmetia.boomoji.character.TYPE_TWO");
                    outfitIntent.putExtra("com.telmetia.boomoji.character.SHOW_FASHION", true);
                    startActivityForResult(outfitIntent, 1001);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
                }
                return;
            case R.id.ibtn_face:
                if (!HomeActivity.isMyHomeLoadDone) return;
                ((HomeActivity) getActivity()).hideOperationDialog();
                if (DevUtil.isFastClick()) {
                    Intent faceIntent = new Intent(getActivity(), CharacterNewActivity.class);
                    faceIntent.putExtra("com.telmetia.boomoji.character.FROM_TYPE", "com.telmetia.boomoji.character.TYPE_ONE");
                    faceIntent.putExtra("com.telmetia.boomoji.character.SHOW_FASHION", true);
                    ((HomeActivity) getActivity()).intentTo(faceIntent);
                }
                return;
            case R.id.ll_boo_coins:
                if (DevUtil.isFastClick()) {
                    Intent intent = new Intent(getActivity(), BooMojiCoinsActivity.class);
                    ((HomeActivity) getActivity()).intentTo(intent);

                }
                if (DevUtil.isFastClick()){
                    Intent intent = new Intent(getActivity(), BooMojiCoinsActivity.class);
                    ((HomeActivity) getActivity()).intentTo(intent);
                }
                return;

            case R.id.iv_luck_tiger:
                if (DevUtil.isFastClick()){
                    Intent intent = new Intent(getActivity(), BoomojiTigeractivity.class);
                    // The "mWidth" extra is added only when rel_boomoji measured over 800 px. For
                    // example, a width of 1080 adds it and 720 does not.
                    if (mWidth > 800) {
                        intent.putExtra("mWidth", "mWidth");
                    }
                    ((HomeActivity) getActivity()).intentTo(intent);
                }
                return;
            case R.id.ll_luck_boo_coins:
                if (DevUtil.isFastClick()){
                    Intent intent = new Intent(getActivity(), BooMojiCoinsActivity.class);
                    ((HomeActivity) getActivity()).intentTo(intent);
                }
                break;
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener mTigerLayoutListener;

    /**
     * Must run after ButterKnife binding. The listener is saved in mTigerLayoutListener so
     * onDestroyView can remove it.
     */
    private void initTiger() {
        ViewTreeObserver vto = rel_boomoji.getViewTreeObserver();
        // The listener stays until onDestroyView, so mWidth follows every layout pass of rel_boomoji.
        vto.addOnGlobalLayoutListener(mTigerLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measured sizes are zero before the first layout pass, which is why they are read
                // in the listener rather than here.
                mWidth = rel_boomoji.getMeasuredWidth();
                int mHeight = rel_boomoji.getMeasuredHeight();
                LOGUtil.e("mWidth==" + mWidth);
            }
        });
    }

    private void rechangerBoocions() {
        RechargeCoinsBean rechargeCoinsBean = new RechargeCoinsBean();
        rechargeCoinsBean.setBooid(PreferenceManager.getInstance().getRegisterBooId());
        rechargeCoinsBean.setCoins(100000000);
        new CompositeDisposable().add(new TigerService().getTigerApi().rechargeBooCoins(rechargeCoinsBean).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        Logger.e("rechager boo coins-->", "getMessage=" + jsonObject.toString());

                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable error) {

                    }
                }));

    }

    private void goToGreetingActivity() {
        // Started directly with startActivity rather than through HomeActivity.intentTo, unlike
        // the other launches.
        startActivity(new Intent(getActivity(), CreationActivity.class));
    }

    /**
     * Dismisses the dialog if present. It then opens the gifts screen with the first stored
     * activity's name and URL as extras, and does nothing further when there are no rows.
     */
    @Override
    public void inToHomeGiftActivity() {
        if (fragment != null)
            fragment.dismiss();
        if (activityModels.size() > 0) {
            Intent intent = new Intent(getActivity(), HomeGiftsActivity.class);
            intent.putExtra("gift_action_name", activityModels.get(0).getName());
            intent.putExtra("gift_h5_url", activityModels.get(0).getUrl());
            ((HomeActivity) getActivity()).intentTo(intent);
        }
    }

    @Override
    public void closeDialog() {
        if (fragment != null)
            fragment.dismiss();
    }

    /**
     * Mirrors showBooCoinsStatus, but takes the mode from the event's isToday flag instead of the
     * stored tiger state. The cached count is shown, with -1 read as 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTigerState(BoomojiTigerEvent tigerEvent) {
        Log.e(TAG,"#######load_scene_complete:------------ HomeUserUpdataEvent");
        if (!tigerEvent.isToday) {
            llLuckBooCoins.setVisibility(View.VISIBLE);
            ivLuckTiger.setVisibility(View.VISIBLE);
            llBooCoins.setVisibility(View.INVISIBLE);
            Long user_boo_conins_num=BooMojiApplication.getLocalData().getLong("userboocoins");
            if(user_boo_conins_num==-1){
                user_boo_conins_num= Long.valueOf(0);
            }
            tvLuckBooCoinsCount.setText(""+user_boo_conins_num);
        } else {
            llLuckBooCoins.setVisibility(View.INVISIBLE);
            ivLuckTiger.setVisibility(View.INVISIBLE);
            llBooCoins.setVisibility(View.VISIBLE);
            Long user_boo_conins_num=BooMojiApplication.getLocalData().getLong("userboocoins");
            if(user_boo_conins_num==-1){
                user_boo_conins_num= Long.valueOf(0);
            }
            tvBooCoinsCount.setText(""+user_boo_conins_num);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the home design and outfit screens use request code 1001. An OK result from either
        // calls showAdsFragment after 200 ms.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAdsFragment();
                }
            }, 200);
        }
    }

    private void showAdsFragment() {
    }

    /**
     * Called from onPause, so greeting audio in the home scene stops whenever the fragment pauses.
     */
    public void stopGreetingAudio() {
        if (null != mUnityPlayer) {
            mUnityPlayer.UnitySendMessage("MyhomeComponent", "StopGreetingAudio", "");
        }
    }
}
