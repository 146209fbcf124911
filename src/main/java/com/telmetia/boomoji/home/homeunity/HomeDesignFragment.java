/*
 * Shows one category of home-decoration resources as a horizontal list and sends the item the user
 * picks to the hosting HomeDesignActivity, which forwards it to Unity as JSON. getHomeItemData
 * reads visible items of this category from ObjectBox on an IO thread, drops repeated resIds, may
 * move unpurchased paid items to the end, then binds the list on the main thread and starts
 * picture downloads. EventBus events reload the whole list for this category or swap in one
 * updated item. Clicks pass lock checks (subscription, friend count, watched ad) before anything
 * is sent. A selection map owned by the activity is shared with the item binder and edited here on
 * selection and purchase callbacks.
 */
package com.telmetia.boomoji.home.homeunity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.advertisement.vungleClass;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.character.LockDialogFragment;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.photobooth.tools.PhotoBoothPicTask;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.home.homeunity.event.HomeDesignPageChangedEvent;
import com.telmetia.boomoji.home.homeunity.event.HomeResItemEvent;
import com.telmetia.boomoji.home.homeunity.itemviewbinder.HomeDesignItemViewBinder;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData_;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResTypeLocalData;
import com.telmetia.boomoji.home.homeunity.tools.HomeResPicTask;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.subscription.SubscriptionActivity;
import com.telmetia.boomoji.subscription.dialog.UnLockAllDialogFragment;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the item binder's click and selection listener and as the callback target of the lock
 * dialogs it opens.
 */
public class HomeDesignFragment  extends Fragment implements HomeDesignItemViewBinder.HomeResClickListener, LockDialogFragment.ActionCallBlack {

    private MultiTypeAdapter mAdapter;
    /**
     * The list the adapter shows; each reload replaces it, and onHomeResItemEvent patches single
     * entries in place.
     */
    private List<HomeResInfoLocalData> mList = new ArrayList<>();

    LinearLayoutManager mLayoutManager;

    private boolean mIsViewCreadted = false;
    private boolean mIsVisibleToUser = false; // 记录当前fragment 是否 可见
    private boolean mIsFirst = true;

    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    private static final String PARAM_SEX = "sex";
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_CREAT_TYPE = "param_creat_type";
    private static final String PARAM_CREAT_JSON = "param_creat_json";
    private static final String PARAM_CREAT_FRIENDID = "param_creat_friendid";
    private static final String PARAM_POSITION = "position";
    private int mSex;
    private String mType, mCreatType, mCreatJson, mFriendBooId;
    private String mResType;
    private View mView;
    private int mPosition;
    /**
     * Static, so one box is shared by every instance and is created when the class is loaded,
     * which needs BooMojiApplication.getInstance() to be ready by then.
     */
    private final static io.objectbox.Box<HomeResInfoLocalData> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResInfoLocalData.class);
    private HomeDesignItemViewBinder homeDesignItemViewBinder;
    /**
     * Keeps the friend or ad lock dialog so closeDialog can dismiss it; the subscription lock
     * dialog opened for type 4 is held in a local and is not stored here.
     */
    private LockDialogFragment fragment;
    /**
     * Recomputed on each click: true only for an unpurchased (status 0) item with a positive
     * price, and it gates addStickersSuccess.
     */
    private boolean isProduct;
    /**
     * Resource name of the last status-0 item passed to onHomeStoreLocalDataSelected, compared
     * against the purchased prop in addStickersSuccess.
     */
    private String currentStickers;

    private final io.objectbox.Box<ActivityModel> mActivityModelBox;
    private CompositeDisposable mCompositeDisposable;
    private HomeResTypeLocalData homeResTypeLocalData;
    private HomeResPicTask homeResPicTask;
    private PhotoBoothPicTask mPhotoBoothPicTask;
    @BindView(R.id.tv_unpurchased_tip)
    TextView mTvUnpurchasedTip;

    /**
     * Fragments need a public no-argument constructor for the system to recreate them, so all
     * per-page inputs come through the Bundle built in newInstance.
     */
    public HomeDesignFragment() {
        mActivityModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * The category object is stored as a fastjson string so it fits in a Bundle; onCreate parses
     * it back into a HomeResTypeLocalData.
     */
    public static HomeDesignFragment newInstance(String type,int position,String creatType,String creatjson,String friendId,HomeResTypeLocalData typeLocalData){
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TYPE,type);
        bundle.putInt(PARAM_POSITION,position);
        bundle.putString(PARAM_CREAT_TYPE,creatType);
        bundle.putString(PARAM_CREAT_JSON,creatjson);
        bundle.putString(PARAM_CREAT_FRIENDID,friendId);
        bundle.putString("homeresTypeLocalData", JSON.toJSONString(typeLocalData));
        HomeDesignFragment homeDesignFragment = new HomeDesignFragment();
        homeDesignFragment.setArguments(bundle);
        return homeDesignFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(null != arguments){
            mType = arguments.getString(PARAM_TYPE);
            mCreatType = arguments.getString(PARAM_CREAT_TYPE);
            mCreatJson = arguments.getString(PARAM_CREAT_JSON);
            mFriendBooId = arguments.getString(PARAM_CREAT_FRIENDID);
            Logger.d("==boomoji photo booth mType=" + mType);
            mSex = arguments.getInt(PARAM_SEX);
            mPosition = arguments.getInt(PARAM_POSITION);
            // Needs the category argument put by newInstance, since getUid is called on the parsed
            // object; that uid becomes the query key for this page.
            String homereslocaljson = getArguments().getString("homeresTypeLocalData");
            homeResTypeLocalData = JSON.parseObject(homereslocaljson,HomeResTypeLocalData.class);
            mResType = homeResTypeLocalData.getUid();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Detaches a view kept from an earlier onCreateView from its old parent; a fresh layout is
        // inflated either way and replaces mView.
        if(mView != null){
            ViewGroup parent = (ViewGroup) mView.getParent();
            if(parent !=null){
                parent.removeView(mView);
            }
        }
        mView = inflater.inflate(R.layout.fragment_home_design,container,false);
        unbinder = ButterKnife.bind(this,mView);
        // The guard stops a second register when the view is recreated; onDestroyView unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs only after ButterKnife has bound mRecyclerView, because the
        // subscriber writes to it.
        getHomeItemData();
    }

    private void initView(){
        mAdapter = new MultiTypeAdapter();
        // The host must be HomeDesignActivity; its selection map is passed by reference, so edits
        // made in this class are what the binder sees when rows rebind.
        Map<String, String> mSelectedMap = ((HomeDesignActivity) getActivity()).mSelectedMap;
        homeDesignItemViewBinder = new HomeDesignItemViewBinder(this,mSelectedMap);
        // Built here but attached to the RecyclerView only when a load succeeds.
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mAdapter.register(HomeResInfoLocalData.class, homeDesignItemViewBinder);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDesignPageChangedEvent(HomeDesignPageChangedEvent event) {
        // Every page gets this event, and only the page whose category uid matches it, ignoring
        // case, reloads.
        if(event.getmUid().equalsIgnoreCase(homeResTypeLocalData.getUid())){
            getHomeItemData();
        }
    }

    private void getHomeItemData() {
        mCompositeDisposable.add(Observable.fromCallable(() ->{
            List<HomeResInfoLocalData> mList = new ArrayList<>();
            // Items of this category with visible == 1, highest order first.
            Query<HomeResInfoLocalData> query = boomojiBox.query().equal(HomeResInfoLocalData_.homeResInfoTypeUid, mResType)
                    .equal(HomeResInfoLocalData_.visible, 1).orderDesc(HomeResInfoLocalData_.order).build();
            List<HomeResInfoLocalData> remindInfoModels = query.find();
            // Closed right after find() to free the query's native resources.
            query.close();
            for (HomeResInfoLocalData homeResInfoLocalData:remindInfoModels){
                Logger.d("homeres localdata:" + homeResInfoLocalData.getResName());
            }

            // Keeps the first item seen for each resId, which is the one with the highest order.
            // Example: resId 7 (order 9), resId 5, resId 7 (order 2) gives [7 (order 9), 5].
            List<HomeResInfoLocalData> mListTempWithoutRepeat = new ArrayList<>();
            if (remindInfoModels.size() > 0){
                List<String> mListId = new ArrayList<>();
                for (HomeResInfoLocalData locdata : remindInfoModels) {
                    Logger.d("==boomoji home res == setUserVisibleHint ResId=" + locdata.getResId() + " uid:" +  locdata.getUid() + "id:" + locdata.getId());
                    if(!mListId.contains(String.valueOf(locdata.getResId()))){
                        mListId.add(String.valueOf(locdata.getResId()));
                        mListTempWithoutRepeat.add(locdata);
                    }
                }
                mList.addAll(mListTempWithoutRepeat);
            }
            // A stored -1 is treated as 1, and only the value 2 triggers the reordering below.
            int homesor = BooMojiApplication.getLocalData().getInt("homesor");
            int isAdShown = homesor == -1?1:homesor;
            //将收费的家居放到最后面
            if (isAdShown == 2){
                // Both groups keep their relative order: [A paid, B free, C paid] becomes [B, A,
                // C]. Only items priced above 0, visible and with product status 0 are moved.
                List<HomeResInfoLocalData> filterLocalDataList = new ArrayList<>();
                for (HomeResInfoLocalData data : mList) {
                    if (data.getPrice() > 0 && data.getVisible() == 1 && data.getProductStatus() == 0) {
                        filterLocalDataList.add(data);
                    }
                }
                if (filterLocalDataList.size() > 0){
                    mList.removeAll(filterLocalDataList);
                    mList.addAll(filterLocalDataList);
                    for (HomeResInfoLocalData data1 : filterLocalDataList) {
                        Logger.d("homeres:" + data1.getResName());
                    }
                }
            }

            return mList;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mList -> {
            // The same layout manager is set again on every successful load.
            mRecyclerView.setLayoutManager(mLayoutManager);
            this.mList = mList;
            mAdapter.setItems(this.mList);
            mAdapter.notifyDataSetChanged();
            Logger.d("==boomoji home res == setUserVisibleHint mType=" + mType + " 数据刷新成功 size:" + this.mList.size());

            // The download task gets its own copy, so later in-place edits to mList do not change
            // the list it works on.
            List<HomeResInfoLocalData> mlist = new ArrayList<>();
            mlist.addAll(this.mList);
            startDownloadHomePic(mlist);

        }, throwable -> {
            // On failure the error is only printed, and the adapter keeps its previous items.
            throwable.printStackTrace();
        }));

    }

    private void startDownloadHomePic(List<HomeResInfoLocalData> mlist) {
        homeResPicTask = new HomeResPicTask(mlist);
        homeResPicTask.doTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeResItemEvent(HomeResItemEvent event) {
        // Replaces the first shown item whose resId equals the event item's and refreshes only
        // that row. The loop returns right after the match, and set() does not change the list
        // size, so iteration is not disturbed. Nulls on either side are ignored.
        HomeResInfoLocalData homeResItemModel1 = event.getHomeResItemModel();
        if (mList != null && mList.size() > 0 && homeResItemModel1 != null) {

            for (Object mListItem : mList) {
                if (mListItem instanceof HomeResInfoLocalData) {
                    HomeResInfoLocalData homeResItemModel = (HomeResInfoLocalData) mListItem;
                    if (homeResItemModel.getResId() != null && homeResItemModel1.getResId() != null && homeResItemModel.getResId().equals(homeResItemModel1.getResId())) {
                        int indexOf = mList.indexOf(homeResItemModel);
                        if (indexOf != -1 && indexOf < mList.size()) {
                            mList.set(indexOf, homeResItemModel1);
                            mAdapter.notifyItemChanged(indexOf);
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the disposables drops any pending load result before the bound views are
        // released by unbind.
        EventBus.getDefault().unregister(this);
        mCompositeDisposable.clear();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeDesignActivity) getActivity()).hideKPLoading();       //隐藏正在加载
        if (null != mRecyclerView && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onHomeResClick(View view, HomeResInfoLocalData item, int type){
        Logger.d("photo fragment :" + item.getShowName() + "producestatus:" + item.getProductStatus());
        if (!PreferenceManager.getInstance().getSubPurchase() && type == 4 && item.getProductStatus() != 3) {
            LockDialogFragment fragment = LockDialogFragment.newInstance("", 4);
            fragment.setActionCallBlack(this);
            fragment.show(getActivity().getFragmentManager(), LockDialogFragment.class.getSimpleName());
            return;
        }

        if (item.getProductStatus() == 0 && (item.getPrice() > 0)){
            isProduct = true;
        }else{
            isProduct = false;
        }
        // Compared against the item's lock status as a friend-count threshold. Example: lockStatus
        // 5 with a maximum of 3 opens the friend dialog; with 5 the unlock is saved per uid and
        // the item is sent.
        int loc_friend = PreferenceManager.getInstance().getMaxFriendCount();

        boolean isActivityBoo = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
        if (item.getProductStatus() != 3){
            // With the ACTIVITYBOO flag set, a type 1 item matches none of the branches below and
            // reaches the final else, where it is sent.
            if (type == 1  && !isActivityBoo){                  //点击弹窗提示
                LockClickDialogFragment mDialogFragment = LockClickDialogFragment.newInstance();
                mDialogFragment.show(getFragmentManager(), "LockClickDialogFragment");
            }else if(type == 2  && !PreferenceManager.getInstance().getPropLookAdv(item.getUid())){               //friend dialog
                if (loc_friend < item.getLockStatus()){
                    fragment = LockDialogFragment.newInstance(item.getUid(), 2);
                    fragment.setActionCallBlack(this);
                    fragment.show(getFragmentManager(), LockDialogFragment.class.getSimpleName());
                }else{
                    PreferenceManager.getInstance().setPropLookAdv(item.getUid(),true);
                    sendItemTounity(item);
                }
            }else if (type == 3 && !PreferenceManager.getInstance().getPropLookAdv(item.getUid())){
                fragment = LockDialogFragment.newInstance(item.getUid(), 3);
                fragment.setActionCallBlack(this);
                fragment.show(getFragmentManager(), LockDialogFragment.class.getSimpleName());
            } else{
                sendItemTounity(item);
            }

        }else{
            sendItemTounity(item);
        }
    }

    /**
     * Name checks set the Unity type code: "2" for floor_, "1" for wall_, "3" for anything else.
     * Floor is tested first, so a name with both gets "2".
     */
    private void sendItemTounity(HomeResInfoLocalData item) {
        String type = "3";
        if (item.getResName().contains("floor_")){
            type = "2";
        }else if(item.getResName().contains("wall_")){
            type = "1";
        }

        JSONObject homeObject = new JSONObject();
        try {
            homeObject.put("resPath",item.getLocalZipPath());
            homeObject.put("type",type);
            homeObject.put("resName", item.getResName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.e("photo booth  item  json:" + homeObject.toString());

        // After the fragment is detached getActivity() is null, and then nothing is sent.
        if ((HomeDesignActivity)getActivity() == null){
            return;
        }

        ((HomeDesignActivity)getActivity()).sendHomePicJsonToUnity(homeObject.toString());
    }

    @Override
    public void onHomeStoreLocalDataSelected(HomeResInfoLocalData model, Map<String, String> mSelectedMap) {
        LogUtil.e("mselesct size:" + mSelectedMap.size());
        String needwalltid = "";
        String needfloorid = "";
        if (model.getProductStatus() == 0) {
            currentStickers = model.getResName();
            if (model.getResName().contains("floor_")){
                for (String uid :  mSelectedMap.keySet()) {
                    if(uid.contains("floor_")){
                        needfloorid = uid;
                    }
                }
                mSelectedMap.remove(needfloorid);
            }else if (model.getResName().contains("wall_")){
                for (String uid :  mSelectedMap.keySet()) {
                    if(uid.contains("wall_")){
                        needwalltid = uid;
                    }
                }
                mSelectedMap.remove(needwalltid);
            }
        } else {
            if (model.getProductStatus() != 0) {
                if (model.getResName().contains("floor_")){
                    for (String uid :  mSelectedMap.keySet()) {
                        if(uid.contains("floor_")){
                            LogUtil.e("== home res :floor免费 key:" + uid);
                            needfloorid = uid;
                        }
                    }
                    if(!"".equalsIgnoreCase(needfloorid)){
                        mSelectedMap.remove(needfloorid);
                    }
                }else if (model.getResName().contains("wall_")){
                    for (String uid :  mSelectedMap.keySet()) {
                        if(uid.contains("wall_")){
                            needwalltid = uid;
                        }
                    }
                    if(!"".equalsIgnoreCase(needwalltid)){
                        mSelectedMap.remove(needwalltid);
                    }
                }
            }
        }

        notifyViewUpdata(mSelectedMap);
    }

    /**
     * Only rebinds and updates the purchase view when the key was really present.
     */
    public void removeStickers(String heartColor, Map<String, String> mSelectedMap) {
        if (mSelectedMap.containsKey(heartColor)) {
            mSelectedMap.remove(heartColor);
            notifyViewUpdata(mSelectedMap);
        }
    }

    /**
     * Adds the prop as key and value only if the last click was an unpurchased paid item, the prop
     * matches currentStickers ignoring case, and it is not already selected.
     */
    public void addStickersSuccess(String prop, Map<String, String> mSelectedMap) {
        if (isProduct){
            if ((currentStickers.equalsIgnoreCase(prop)) && !mSelectedMap.containsKey(prop)) {
                mSelectedMap.put(prop, prop);
                notifyViewUpdata(mSelectedMap);
            }
        }
    }

    /**
     * Sends the map's values, in the map's iteration order, to the activity's purchase view after
     * rebinding every row.
     */
    private void notifyViewUpdata(Map<String, String> mSelectedMap) {
        List<String> items = new ArrayList<>();
        for (String mSelectedId : mSelectedMap.values()) {
            items.add(mSelectedId);
        }
        mAdapter.notifyDataSetChanged();
        ((HomeDesignActivity) getActivity()).showPurchaseView(items);
    }

    @Override
    public void toStartview(String uid, int type) {
        if (type == 2) {
            startActivity(new Intent(getActivity(), HomeGiftsActivity.class));
        }else if (type == 3){
            // The ad flow starts only when isNetworkUnavailable() returns true, and it shows the
            // loading view first.
            if (((HomeDesignActivity) getActivity()).isNetworkUnavailable()){
                ((HomeDesignActivity) getActivity()).showKPLoading();
                vungleClass.newInstance(BooMojiApplication.getAppContext()).PlayVungle(new vungleClass.IvungleClassChangedListener(){
                    @Override
                    public void initSDK(boolean isplayad, String placementid) {

                    }

                    @Override
                    public void loadad(boolean isplayad, String placementid) {
                        ((HomeDesignActivity) getActivity()).hideKPLoading();
                        // Loading is hidden in every case; a toast appears only when no ad could
                        // be played.
                        if (!isplayad) {
                            ToastUtil.showNoNetworkToast(getActivity(),getResources().getString(R.string.s_common_unable_refresh));
                        }
                    }

                    @Override
                    public void playadend(boolean isplayad) {
                        // A finished ad records the event and saves the per-uid flag that unlocks
                        // the type 3 item on its next click. All rows are then rebound, and
                        // non-subscribers get the unlock-all dialog 300 ms later.
                        if (isplayad){
                            DipperStatisticsHelper.eventShowedAd("res_ad");
                            PreferenceManager.getInstance().setPropLookAdv(uid,true);
                            mAdapter.notifyDataSetChanged();
                            if (!PreferenceManager.getInstance().getSubPurchase()) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        UnLockAllDialogFragment unLockDialogFragment = new UnLockAllDialogFragment();
                                        unLockDialogFragment.show(((HomeDesignActivity) getActivity()).getSupportFragmentManager(), UnLockAllDialogFragment.class.getSimpleName());
                                    }
                                }, 300);
                            }
                        }
                    }

                    @Override
                    public void playadstart() {

                    }
                });
            }
        }else if(type==4){
            Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
            // The value 10 is the source tag read by SubscriptionActivity, and the screen slides
            // in from the bottom.
            intent.putExtra("subscribe_from", 10);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_normal);
        }

    }

    @Override
    public void closeDialog() {
        // Clearing the reference makes a second call do nothing.
        if (fragment != null){
            fragment.dismiss();
            fragment = null;
        }
    }

}
