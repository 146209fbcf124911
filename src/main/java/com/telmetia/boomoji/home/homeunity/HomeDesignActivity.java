/*
 * Moves the shared Unity player into this screen in edit mode and lays a pager of
 * HomeDesignFragment pages under it, one page per visible type. Unity answers through
 * mMyHomeListener: its add and delete callbacks hand the current page the name and the shared
 * mSelectedMap, and its json callback parks the edited home in unityclass. The sort choice is
 * stored under "homesor". Page switches, sort changes and a finished purchase all reach the pages
 * the same way, as a HomeDesignPageChangedEvent carrying the shown type's uid. OK and back both
 * take Unity out of edit mode, but only back clears the parked json.
 */
package com.telmetia.boomoji.home.homeunity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.shoppingcart.ShoppingCartFragment;
import com.telmetia.boomoji.coins.BooMojiCoinsActivity;
import com.telmetia.boomoji.discover.photobooth.widget.NoScrollViewPager;
import com.telmetia.boomoji.games.event.DownCoinsEvent;
import com.telmetia.boomoji.home.homeunity.event.HomeDesignPageChangedEvent;
import com.telmetia.boomoji.home.homeunity.event.OpenHomeEditBus;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResTypeLocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResTypeLocalData_;
import com.telmetia.boomoji.home.widget.CommoditySortDialog;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home decoration: the MyHome scene in edit mode above one page of home resources per type
 * (HomeResTypeLocalData, highest order first). A tapped resource goes to Unity; the unbought priced ones Unity
 * placed are kept in mSelectedMap and offered for purchase. OK keeps the home and returns
 * RESULT_OK; back leaves edit mode without it.
 */
public class HomeDesignActivity extends BaseActivityLogin implements CommoditySortDialog.CommodityClickListener {

    private static final String MYHOME_COMPONENT = "MyhomeComponent";

    /**
     * The view fields are filled by ButterKnife.bind in onCreate, which must run before initUnity
     * and initPages touch them; they are released again by mUnbinder in onDestroy.
     */
    RelativeLayout rlHomeDesignUnity;
    ImageView nacBtnBack;
    ImageView nacBtnOk;
    LinearLayout llHomeDesignTitle;
    NoScrollViewPager mViewPager;
    View ivTabLine;
    TabLayout mCreatTabLayout;
    LinearLayout llNativeView;
    AppCompatTextView homeShoppingCartCount;
    LinearLayout homePurchaseLl;
    AppCompatTextView tvBooCoinsCount;
    LinearLayout llBooCoins;
    AppCompatTextView tvSortType;
    LinearLayout llHomeSort;
    RelativeLayout relTitle;

    /**
     * The unbought priced resources now placed in the home, keyed by resource name; every page's
     * binder shares this map.
     */
    public Map<String, String> mSelectedMap = new HashMap<>();

    /**
     * The types and their pages share indices: page i was built from mTypes.get(i), so a pager
     * position can index either list.
     */
    private final List<HomeResTypeLocalData> mTypes = new ArrayList<>();
    private final List<HomeDesignFragment> mFragments = new ArrayList<>();
    private Unbinder mUnbinder;
    private MyUnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_design);
        setSwipeBackEnable(false);
        mUnbinder = ButterKnife.bind(this);
        // Registration is needed for the coins and edit-mode events below; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        // initUnity needs rlHomeDesignUnity bound, and initPages needs the pager and tab layout,
        // so both follow the bind.
        initUnity();
        initPages();
        showSortType();
        // A negative stored balance is shown as 0 by showBooCoins.
        showBooCoins(BooMojiApplication.getLocalData().getLong("userboocoins"));
        // The empty list starts the screen with the OK button shown and the purchase bar hidden.
        showPurchaseView(new ArrayList<String>());
    }

    /**
     * The shared player moves into this screen and its home opens for editing.
     */
    private void initUnity() {
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        // A view can have only one parent, so the player is taken out of the screen that last held
        // it before it is added here; adding it while still attached would throw.
        ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
        if (parent != null) {
            parent.removeView(mUnityPlayer);
        }
        rlHomeDesignUnity.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // From here on Unity's home callbacks land in mMyHomeListener.
        BooMojiUnityPlus.getInstance().addMyHomeChangeListener(mMyHomeListener);
        MyUnityPlayer.UnitySendMessage(MYHOME_COMPONENT, "OpenOrCloseEditModle", "1");
    }

    private void initPages() {
        // Only types with visible equal to 1 get a page, sorted by order from highest to lowest.
        mTypes.addAll(BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResTypeLocalData.class).query()
                .equal(HomeResTypeLocalData_.visible, 1).orderDesc(HomeResTypeLocalData_.order).build().find());
        for (int i = 0; i < mTypes.size(); i++) {
            HomeResTypeLocalData type = mTypes.get(i);
            // The index i passed in is the page's position, matching the position used for mTypes
            // in the page-change listener.
            mFragments.add(HomeDesignFragment.newInstance(type.getName(), i, "", "", "", type));
        }
        // The limit equals the page count, so every page stays alive once it is created; for
        // example, 5 types give a limit of 5. Math.max keeps it at 1 when there are no types.
        mViewPager.setOffscreenPageLimit(Math.max(1, mFragments.size()));
        mViewPager.setAdapter(new HomeDesignPagerAdapter(getFragmentManager()));
        mCreatTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the page whose type uid matches reloads its items; the position comes from
                // the pager, so it always indexes mTypes.
                EventBus.getDefault().post(new HomeDesignPageChangedEvent(mTypes.get(position).getUid()));
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nac_btn_back:
                // Back drops the pending home json, so nothing placed in this visit is kept.
                closeCurrentActivity();
                break;
            case R.id.nac_btn_ok:
                // Leaving edit mode keeps the home as it now is.
                MyUnityPlayer.UnitySendMessage(MYHOME_COMPONENT, "OpenOrCloseEditModle", "0");
                setResult(RESULT_OK);
                closeActivity();
                break;
            case R.id.home_purchase_ll:
                // Purchase, coins and sort act only when DevUtil.isFastClick() returns true.
                if (DevUtil.isFastClick()) {
                    purchase();
                }
                break;
            case R.id.ll_boo_coins:
                if (DevUtil.isFastClick()) {
                    // The coins screen posts OpenHomeEditBus when it closes, which puts Unity back
                    // into edit mode (see onOpenHomeEditBus).
                    intentTo(new Intent(this, BooMojiCoinsActivity.class));
                }
                break;
            case R.id.ll_home_sort:
                if (DevUtil.isFastClick()) {
                    new CommoditySortDialog(this, CommoditySortDialog.CommodityHome)
                            .show(getSupportFragmentManager(), "CommoditySortDialog");
                }
                break;
        }
    }

    /**
     * The home goes to Unity as the page's resource json: {"resPath", "type" (1 wall, 2 floor, 3
     * sticker), "resName"}.
     */
    public void sendHomePicJsonToUnity(String json) {
        MyUnityPlayer.UnitySendMessage(MYHOME_COMPONENT, "ChangeHomeRes", json);
    }

    /**
     * With nothing to buy the OK button shows; otherwise the purchase bar with the count.
     */
    public void showPurchaseView(List<String> items) {
        if (items.isEmpty()) {
            nacBtnOk.setVisibility(View.VISIBLE);
            homePurchaseLl.setVisibility(View.GONE);
        } else {
            nacBtnOk.setVisibility(View.GONE);
            homePurchaseLl.setVisibility(View.VISIBLE);
            homeShoppingCartCount.setText(String.valueOf(items.size()));
        }
    }

    /**
     * Leaves the screen without keeping the edits: Unity's pending home json is dropped and its
     * home leaves edit mode.
     */
    public void closeCurrentActivity() {
        if (unityclass.getMunityclass() != null) {
            unityclass.getMunityclass().curretnjson = "";
        }
        MyUnityPlayer.UnitySendMessage(MYHOME_COMPONENT, "OpenOrCloseEditModle", "0");
        closeActivity();
    }

    /**
     * The cart of the placed unbought resources (their names).
     */
    private void purchase() {
        // The cart receives the map's values as a JSON array, for example ["a","b"]. Their order
        // follows HashMap iteration, not the order of placing.
        ShoppingCartFragment.newInstance(ShoppingCartFragment.HOME_TYPE,
                JSON.toJSONString(mSelectedMap.values())).show(getSupportFragmentManager(), "ShoppingCartFragment");
    }

    /**
     * The cart bought what was placed: nothing is left to buy, and the page shows them owned.
     */
    public void clearPurchase() {
        mSelectedMap.clear();
        showPurchaseView(new ArrayList<String>());
        // Re-posting the current page's uid makes that page reload, so the resources just bought
        // show as owned.
        onSortChanged();
    }

    @Override
    public void sortArrivals() {
        // Sort choice 1 is kept in local data under "homesor", where showSortType and the pages
        // read it.
        BooMojiApplication.getLocalData().setInt("homesor", 1);
        onSortChanged();
    }

    @Override
    public void sortMine() {
        BooMojiApplication.getLocalData().setInt("homesor", 2);
        onSortChanged();
    }

    private void onSortChanged() {
        showSortType();
        // Without this check, an empty pager would make mTypes.get(getCurrentItem()) fail. Only
        // the shown page reloads here; the others pick up the new order when they are selected,
        // through the page-change event.
        if (!mTypes.isEmpty()) {
            EventBus.getDefault().post(new HomeDesignPageChangedEvent(mTypes.get(mViewPager.getCurrentItem()).getUid()));
        }
    }

    /**
     * "homesor" 2 puts the priced resources last; unset (-1) or 1 is the arrivals order.
     */
    private void showSortType() {
        int sort = BooMojiApplication.getLocalData().getInt("homesor");
        tvSortType.setText(sort == 2 ? R.string.s_sort_mine_first : R.string.s_sort_arrivals);
    }

    private void showBooCoins(long booCoins) {
        // The balance is clamped at zero for display; for example, -5 is shown as 0.
        tvBooCoinsCount.setText(String.valueOf(booCoins < 0 ? 0 : booCoins));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownCoinsEvent(DownCoinsEvent event) {
        showBooCoins(event.boocoins);
    }

    /**
     * The coins screen opened from here has closed: the home is back in edit mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenHomeEditBus(OpenHomeEditBus event) {
        MyUnityPlayer.UnitySendMessage(MYHOME_COMPONENT, "OpenOrCloseEditModle", "1");
    }

    private HomeDesignFragment currentFragment() {
        // This is null when there are no pages, so the Unity callbacks below check for null before
        // passing anything on.
        return mFragments.isEmpty() ? null : mFragments.get(mViewPager.getCurrentItem());
    }

    private final BooMojiUnityPlus.IunityMyHomeChangedListener mMyHomeListener = new BooMojiUnityPlus.IunityMyHomeChangedListener() {
        @Override
        public void unityShowCurrentSceneSuccess(String name) {
        }

        @Override
        public void unityCanNotAddHomeSticker(String canNotAddHomeSticker) {
            // Unity reports that no more stickers fit; the toast is posted to the UI thread
            // because it touches views.
            runOnUiThread(() -> ToastUtil.showFailToast(HomeDesignActivity.this, getString(R.string.s_home_sticker_full)));
        }

        @Override
        public void unityMyHomePhotoSaveDone(String photoPath) {
        }

        /**
         * The edited home as Unity would keep it; it waits in unityclass until it is bought or
         * dropped.
         */
        @Override
        public void unitySenderMyhomeJsonConfig(String json) {
            if (unityclass.getMunityclass() != null) {
                // The json is only parked when unityclass has an instance; closeCurrentActivity
                // empties the same field when the edits are dropped.
                unityclass.getMunityclass().curretnjson = json;
            }
        }

        @Override
        public void UnityDownStatus(String state) {
        }

        @Override
        public void UnityDownloadingProcess(String process) {
        }

        @Override
        public void VrFilmRecordDoneCallback(String filmPath) {
        }

        @Override
        public void loadSceneAssetsComplete(String sceneName) {
        }

        @Override
        public void unityMyhomeIsChange(String state) {
        }

        @Override
        public void unityAddStickerSuccess(String value) {
            // Unity confirmed a placed resource. The work runs on the UI thread because the page
            // updates its views and the shared mSelectedMap, and only the page now shown gets the
            // name.
            runOnUiThread(() -> {
                HomeDesignFragment fragment = currentFragment();
                if (fragment != null) {
                    fragment.addStickersSuccess(value, mSelectedMap);
                }
            });
        }

        @Override
        public void unityDelStickerName(String value) {
            // This mirrors unityAddStickerSuccess for a removed resource: the current page takes
            // it out of mSelectedMap.
            runOnUiThread(() -> {
                HomeDesignFragment fragment = currentFragment();
                if (fragment != null) {
                    fragment.removeStickers(value, mSelectedMap);
                }
            });
        }
    };

    @Override
    public void onBackPressed() {
        // System back behaves like the back button and drops the edits, instead of just finishing.
        closeCurrentActivity();
    }

    @Override
    protected void onDestroy() {
        // The bus is unregistered before the views are unbound, so no event handler can reach a
        // released view.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * The pages are framework fragments: each is added into the pager once and stays.
     */
    private class HomeDesignPagerAdapter extends PagerAdapter {
        private final FragmentManager mFragmentManager;
        /**
         * All adds made between startUpdate and finishUpdate collect in this one transaction,
         * which is committed together.
         */
        private FragmentTransaction mCurTransaction;

        HomeDesignPagerAdapter(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTypes.get(position).getName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = mFragments.get(position);
            // A page that is already added is returned as it is, because destroyItem never removes
            // one.
            if (!fragment.isAdded()) {
                if (mCurTransaction == null) {
                    mCurTransaction = mFragmentManager.beginTransaction();
                }
                // The tag is built from the position, for example "home_design_2" for the third
                // page.
                mCurTransaction.add(container.getId(), fragment, "home_design_" + position);
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (mCurTransaction != null) {
                // commitAllowingStateLoss keeps the commit from throwing after the state has been
                // saved. Running the pending transactions right away gives each new page its view
                // before the pager calls isViewFromObject.
                mCurTransaction.commitAllowingStateLoss();
                mCurTransaction = null;
                mFragmentManager.executePendingTransactions();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches only once its fragment has created its view, which finishUpdate makes
            // sure of.
            return ((Fragment) object).getView() == view;
        }
    }
}
