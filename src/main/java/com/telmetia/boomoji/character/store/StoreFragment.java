/*
 * Shows one store tab as a four-column grid and handles picking and downloading its items.
 * newInstance stores the store type as JSON and the gender in the arguments. onCreateView reads
 * them back, registers for events and builds the adapter, and onViewCreated then starts loadData,
 * which queries ObjectBox off the main thread and hands the result to the adapter. A
 * StorePageChangedEvent for the same type reloads the list. A pick first passes the lock checks
 * and then dresses the avatar, while a download fetches and unzips the bundle, writes its paths to
 * the database and swaps the refreshed item into the list.
 */
package com.telmetia.boomoji.character.store;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.character.CharacterUtil;
import com.telmetia.boomoji.character.character.ChangeFeature;
import com.telmetia.boomoji.character.character.CharacterFragment;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.database.StoreTypeLocalData;
import com.telmetia.boomoji.character.model.HSB;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.NetworkUtils;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One store tab: the visible items of a store type in the chosen sort order. Picking an item
 * passes the lock gate, dresses the avatar with it and puts it in the editor's cart when it is
 * paid for and not owned.
 */
public class StoreFragment extends Fragment implements StoreLocalDataViewBinder.OnStoreLocalDataSelectListener {

    private View mView;
    private RecyclerView mStoreRv;
    private MultiTypeAdapter mMultiTypeAdapter;
    private StoreTypeLocalData mStoreTypeLocalData;
    private String mGender;
    /**
     * The list last handed to the adapter; onDownload replaces the entry at the downloaded cell's
     * position, and each reload replaces the whole list.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Uids with a download running from this page, so a second tap on the same item starts
     * nothing; the entry is removed on success and on failure alike.
     */
    private final Map<String, String> mDownloadingMap = new HashMap<>();
    /**
     * Holds the loadData subscriptions; clearing it in onDestroy drops a query whose result would
     * otherwise reach a destroyed page.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final Box<StoreLocalData> mStoreLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class);
    private final Box<CharacterLocalData> mCharacterLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class);
    /**
     * Set through setLockStateCallBack; onStoreLocalDataSelected calls it for locked items, so it
     * must be set before a pick can reach the lock checks.
     */
    private CharacterFragment.LockStateCallBack lockStateCallBack;

    /**
     * The store type goes in as a fastjson string and onCreateView parses it back, so the page
     * works on its own copy rather than the caller's object.
     */
    public static StoreFragment newInstance(StoreTypeLocalData storeTypeLocalData, String gender) {
        Bundle args = new Bundle();
        args.putString("storeTypeLocalData", JSON.toJSONString(storeTypeLocalData));
        args.putString("gender", gender);
        StoreFragment fragment = new StoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_store, container, false);
        mStoreTypeLocalData = JSON.parseObject(getArguments().getString("storeTypeLocalData"), StoreTypeLocalData.class);
        mGender = getArguments().getString("gender");
        // EventBus throws when a subscriber registers twice, and onCreateView runs again whenever
        // the view is rebuilt while the fragment lives on; onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mStoreRv = mView.findViewById(R.id.store_rv);
        mStoreRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        StoreLocalDataViewBinder binder = new StoreLocalDataViewBinder(this, mGender);
        // isFromChacater 1 marks items copied from the feature pages rather than sold in the
        // store, and the binder is told which kind this tab shows.
        binder.setFromCharacter(mStoreTypeLocalData.getIsFromChacater() == 1);
        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(StoreLocalData.class, binder);
        mStoreRv.setAdapter(mMultiTypeAdapter);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads only after the view exists, because the result is handed to the adapter that
        // onCreateView created.
        loadData();
    }

    /**
     * The visible items of this type, gender and origin (store or copied from the features), each
     * uid once, in the stored sort order.
     */
    private void loadData() {
        StoreFragment parentFragment = this;
        mCompositeDisposable.add(Observable.<List<Object>>fromCallable(() -> {
            // Matches on all four of type, gender, visible == 1 and origin, so each tab shows only
            // its own visible items for the current gender.
            List<StoreLocalData> found = parentFragment.mStoreLocalDataBox.query()
                    .equal(StoreLocalData_.u3dType, parentFragment.mStoreTypeLocalData.getU3dType())
                    .equal(StoreLocalData_.gender, parentFragment.mGender)
                    .equal(StoreLocalData_.visible, 1)
                    .equal(StoreLocalData_.isFromChacater, parentFragment.mStoreTypeLocalData.getIsFromChacater()).build().find();
            // Keeps the first row found for each uid and drops the rest: rows with uids a, b, a
            // give a, b.
            List<String> uids = new ArrayList<>();
            List<StoreLocalData> items = new ArrayList<>();
            for (StoreLocalData item : found) {
                if (!uids.contains(item.getUid())) {
                    uids.add(item.getUid());
                    items.add(item);
                }
            }
            // Reads the sort choice from local data; the list is widened to List<Object> because
            // the adapter takes items of any type.
            return new ArrayList<Object>(sort(items, BooMojiApplication.getLocalData().getInt("sort")));
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    parentFragment.mList = items;
                    parentFragment.mMultiTypeAdapter.setItems(items);
                    parentFragment.mMultiTypeAdapter.notifyDataSetChanged();
                }, throwable -> Logger.d("==store== 获取 " + mStoreTypeLocalData.getU3dType() + " 数据出错 " + throwable)));
    }

    /**
     * The sort order of CommoditySortDialog: -1 or 1 (new arrivals) puts the highest order first;
     * any other value (mine first) puts the owned and free items before the others, each part
     * by order.
     */
    static List<StoreLocalData> sort(List<StoreLocalData> items, int sort) {
        // Sorts a copy, so the caller's list keeps its order.
        List<StoreLocalData> sorted = new ArrayList<>(items);
        // Highest order first. Collections.sort is stable, so the second sort keeps this order
        // within each group: orders 9 (not owned), 5 (not owned) and 3 (owned) stay 9, 5, 3 for
        // sort 1 and become 3, 9, 5 for any other value.
        Collections.sort(sorted, (a, b) -> Integer.compare(b.getOrder(), a.getOrder()));
        if (sort != -1 && sort != 1) {
            // Boolean.compare puts false before true, so items for which !isOwned is false (owned
            // or free) come first.
            Collections.sort(sorted, (a, b) -> Boolean.compare(!isOwned(a), !isOwned(b)));
        }
        return sorted;
    }

    private static boolean isOwned(StoreLocalData item) {
        // An item counts as owned when it is bought (status 1) or free (price 0).
        return item.getStatus() == 1 || item.getPrice() == 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStorePageChangedEvent(StorePageChangedEvent event) {
        // Every page hears every event; only the page whose type matches reloads.
        if (event.getStoreTypeLocalData().getU3dType() == mStoreTypeLocalData.getU3dType()) {
            loadData();
        }
    }

    @Override
    public void onStoreLocalDataSelected(StoreLocalData item) {
        // Picks made before the scene is loaded are ignored, as on the feature pages.
        if (!CharacterNewActivity.mIsSceneLoaded) return;
        // A subscription, like an item already bought (status 1), skips every lock check below.
        boolean subscribed = PreferenceManager.getInstance().getSubPurchase();
        if (item.getStatus() != 1 && !subscribed) {
            // Lock type 2 blocks while lockStatus exceeds getMaxFriendCount and getPropLookAdv is
            // false for the uid: lockStatus 5 with a maximum of 3 is blocked, but with a maximum
            // of 5 it passes. Type 3 blocks only on getPropLookAdv, type 4 always blocks, and any
            // other type goes through.
            if (item.getLockType() == 2 && item.getLockStatus() > PreferenceManager.getInstance().getMaxFriendCount()
                    && !PreferenceManager.getInstance().getPropLookAdv(item.getUid())) {
                lockStateCallBack.onClickLock(item.getUid(), 2);
                return;
            } else if (item.getLockType() == 3 && !PreferenceManager.getInstance().getPropLookAdv(item.getUid())) {
                lockStateCallBack.onClickLock(item.getUid(), 3);
                return;
            } else if (item.getLockType() == 4) {
                lockStateCallBack.onClickLock(item.getUid(), 4);
                return;
            }
        }
        // The application's store map holds one chosen uid per type, keyed by the type as a
        // string, so a new pick replaces the earlier one; all cells are then redrawn for the new
        // choice.
        BooMojiApplication.getInstance().getStoreMap().put(String.valueOf(item.getU3dType()), item.getUid());
        mMultiTypeAdapter.notifyDataSetChanged();

        ChangeFeature.Feature feature = new ChangeFeature.Feature();
        feature.setType(String.valueOf(item.getU3dType()));
        feature.setName(item.getResName());
        feature.setPath(item.getLocalBundlePath());
        feature.setVersion(item.getResVersion());
        // Only items with their own colours set one on the feature; otherwise its colour stays
        // unset.
        String colors = colorsOf(item.getColors());
        if (colors.length() > 0) {
            feature.setColor(colors);
        }
        // The cast needs the host activity to be CharacterNewActivity; the last argument is 1 when
        // the item is already bought and 0 otherwise.
        new ChangeFeature().ChangeFeature(feature);
        ((CharacterNewActivity) getActivity()).showPurchaseView(String.valueOf(item.getU3dType()), item.getLocalBundlePath(),
                item.getPrice(), item.getStatus() == 1 ? 1 : 0);
    }

    /**
     * The item's own colours as "HSB(h,s,b)" joined by commas, each at its base brightness (the
     * slider's middle), "" without colours.
     */
    static String colorsOf(String colorsJson) {
        // A null or empty JSON string, or one that parses to null, gives "".
        StringBuilder colors = new StringBuilder();
        List<HSB> list = colorsJson == null || colorsJson.isEmpty() ? null : JSON.parseArray(colorsJson, HSB.class);
        for (HSB hsb : list == null ? Collections.<HSB>emptyList() : list) {
            // hsb.getWb() * 2 / 100d * 50 is the 2·wb slider range taken at 50 of 100, so b = 80
            // with wb = 20 gives 80 - 20 + 20 = 80. The result, 0.8, goes to formatDoubleToInt,
            // and what that returns is divided by 100.
            float b = CharacterUtil.formatDoubleToInt(String.valueOf((hsb.getB() - hsb.getWb() + hsb.getWb() * 2 / 100d * 50) / 100)) / 100f;
            if (colors.length() > 0) colors.append(",");
            // Saturation is scaled from 0–100 to 0–1, so 60 becomes 0.6, while the hue is written
            // as stored.
            colors.append("HSB(").append(hsb.getH()).append(",").append(hsb.getS() / 100f).append(",").append(b).append(")");
        }
        return colors.toString();
    }

    @Override
    public void onDownload(StoreLocalDataViewBinder.ViewHolder holder, StoreLocalData item, int position) {
        // Without a network connection only a toast appears and nothing is marked as downloading.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showNoNetworkToast(getActivity(), getResources().getString(R.string.s_common_network_disconnected));
            return;
        }
        if (mDownloadingMap.get(item.getUid()) != null) {
            return;
        }
        // The application-wide map marks the uid "1" while the download runs, "-1" after a
        // failure, and removes it after success.
        BooMojiApplication.getInstance().getDownloadingMap().put(item.getUid(), String.valueOf(1));
        mDownloadingMap.put(item.getUid(), item.getUid());
        // Progress reaches the cell on the main thread, while the holder still shows this item.
        Handler handler = new Handler(msg -> {
            // The progress is kept on the item even when the holder now shows another item.
            if (msg.what == 1) item.setProgress(msg.arg1);
            if (msg.what == 1 && item.getUid().equals(holder.itemView.getTag())) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.selectedAciv.setVisibility(View.GONE);
                holder.progressBar.setProgress(msg.arg1);
            }
            return false;
        });
        StoreFragment parentFragment = this;
        Observable.create((ObservableOnSubscribe<StoreLocalData>) emitter -> {
            BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
            // The file is named resName_version_gender_android, so each gender and version is
            // fetched as a separate bundle.
            String fileName = item.getResName() + "_" + item.getResVersion() + "_" + parentFragment.mGender + "_android";
            String bundlePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterBundlePath();
            // The download reports progress on its own thread; each report is posted as message 1,
            // with the percentage cut to an int, to the main-thread handler above.
            String zipPath = downloadUtil.downloadAddedZipWithSuffix("https://assets.example/srcfile/" + fileName, bundlePath, progress -> {
                Message message = handler.obtainMessage(1);
                message.arg1 = (int) progress;
                handler.sendMessage(message);
            });
            File zip = zipPath == null ? null : new File(zipPath);
            // A null path, a missing file and an empty file all count as failures, and an empty
            // file is deleted.
            if (zip == null || !zip.exists() || zip.length() == 0) {
                if (zip != null) zip.delete();
                emitter.onError(new IllegalArgumentException("下载失败"));
                return;
            }
            // Unzips into the "unzip/" folder under the bundle path; a null result counts as a
            // failure.
            String localBundlePath = downloadUtil.unzipFile(zipPath, bundlePath + "unzip/");
            if (localBundlePath == null) {
                emitter.onError(new IllegalArgumentException("解压失败"));
                return;
            }
            StoreLocalData fromDB = parentFragment.mStoreLocalDataBox.query().equal(StoreLocalData_.uid, item.getUid())
                    .equal(StoreLocalData_.u3dType, item.getU3dType()).equal(StoreLocalData_.gender, parentFragment.mGender).build().findFirst();
            // The stored row for this uid, type and gender gets the new paths if one exists;
            // otherwise the item itself is stored.
            StoreLocalData downloaded = fromDB != null ? fromDB : item;
            downloaded.setLocalZipPath(zipPath);
            downloaded.setLocalBundlePath(localBundlePath);
            parentFragment.mStoreLocalDataBox.put(downloaded);
            // The feature page's copy of the same item shares the bundle.
            CharacterLocalData characterLocalData = (CharacterLocalData) parentFragment.mCharacterLocalDataBox.query().equal(CharacterLocalData_.uid, item.getUid())
                    .equal(CharacterLocalData_.u3dType, item.getU3dType()).equal(CharacterLocalData_.gender, parentFragment.mGender).build().findFirst();
            if (characterLocalData != null) {
                characterLocalData.setLocalZipPath(zipPath);
                characterLocalData.setLocalBundlePath(localBundlePath);
                parentFragment.mCharacterLocalDataBox.put(characterLocalData);
            }
            // Emits on the io thread; the subscriber below runs on the main thread.
            emitter.onNext(downloaded);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloaded -> {
                    mDownloadingMap.remove(item.getUid());
                    BooMojiApplication.getInstance().getDownloadingMap().remove(item.getUid());
                    // A position outside the current list leaves the list unchanged, but the
                    // redraw below still happens.
                    if (position >= 0 && position < mList.size()) mList.set(position, downloaded);
                    mMultiTypeAdapter.notifyDataSetChanged();
                }, throwable -> {
                    mDownloadingMap.remove(item.getUid());
                    // Failure clears this page's busy mark, so a new tap can retry, and marks the
                    // uid "-1" application-wide.
                    BooMojiApplication.getInstance().getDownloadingMap().put(item.getUid(), String.valueOf(-1));
                    mMultiTypeAdapter.notifyDataSetChanged();
                });
    }

    public void setLockStateCallBack(CharacterFragment.LockStateCallBack lockStateCallBack) {
        this.lockStateCallBack = lockStateCallBack;
    }

    /**
     * Redraws the cells, for example after an unlock; nothing before the view is built.
     */
    public void notifyDataSetChanged() {
        if (mMultiTypeAdapter != null) {
            mMultiTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView and drops any load still running.
        EventBus.getDefault().unregister(this);
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
