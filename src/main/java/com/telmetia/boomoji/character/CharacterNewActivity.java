/*
 * Hosts an avatar editor and an item store side by side with an embedded Unity view, letting the
 * user change the character, pick paid items into a cart and save the result. onCreate resets
 * app-wide selection maps, reads the intent extras, binds views and asks CharacterNewPresenter to
 * load tab data from local storage. The presenter answers through showCharacter or showStore,
 * which build a pager of fragments with custom tab icons. Fragments report paid picks through
 * showPurchaseView, and lock taps through onClickLock and toStartview. Confirming, or a
 * PurchaseEvent, runs upload, which saves a changed character JSON and finishes. EventBus is
 * registered in onCreate and unregistered in onDestroy, and the Unity player is reattached on
 * every onResume.
 */
package com.telmetia.boomoji.character;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Profile.event.SexChangeEvent;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.advertisement.vungleClass;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.character.CharacterFragment;
import com.telmetia.boomoji.character.character.CharacterFragmentPager;
import com.telmetia.boomoji.character.character.CharacterPageChangedEvent;
import com.telmetia.boomoji.character.character.LockDialogFragment;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData_;
import com.telmetia.boomoji.character.database.StoreTypeLocalData;
import com.telmetia.boomoji.character.database.StoreTypeLocalData_;
import com.telmetia.boomoji.character.shoppingcart.ShoppingCartFragment;
import com.telmetia.boomoji.character.store.PurchaseEvent;
import com.telmetia.boomoji.character.store.StoreFragment;
import com.telmetia.boomoji.character.store.StoreFragmentPager;
import com.telmetia.boomoji.character.store.StorePageChangedEvent;
import com.telmetia.boomoji.coins.BooMojiCoinsActivity;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.photobooth.widget.NoScrollViewPager;
import com.telmetia.boomoji.home.GenderActivity;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.home.userjson.UserJson;
import com.telmetia.boomoji.home.widget.CommoditySortDialog;
import com.telmetia.boomoji.manager.ActivityManager;
import com.telmetia.boomoji.manager.ActivityManagerNew;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.subscription.SubscriptionActivity;
import com.telmetia.boomoji.subscription.dialog.UnLockAllDialogFragment;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.NetworkUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, the sort dialog's listener, the fragments' lock callback and the
 * lock dialog's action callback, so all of these calls land on this one instance.
 */
public class CharacterNewActivity extends BaseActivityLogin implements View.OnClickListener, CharacterNewContract.View,
        CommoditySortDialog.CommodityClickListener, CharacterFragment.LockStateCallBack, LockDialogFragment.ActionCallBlack {
    private AppCompatImageView mBackAciv;
    private TabLayout mCharacterTl;
    private NoScrollViewPager mCharacterVp;

    private TabLayout mStoreTl;
    private NoScrollViewPager mStoreVp;
    private RelativeLayout mStoreRl;
    private RelativeLayout mCharacterRl;
    private CharacterFragmentPager fragmentPager;
    private StoreFragmentPager mStoreFragmentPager;
    private CharacterNewPresenter mCharacterNewPresenter;
    private AppCompatImageView mStoreAciv;
    private AppCompatImageView mSureAciv;
    private LinearLayout mPurchaseLl;
    private AppCompatTextView mTotalActv;
    private RelativeLayout mUnityLl;
    protected MyUnityPlayer mUnityPlayer;
    /**
     * -1 means no character tab has been selected yet. initStorePanel reads this value to open the
     * store on the tab with the same u3dType.
     */
    private int mCharactePageSelectedPosition = -1;
    /**
     * Index of the current store tab, or -1 before any is set. sortArrivals and sortMine do
     * nothing while it is -1.
     */
    private int mStorePageSelectedPosition = -1;
    private boolean isRegister;
    private AppCompatTextView mBooCoinActv;
    private RelativeLayout mCharacterLl;
    private AppCompatTextView mSortActv;
    private ProgressBar mStorePb;
    private ProgressBar mCharacterPb;
    private RelativeLayout mBottomLayout;
    /**
     * Static, so other classes can read it. onCreate resets it to false, and it turns true one
     * second after Unity reports that the scene assets have loaded.
     */
    public static boolean mIsSceneLoaded;
    /**
     * The value of this extra picks the first panel: TYPE_TWO opens the store, while TYPE_ONE or a
     * missing value opens the character panel.
     */
    public static final String FROM_TYPE = "com.telmetia.boomoji.character.FROM_TYPE";
    public static final String TYPE_ONE = "com.telmetia.boomoji.character.TYPE_ONE";
    public static final String TYPE_TWO = "com.telmetia.boomoji.character.TYPE_TWO";
    private String mFromType;
    public static final String GENDER = "com.telmetia.boomoji.character.GENDER";
    public static final String SHOW_FASHION = "com.telmetia.boomoji.character.SHOW_FASHION";
    private String mGender;
    List<CharacterFragment> characterFragments;
    List<StoreFragment> storeFragments;
    public static final String UID = "com.telmetia.boomoji.character.UID";
    private String mUid;
    /**
     * Overwritten in getParam by the SHOW_FASHION extra whenever the intent carries extras.
     * Bundle.getBoolean returns false for a missing key, so an intent with extras but without this
     * key hides the store button.
     */
    private boolean mIsShowFanshion = true;/*商城是否还显示*/

    public static void start(Context context) {
        Intent intent = new Intent(context, CharacterNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Read from the FROM extra and 0 when absent. ACTIVTIY_FROM (1) selects the gender-change
     * flow, which uses the temporary user-info path and the GENDER extra.
     */
    private int form = 0;
    private String mUserInfoPath = "";
    public static final String FROM = "from";

    /**
     * The single lock dialog currently shown. onClickLock and closeDialog dismiss it and null it
     * before another one can appear.
     */
    private LockDialogFragment fragment;
    public static final int ACTIVTIY_FROM = 0x01;

    /**
     * Pending paid items keyed by product id, with their file path as the value. Free items are
     * never kept here, the map's size is the cart count, and its values are serialized to JSON for
     * the cart.
     */
    private Map<String, String> mPurchaseMap = new HashMap<>();
    /**
     * Kept so page indexes can be turned back into tab data, as initStorePanel does with the last
     * character tab.
     */
    private List<CharacterTypeLocalData> mCharacterTypeLocalDataList = new ArrayList<>();
    /**
     * Kept so the sort callbacks can rebuild the event for the current store tab from its index.
     */
    private List<StoreTypeLocalData> mStoreTypeLocalDataList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the app-wide maps so choices from an earlier visit to this screen do not carry
        // over. upload later reads the selected-color and progress maps filled during this visit.
        BooMojiApplication.getInstance().getCharacterMap().clear();
        BooMojiApplication.getInstance().getStoreMap().clear();
        BooMojiApplication.getInstance().getDownloadingMap().clear();
        BooMojiApplication.getInstance().getProgressMap().clear();
        BooMojiApplication.getInstance().getSelectedColorMap().clear();
        setContentView(R.layout.activity_character_new);
        mIsSceneLoaded = false;
        setSwipeBackEnable(false);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getParam must run before initData, which depends on mFromType and mGender.
        getParam();
        initView();
        initData();
        HomeActivity.isMyHomeLoadDone = false;
    }

    /**
     * Fills the launch state from the intent. In the gender-change flow the gender comes from the
     * intent and the temporary path is used. Otherwise the gender is read from the saved user-info
     * JSON at the new path. The chosen path is then handed to unitysticker as the current "me"
     * JSON.
     */
    private void getParam() {
        isRegister = getIntent().getBooleanExtra("is_register", false);
        Bundle extras = getIntent().getExtras();
        BundlePathManager manager = new BundlePathManager();
        if (extras != null) {
            form = extras.getInt(FROM);
            mUid = extras.getString(UID);
            mIsShowFanshion = extras.getBoolean(SHOW_FASHION);
        }
        if (form == ACTIVTIY_FROM) {
            //过来修改性别重新创建人物的
            mGender = getIntent().getStringExtra(GENDER);
            mUserInfoPath = manager.getuserInfoPathTemp();
        } else {
            mUserInfoPath = manager.getuserInfoPathNew();
            mGender = UserJson.newInstance(BooMojiApplication.getAppContext()).getsex(mUserInfoPath);
        }
        // Takes form so UserJson can pick which working JSON to prepare, before the current JSON
        // class is read on the next lines.
        UserJson.newInstance(BooMojiApplication.getAppContext()).getTempUserjson(form);
        unitysticker.getInstance().SetMeJson(mUserInfoPath);
        CharacterUtil.updateSelectedFiled(UserJson.newInstance(CharacterNewActivity.this).getCurrentJsonClass());
        mFromType = getIntent().getStringExtra(FROM_TYPE);
    }

    private void initView() {
        BooMojiApplication.getInstance().getCharacterMap().clear();
        BooMojiApplication.getInstance().getStoreMap().clear();
        mBackAciv = (AppCompatImageView) findViewById(R.id.character_new_back_aciv);
        mSureAciv = (AppCompatImageView) findViewById(R.id.character_new_sure_aciv);
        mCharacterTl = (TabLayout) findViewById(R.id.character_new_tl);
        mCharacterVp = (NoScrollViewPager) findViewById(R.id.character_new_vp);
        mStoreTl = (TabLayout) findViewById(R.id.character_store_tl);
        mStoreVp = (NoScrollViewPager) findViewById(R.id.character_store_vp);
        mStoreRl = (RelativeLayout) findViewById(R.id.character_store_layout);
        mCharacterRl = (RelativeLayout) findViewById(R.id.character_character_layout);
        mStoreAciv = (AppCompatImageView) findViewById(R.id.character_new_store);
        mPurchaseLl = (LinearLayout) findViewById(R.id.character_purchase_ll);
        mTotalActv = (AppCompatTextView) findViewById(R.id.character_shopping_cart_count);
        mUnityLl = (RelativeLayout) findViewById(R.id.character_new_unity_ll);
        mCharacterLl = (RelativeLayout) findViewById(R.id.character_boocoin_ll);
        mBooCoinActv = (AppCompatTextView) findViewById(R.id.character_boocoin_actv);
        mSortActv = (AppCompatTextView) findViewById(R.id.character_store_sort);
        mStorePb = (ProgressBar) findViewById(R.id.store_loading_pb);
        mCharacterPb = (ProgressBar) findViewById(R.id.character_loading_pb);
        mBottomLayout = (RelativeLayout) findViewById(R.id.character_new_bottom_rl);

        mBackAciv.setOnClickListener(this);
        // The confirm button starts dimmed and has no click listener. Both initCharacterPanel and
        // initStorePanel raise the alpha to 255 and attach the listener, so confirming only works
        // once tab data has arrived.
        mSureAciv.setAlpha(50);
        mStoreAciv.setOnClickListener(this);
        mPurchaseLl.setOnClickListener(this);
        mCharacterLl.setOnClickListener(this);
        mSortActv.setOnClickListener(this);

        String mUserInfoPathNew = new BundlePathManager().getuserInfoPathNew();
        File userinfoNew = new File(mUserInfoPathNew);
    }

    /**
     * Shows a progress bar for the chosen panel and starts the local load. The presenter calls
     * back into showCharacter or showStore, which hide that bar.
     */
    private void initData() {
        mCharacterNewPresenter = new CharacterNewPresenter(this);

        // Only warns. Tab data is still loaded from local storage without a connection.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showNoNetworkToast(CharacterNewActivity.this, getResources().getString(R.string.s_common_network_disconnected));
        }
        if (TYPE_ONE.equals(mFromType)) {
            mCharacterPb.setVisibility(View.VISIBLE);
            Log.e("liuqiang-->", "获取底部按钮1=");
            mCharacterNewPresenter.loadCharacterFromLocal(mGender);
            if (!mIsShowFanshion) mStoreAciv.setVisibility(View.GONE);
        } else if (TYPE_TWO.equals(mFromType)) {
            mStorePb.setVisibility(View.VISIBLE);
            mStoreRl.setVisibility(View.VISIBLE);
            Log.e("liuqiang-->", "开始调用道具接口2");
            mCharacterNewPresenter.loadStoreFromLocal(mGender);
        } else {
            mCharacterPb.setVisibility(View.VISIBLE);
            Log.e("liuqiang-->", "获取底部按钮2=");
            mCharacterNewPresenter.loadCharacterFromLocal(mGender);
            if (!mIsShowFanshion) mStoreAciv.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every onResume. MyUnityPlayer comes from getInstance and may still sit in another
     * parent, and a view with a parent cannot be added again. So it is detached first, then added
     * only if mUnityLl does not already hold it.
     */
    private void initUnity() {
        //unity回调的接口
        initGreetingCallback();
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        if (mUnityPlayer != null) {
            ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
            if (parent != null) {
                parent.removeView(mUnityPlayer);
            }
        }
        if (mUnityLl.indexOfChild(mUnityPlayer) == -1) {
            mUnityLl.addView(mUnityPlayer);
        }
        mUnityPlayer.requestFocus();
        // Asks Unity for the "Character Setup" scene. Its load-complete callback, registered just
        // above, sets mIsSceneLoaded.
        unityclass.getMunityclass().SetLoadScene("Character Setup");
    }

    /**
     * Builds one CharacterFragment per list entry, each with this activity as its lock callback,
     * and binds them to the pager and tab layout. It then picks the starting tab and sets the
     * store button to match it.
     */
    private void initCharacterPanel(final List<CharacterTypeLocalData> list) {
        mSureAciv.setAlpha(255);
        mSureAciv.setOnClickListener(this);

        mCharacterPb.setVisibility(View.GONE);
        mCharacterTypeLocalDataList = list;
        characterFragments = new ArrayList<>();
        for (CharacterTypeLocalData bean : list) {
            CharacterFragment characterFragment = CharacterFragment.newInstance(bean, mGender, isRegister, mFromType);
            characterFragment.setLockStateCallBack(this);
            characterFragments.add(characterFragment);
        }
        fragmentPager = new CharacterFragmentPager(getSupportFragmentManager());
        fragmentPager.setFragments(characterFragments);

        mCharacterVp.setAdapter(fragmentPager);

        mCharacterTl.setupWithViewPager(mCharacterVp);
        // Indexes list by tab position, so it relies on the adapter giving exactly one tab per
        // list entry.
        for (int i = 0; i < mCharacterTl.getTabCount(); i++) {
            CharacterTypeLocalData characterTypeLocalData = list.get(i);

            // The first tab sets a provisional store-button state. productType 0 hides it, and
            // any other value shows it unless fashion is hidden.
            if (i == 0) {
                if (characterTypeLocalData.getProductType() == 0) {
                    mStoreAciv.setVisibility(View.GONE);
                } else {
                    if (mIsShowFanshion) {
                        mStoreAciv.setVisibility(View.VISIBLE);
                    } else {
                        mStoreAciv.setVisibility(View.GONE);
                    }
                }
            }

            mCharacterTl.getTabAt(i).setCustomView(createTab(characterTypeLocalData.getPressedIcon(), characterTypeLocalData.getNormalIcon(),
                    characterTypeLocalData.getLocalPressedIconPath(), characterTypeLocalData.getLocalNormalIconPath()));
        }
        // Restores the tab last chosen by the user when the panel is rebuilt.
        if (mCharactePageSelectedPosition != -1) {
            mCharacterVp.setCurrentItem(mCharactePageSelectedPosition);
        }
        // A UID extra wins over the restored tab: the first entry whose uid matches becomes
        // current. If nothing matches, the current tab stays as it was.
        if (mUid != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUid().equals(mUid)) {
                    mCharacterVp.setCurrentItem(i);
                    break;
                }
            }
        }

        // Sets the final store-button state from whichever tab is actually current, replacing the
        // first-tab guess. Here only productType 1 shows it. For example, a first tab with
        // productType 2 shows the button above but hides it here.
        if (!list.isEmpty()) {
            boolean showStore = list.get(mCharacterVp.getCurrentItem()).getProductType() == 1 && mIsShowFanshion;
            mStoreAciv.setVisibility(showStore ? View.VISIBLE : View.GONE);
        }
        // Added after the setCurrentItem calls above, so those programmatic moves post no
        // CharacterPageChangedEvent; only later page changes do.
        mCharacterVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCharactePageSelectedPosition = position;
                CharacterTypeLocalData mCharacterTypeLocalData = list.get(position);
                if (mCharacterTypeLocalData.getProductType() == 1) {
                    if (mIsShowFanshion) {
                        mStoreAciv.setVisibility(View.VISIBLE);
                    } else {
                        mStoreAciv.setVisibility(View.GONE);
                    }
                } else {
                    mStoreAciv.setVisibility(View.GONE);
                }
                // Lets subscribers know the new tab's u3dType.
                CharacterPageChangedEvent event = new CharacterPageChangedEvent(mCharacterTypeLocalData.getU3dType());
                EventBus.getDefault().post(event);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reattaches the shared Unity player each time the screen comes back.
        initUnity();
        Long boocoins = BooMojiApplication.getLocalData().getLong("userboocoins");
        // A stored -1 is shown as 0 coins.
        if (boocoins == -1) boocoins = 0L;
        mBooCoinActv.setText(String.valueOf(boocoins));
    }

    /**
     * Builds the store panel the same way as the character panel, with one StoreFragment per
     * entry. It swaps the visible layouts, hides the store button and shows the sort and coin
     * controls.
     */
    private void initStorePanel(final List<StoreTypeLocalData> list) {
        mSureAciv.setAlpha(255);
        mSureAciv.setOnClickListener(this);

        mStoreTypeLocalDataList = list;
        mSortActv.setVisibility(View.VISIBLE);

        mStoreAciv.setVisibility(View.GONE);

        mCharacterLl.setVisibility(View.VISIBLE);
        mCharacterRl.setVisibility(View.GONE);
        mStoreRl.setVisibility(View.VISIBLE);

        storeFragments = new ArrayList<>();
        for (StoreTypeLocalData bean : list) {
            StoreFragment storeFragment = StoreFragment.newInstance(bean, mGender);
            storeFragment.setLockStateCallBack(this);
            storeFragments.add(storeFragment);
        }
        mStoreFragmentPager = new StoreFragmentPager(getSupportFragmentManager());
        mStoreFragmentPager.setFragments(storeFragments);
        mStoreVp.setAdapter(mStoreFragmentPager);
        mStoreTl.setupWithViewPager(mStoreVp);
        for (int i = 0; i < mStoreTl.getTabCount(); i++) {
            StoreTypeLocalData storeTypeLocalData = list.get(i);
            mStoreTl.getTabAt(i).setCustomView(createTab(storeTypeLocalData.getPressedIcon(), storeTypeLocalData.getNormalIcon(),
                    storeTypeLocalData.getLocalPressedIconPath(), storeTypeLocalData.getLocalNormalIconPath()));
        }
        // Opens the store on the tab whose u3dType matches the last character tab. For example, if
        // that character tab has u3dType 5 and store entry 4 also has 5, page 4 is shown and
        // stored as the current store tab. With no match, the stored index keeps its old value.
        if (mCharactePageSelectedPosition != -1) {
            CharacterTypeLocalData characterTypeLocalData = mCharacterTypeLocalDataList.get(mCharactePageSelectedPosition);
            for (int i = 0; i < list.size(); i++) {
                if (characterTypeLocalData.getU3dType() == list.get(i).getU3dType()) {
                    mStoreVp.setCurrentItem(i);
                    mStorePageSelectedPosition = i;
                    break;
                }
            }
        } else {
            mStorePageSelectedPosition = 0;
        }
        // As in the character panel, a UID extra takes over the starting store tab.
        if (mUid != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUid().equals(mUid)) {
                    mStoreVp.setCurrentItem(i);
                    break;
                }
            }
        }
        mStoreVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mStorePageSelectedPosition = position;
                StoreTypeLocalData storeTypeLocalData = list.get(position);
                EventBus.getDefault().post(new StorePageChangedEvent(storeTypeLocalData));
                // Entries flagged as coming from the character get feature view "0", all others
                // "1". This is the same mapping that TYPE_ONE and TYPE_TWO get once the scene
                // loads.
                if (storeTypeLocalData.getIsFromChacater() == 1) {
                    unityclass.getMunityclass().ChangeFeatureView("0");
                } else {
                    unityclass.getMunityclass().ChangeFeatureView("1");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds one tab view holding both the remote icon URLs and the local icon paths for the
     * pressed and normal states, sized to fill its tab. It is used for both tab layouts, with the
     * character tab layout's context.
     */
    private TabItemView createTab(String pressedIcon, String normalIcon, String localPressedIconPath, String localNormalIconPath) {
        TabItemView tabItemView = new TabItemView(mCharacterTl.getContext());
        tabItemView.setImageUrl(pressedIcon, normalIcon);
        tabItemView.setLocalPath(localPressedIconPath, localNormalIconPath);
        ViewGroup.LayoutParams params = tabItemView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        tabItemView.setLayoutParams(params);
        return tabItemView;
    }

    @Override
    public void onClick(View v) {
        // Each action runs only when DevUtil.isFastClick() returns true.
        if (v == mBackAciv) {
            if (DevUtil.isFastClick()) {
                goBack();
            }
        } else if (v == mStoreAciv) {
            if (DevUtil.isFastClick()) {
                // Refreshes the selected fields from the current JSON before the store loads, so
                // store tabs start from the latest character edits.
                CharacterUtil.updateSelectedFiled(UserJson.newInstance(CharacterNewActivity.this).getCurrentJsonClass());
                switchStorePanel();
            }
        } else if (v == mPurchaseLl) {
            if (DevUtil.isFastClick()) {
                purchase();
            }
        } else if (v == mSureAciv) {
            if (DevUtil.isFastClick()) {
                // During registration, a user who has no subscription purchase and no "subscribe
                // looked" flag is sent to the subscription screen instead of saving.
                if (!PreferenceManager.getInstance().getSubPurchase() && isRegister && (!PreferenceManager.getInstance().getSubscribeLook())) {
                    Intent intent = new Intent(CharacterNewActivity.this, SubscriptionActivity.class);
                    intent.putExtra("is_register", isRegister);
                    intent.putExtra("subscribe_from", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_normal);
                } else {
                    //上传,结束界面
                    if (isNetworkUnavailable()) {
                        // Closes GenderActivity before upload finishes this screen, so neither
                        // remains on the stack.
                        ActivityManager.getInstance().finishActivityclass(GenderActivity.class);
                        upload();
                    } else {
                        ToastUtil.showFailToast(CharacterNewActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                }

            }
        } else if (v == mCharacterLl) {
            if (DevUtil.isFastClick()) {
                startActivity(new Intent(this, BooMojiCoinsActivity.class));
            }
        } else if (v == mSortActv) {
            if (DevUtil.isFastClick()) {
                CommoditySortDialog dialog = new CommoditySortDialog(CharacterNewActivity.this, CommoditySortDialog.CommodityCharacter);
                dialog.show(getSupportFragmentManager(), "CommoditySortDialog");
            }
        }
    }

    /**
     * Hides the character panel and opens the cart dialog, passing a JSON array of the file paths
     * held in mPurchaseMap.
     */
    private void purchase() {
        mCharacterRl.setVisibility(View.GONE);
        ShoppingCartFragment shoppingCartFragment = ShoppingCartFragment.newInstance("com.telmetia.boomoji.character.shoppingcart.SHOPPING_TYPE", JSON.toJSONString(mPurchaseMap.values()));
        shoppingCartFragment.show(getSupportFragmentManager(), "ShoppingCartFragment");
    }

    public void showRightView() {
        mPurchaseLl.setVisibility(View.GONE);
        mSureAciv.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the cart in step with the user's picks. Product 301 cannot sit beside 302 or 303:
     * choosing either side removes the other. Free items, meaning price 0 or isFree 1, are removed
     * instead of added. For example, with {302} in the cart, picking 301 at price 10 gives {301}
     * and a count of "1". Picking 302 at price 0 afterwards removes 301 and adds nothing, so the
     * map empties and the confirm button returns.
     */
    public void showPurchaseView(String productId, String filePath, long price, int isFree) {
        if ((productId.equals("302") || productId.equals("303")) && mPurchaseMap.containsKey("301")) {
            mPurchaseMap.remove("301");
        }

        if (productId.equals("301")) {
            if (mPurchaseMap.containsKey("302")) {
                mPurchaseMap.remove("302");
            }
            if (mPurchaseMap.containsKey("303")) {
                mPurchaseMap.remove("303");
            }
        }

        if (price == 0 || isFree == 1) {
            if (mPurchaseMap.containsKey(productId)) {
                mPurchaseMap.remove(productId);
            }
        } else {
            mPurchaseMap.put(productId, filePath);
        }
        if (mPurchaseMap.size() == 0) {
            mSureAciv.setVisibility(View.VISIBLE);
            mPurchaseLl.setVisibility(View.GONE);
        } else {
            mSureAciv.setVisibility(View.GONE);
            mPurchaseLl.setVisibility(View.VISIBLE);
            mTotalActv.setText(mPurchaseMap.size() + "");
        }
    }

    /**
     * Waits 500 ms on mSortActv's message queue after a purchase, then saves and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseEvent(PurchaseEvent event) {
        mSortActv.postDelayed(new Runnable() {
            @Override
            public void run() {
                upload();
                finish();
            }
        }, 500);
    }

    /**
     * Hides both the cart and the confirm button and empties the cart.
     */
    public void clearPurchase() {
        mPurchaseLl.setVisibility(View.GONE);
        mSureAciv.setVisibility(View.GONE);
        mPurchaseMap.clear();
    }

    /**
     * Leaves without saving. In the gender-change flow the Home scene is requested first. Unity is
     * pointed back at the saved user-info file if it exists, and then asked for Home through a new
     * unityclass bound to this player.
     */
    private void goBack() {

        if (form == ACTIVTIY_FROM) {
            unityclass.getMunityclass().SetLoadScene("Home");
        }
        String mUserInfoPathNew = new BundlePathManager().getuserInfoPathNew();
        File userinfoNew = new File(mUserInfoPathNew);
        if (userinfoNew.exists()) {
            unitysticker.getInstance().SetMeJson(mUserInfoPathNew);
        }
        new unityclass(this, mUnityPlayer).SetLoadScene("Home");
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Switches from the character panel to the store, refreshing the coin balance the same way
     * onResume does. The store tabs arrive later through showStore.
     */
    private void switchStorePanel() {
        mSortActv.setVisibility(View.VISIBLE);
        mStoreAciv.setVisibility(View.GONE);
        mCharacterLl.setVisibility(View.VISIBLE);
        Long boocoins = BooMojiApplication.getLocalData().getLong("userboocoins");
        if (boocoins == -1) boocoins = 0L;
        mBooCoinActv.setText(String.valueOf(boocoins));
        mCharacterRl.setVisibility(View.GONE);
        mStoreRl.setVisibility(View.VISIBLE);
        getStoreData();

    }

    private void getStoreData() {
        Log.e("liuqiang-->", "开始调用道具接口1");
        //加载本地数据
        mCharacterNewPresenter.loadStoreFromLocal(mGender);

        // Only warns. The local load has already been started above.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showNoNetworkToast(CharacterNewActivity.this, getResources().getString(R.string.s_common_network_disconnected));
            return;
        }
    }

    @Override
    public void showStore(List<StoreTypeLocalData> list) {
        Log.e("liuqiang-->", "按钮个数=" + list.size());
        initStorePanel(list);
        mStorePb.setVisibility(View.GONE);

    }

    @Override
    public void showCharacter(List<CharacterTypeLocalData> tabs) {
        Log.e("liuqiang-->", "按钮个数11=" + tabs.size());
        initCharacterPanel(tabs);
        mCharacterPb.setVisibility(View.GONE);
    }

    @Override
    public void showCharacterFailure() {

    }

    @Override
    public void showStoreFailure() {

    }

    @Override
    protected void onDestroy() {
        // Resets the sort mode, which sortArrivals sets to 1 and sortMine to 2.
        EventBus.getDefault().unregister(this);
        BooMojiApplication.getLocalData().setInt("sort", -1);
        // Clears the saved color choice for every character and store type of this gender on an io
        // thread, after the screen is gone. For gender g and u3dType 5, the key cleared is
        // "character_selected_color_g_5". Failures are only logged.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    List<CharacterTypeLocalData> characterTypeLocalDataList = BooMojiApplication.getInstance()
                            .getBoxStore().boxFor(CharacterTypeLocalData.class).query().equal(CharacterTypeLocalData_.gender, mGender).build().find();
                    for (CharacterTypeLocalData data : characterTypeLocalDataList) {
                        BooMojiApplication.getLocalData().setString("character_selected_color_" + mGender + "_" + data.getU3dType(), null);
                    }
                    List<StoreTypeLocalData> storeTypeLocalDataList = BooMojiApplication.getInstance()
                            .getBoxStore().boxFor(StoreTypeLocalData.class).query().equal(StoreTypeLocalData_.gender, mGender).build().find();
                    for (StoreTypeLocalData data : storeTypeLocalDataList) {
                        BooMojiApplication.getLocalData().setString("character_selected_color_" + mGender + "_" + data.getU3dType(), null);
                    }
                    Logger.d("==更新选中颜色值成功==");
                }, throwable -> {
                    Logger.d("==更新选中颜色值失败==");
                    throwable.printStackTrace();
                });
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // This and the next three callbacks forward to the player that initUnity set in onResume.
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical trim level triggers the player's low-memory handling.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * Saves and closes. First, each selected color's progress is stored under its key joined with
     * its item number, e.g. key "hair" and item "3" give "hair3". Then the character data is
     * persisted only when the current JSON differs from the saved "me" JSON after trimming. Last,
     * in every case, the selected fields are refreshed, the tracked activities are cleared,
     * RESULT_OK is set and the screen finishes.
     */
    private void upload() {
        LocalData mLocalData = BooMojiApplication.getLocalData();
        BooMojiApplication application = BooMojiApplication.getInstance();
        Map<String, String> selectedColorMap = application.getSelectedColorMap();
        Map<String, Integer> progressMap = application.getProgressMap();
        for (Map.Entry<String, String> entry : selectedColorMap.entrySet()) {
            String key = entry.getKey();
            String itemNumber = entry.getValue();
            if (progressMap.get(key + itemNumber) != null) {
                int progress = progressMap.get(key + itemNumber);
                mLocalData.setInt(key + itemNumber, progress);
            }
        }
        String currentjson = UserJson.newInstance(BooMojiApplication.getAppContext()).getCurrentjson();
        String registerBooId = PreferenceManager.getInstance().getRegisterBooId();
        // Character.json is written to userInfoPath + id + "/" + id, where id is the register Boo
        // id.
        String path = BundlePathManager.userInfoPath + registerBooId + "/" + registerBooId;
        String mejson = UserJson.newInstance(BooMojiApplication.getAppContext()).getMeUserjson();

        String currentjsonnew = UserJson.newInstance(BooMojiApplication.getAppContext()).getCurrentjson();
        boolean isChange = !(mejson.trim().equals(currentjsonnew.trim()));

        Log.d("payCharacter", " payCharacter isChange: " + isChange + " mejson: " + mejson + "\n" + "currentjson: " + currentjsonnew);
        if (isChange) {
            try {
                // The version is bumped before the new JSON is written. An IOException is only
                // logged, and the steps below still run.
                UserJson.newInstance(BooMojiApplication.getAppContext()).UpdtateVersion();
                UserJson.newInstance(BooMojiApplication.getAppContext()).write(path, "Character.json", currentjson);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Stays "" when the JSON cannot be parsed or has no "gender" field, since getString
            // throws for a missing key.
            String gender = "";
            try {
                JSONObject mjsonMeObject = new JSONObject(currentjsonnew);
                gender = mjsonMeObject.getString("gender");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String characterPath = path + "/Character.json";
            // Marks the avatar JSON as still needing upload before the file upload starts.
            BooMojiApplication.getLocalData().setString(LocalData.KEY_USER_AVART, "needuploadjson");
            //创建或者修改化身............
            DipperStatisticsHelper.eventCreatChar(currentjsonnew);
            EventBus.getDefault().post(new SexChangeEvent(characterPath));
            BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATAvate, true);
            BooMojiApplication.getLocalData().setString(Constant.SEX,gender);
            com.telmetia.boomoji.discover.sticker.tools.CharacterUtil.upLoadFileToBoo(gender, characterPath);

            // Points Unity at the new user-info path so it shows the saved character.
            mUserInfoPath = new BundlePathManager().getuserInfoPathNew();
            unitysticker.getInstance().SetMeJson(mUserInfoPath);
            unityclass.getMunityclass().CharacterIsChange();
            // Logs exactly one statistics event: a new avatar if HASCREATBOOMOJI is unset,
            // otherwise an edit when fashion is hidden and a fashion change when it is shown.
            if(!  BooMojiApplication.getLocalData().getBoolean(Constant.HASCREATBOOMOJI)){
            DipperStatisticsHelper.eventCreatNewAvatar(currentjsonnew);
           }else{
            if(!mIsShowFanshion){
            DipperStatisticsHelper.eventEditNewAvatar(currentjsonnew);
               }else{
            DipperStatisticsHelper.eventFashionNewAvatar(currentjsonnew);
            }
          }
        }

        CharacterUtil.updateSelectedFiled(UserJson.newInstance(CharacterNewActivity.this).getCurrentJsonClass());

        ActivityManagerNew.getInstance().clearAll();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Registers the Unity scene listener. Only load completion is handled: it sets mIsSceneLoaded
     * one second later on the main thread and picks the feature view for the launch type. Without
     * a launch type, no feature view is set.
     */
    private void initGreetingCallback() {
        BooMojiUnityPlus.getInstance().addgreetingFrendsChangedListener(new BooMojiUnityPlus.IgreetingFriendsChangedListener() {
            @Override
            public void loadSceneAssetsComplete(String msg) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsSceneLoaded = true;
                    }
                }, 1000);
                Logger.d("==greeting== loadSceneAssetsComplete " + msg);
                if (TYPE_ONE.equals(mFromType)) {
                    unityclass.getMunityclass().ChangeFeatureView("0");
                } else if (TYPE_TWO.equals(mFromType)) {
                    unityclass.getMunityclass().ChangeFeatureView("1");
                }
            }

            @Override
            public void unityGreetPlayNext(String msg) {

            }

            @Override
            public void GreetPlayFinish(String msg) {

            }
        });
    }


    @Override
    public void sortArrivals() {
        // Stores sort mode 1, then re-posts the event for the current store tab so its subscribers
        // can reload with the new order.
        BooMojiApplication.getLocalData().setInt("sort", 1);
        if (mStorePageSelectedPosition != -1) {
            StoreTypeLocalData storeTypeLocalData = mStoreTypeLocalDataList.get(mStorePageSelectedPosition);
            StorePageChangedEvent event = new StorePageChangedEvent(storeTypeLocalData);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void sortMine() {
        // As sortArrivals, but with sort mode 2.
        BooMojiApplication.getLocalData().setInt("sort", 2);
        if (mStorePageSelectedPosition != -1) {
            StoreTypeLocalData storeTypeLocalData = mStoreTypeLocalDataList.get(mStorePageSelectedPosition);
            StorePageChangedEvent event = new StorePageChangedEvent(storeTypeLocalData);
            EventBus.getDefault().post(event);
        }
    }


    /**
     * Replaces any open lock dialog. Lock states 2 and 4 are passed through as they are, and every
     * other value opens the dialog as state 3; for example, isLock 1 gives a state-3 dialog. The
     * dialog is shown through the platform fragment manager, not the support one.
     */
    @Override
    public void onClickLock(String uid, int isLock) {
        if (fragment != null) {
            fragment.dismiss();
            fragment = null;
        }

        if (isLock == 2) {
            fragment = LockDialogFragment.newInstance(uid, isLock);
        } else if (isLock == 4) {
            fragment = LockDialogFragment.newInstance(uid, isLock);
        } else {
            fragment = LockDialogFragment.newInstance(uid, 3);
        }

        fragment.setActionCallBlack(this);
        fragment.show(getFragmentManager(), LockDialogFragment.class.getSimpleName());
    }

    @Override
    public void toStartview(String uid, int isLock) {
        if (isLock == 2) {
            startActivity(new Intent(this, HomeGiftsActivity.class));
        } else if (isLock == 3) {
            if (isNetworkUnavailable()) {
                showKPLoading();
                // The loading indicator is hidden on ad load, whether it succeeded or not, and
                // again at ad end. A failed load also shows a toast.
                vungleClass.newInstance(BooMojiApplication.getAppContext()).PlayVungle(new vungleClass.IvungleClassChangedListener() {
                    @Override
                    public void initSDK(boolean success, String msg) {

                    }

                    @Override
                    public void loadad(boolean ads, String Placement) {
                        CharacterNewActivity.this.hideKPLoading();
                        if (!ads)
                            ToastUtil.showNoNetworkToast(CharacterNewActivity.this, getResources().getString(R.string.s_common_unable_refresh));
                    }

                    @Override
                    public void playadstart() {

                    }

                    @Override
                    public void playadend(boolean complete) {
                        Log.d("playadend", " ads playadend");
                        CharacterNewActivity.this.hideKPLoading();
                        // Only a fully watched ad records the unlock for this uid and refreshes
                        // the current tab in whichever panels exist.
                        if (complete) {
                            DipperStatisticsHelper.eventShowedAd("res_ad");
                            PreferenceManager.getInstance().setPropLookAdv(uid, true);
                            // storeFragments and characterFragments stay null until their panel
                            // has been built, hence the null checks.
                            if (CharacterNewActivity.this.storeFragments != null) {
                                StoreFragment storeFragment = CharacterNewActivity.this.storeFragments.get(CharacterNewActivity.this.mStoreVp.getCurrentItem());
                                storeFragment.notifyDataSetChanged();
                            }
                            if (CharacterNewActivity.this.characterFragments != null) {
                                CharacterFragment characterFragment = CharacterNewActivity.this.characterFragments.get(CharacterNewActivity.this.mCharacterVp.getCurrentItem());
                                characterFragment.notifyDataSetChanged();
                            }
                            // Offers the unlock-all dialog 300 ms after a completed ad, but only
                            // to users without a subscription purchase.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!PreferenceManager.getInstance().getSubPurchase()) {
                                        new UnLockAllDialogFragment().show(getSupportFragmentManager(), UnLockAllDialogFragment.class.getSimpleName());
                                    }
                                }
                            }, 300);
                        }
                    }
                });
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            }
        } else if (isLock == 4) {
            Intent intent = new Intent(CharacterNewActivity.this, SubscriptionActivity.class);
            intent.putExtra("is_register", isRegister);
            // The subscription screen is told the entry point: 17 for the TYPE_ONE launch, 2
            // otherwise.
            if (TYPE_ONE.equals(mFromType)) intent.putExtra("subscribe_from", 17);
            else intent.putExtra("subscribe_from", 2);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_normal);
        }
    }


    @Override
    public void closeDialog() {
        if (fragment != null) {
            fragment.dismiss();
            fragment = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading indicator that toStartview may have shown, so it is not left up when
        // the screen stops.
        hideKPLoading();
    }
}
