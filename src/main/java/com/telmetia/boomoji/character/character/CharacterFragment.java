/*
 * Shows one avatar feature type for one gender: a grid of free items grouped under subtype labels,
 * a horizontal palette of HSB colors, and two brightness seek bars, and it sends each choice to
 * the avatar scene through ChangeFeature. Loading runs as a chain: initData finds the remembered
 * selection, getSubTypeData loads the visible subtypes, showData builds the grid list on an IO
 * thread, and showColor then fills the palette for the selected item's subtype. The selection, the
 * chosen colors and the seek bar progress are shared through the application's character,
 * selected-color and progress maps and through persisted strings keyed by gender and type.
 * Downloads run on an IO thread, report progress through a Handler, and write the unzipped bundle
 * path back to the ObjectBox stores. One CompositeDisposable holds every subscription and is
 * cleared in onDestroy, which also ends the EventBus registration.
 */
package com.telmetia.boomoji.character.character;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.character.CharacterUtil;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.CharacterSubTypeLocalData;
import com.telmetia.boomoji.character.database.CharacterSubTypeLocalData_;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.model.HSB;
import com.telmetia.boomoji.character.model.Label;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.subscription.SubscriptionActivity;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the item binder's listener, so taps on grid items arrive at onCharacterLocalDataSelected
 * and download requests arrive at onDonwload.
 */
public class CharacterFragment extends Fragment implements CharacterLocalDataViewBinder.OnCharacterLocalDataSelectListener {
    private View mView;
    private RecyclerView mCharacterRv;
    private RecyclerView mColorRv;
    private AppCompatSeekBar mAppCompatSeekBar;
    private AppCompatSeekBar mAppCompatColorSeekBar;
    private HSBViewBinder mHsbViewBinder;
    /**
     * The u3d type taken from the argument object; it filters every query and forms part of the
     * keys such as "selected_<gender>_<type>" and "<type>_character".
     */
    private int mType;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private CharacterTypeLocalData mCharacterTypeLocalData;
    /**
     * The three boxes are resolved from the application's BoxStore when the fragment is
     * constructed, so the application instance must already exist at that point.
     */
    private final Box<CharacterLocalData> mCharacterLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class);
    private final Box<CharacterSubTypeLocalData> mCharacterSubTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterSubTypeLocalData.class);
    private final Box<StoreLocalData> mStoreLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class);
    private MultiTypeAdapter mMultiTypeAdapter;
    private MultiTypeAdapter mColorMultiTypeAdapter;
    /**
     * Items bound to the grid, a mix of Label headers and CharacterLocalData rows; the download
     * callbacks replace entries in it by adapter position.
     */
    private List<Object> mList = new ArrayList<>();
    private List<CharacterSubTypeLocalData> mCharacterSubTypeLocalDataList;
    /**
     * Stays null until initData matches a stored uid or the user taps an item; setColorNew,
     * initSeekbar and the palette callback all check it before building keys from its uid.
     */
    private CharacterLocalData mSelectedCharacterLocalData = null;
    /**
     * Holds the uids this fragment is currently downloading and blocks a second download of the
     * same uid; showData clears it whenever the list is rebuilt.
     */
    private Map<String, String> mDownloadingMap = new HashMap<>();
    /**
     * Set through setLockStateCallBack; it is called with the uid and lock type 2, 3 or 4 when a
     * locked item is tapped.
     */
    private LockStateCallBack lockStateCallBack;
    /**
     * When true, the lock checks in onCharacterLocalDataSelected are skipped and the chosen item
     * is applied directly.
     */
    private boolean isRegister;
    private String mGender = null;
    private String from;

    public CharacterFragment() {
    }

    /**
     * The type object is serialized to a JSON string with fastjson so it can travel in the Bundle;
     * onCreateView parses it back into a new object, so the fragment does not share the caller's
     * instance.
     */
    public static CharacterFragment newInstance( CharacterTypeLocalData characterTypeLocalData, String gender,boolean is_register , String from) {
        Bundle args = new Bundle();
        args.putString("characterTypeLocalData", JSON.toJSONString(characterTypeLocalData));
        args.putString("gender", gender);
        args.putString("from", from);
        args.putBoolean("is_register", is_register);
        CharacterFragment fragment = new CharacterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_character, container, false);
        // Arguments are read here rather than in onCreate so that mType and mGender are set before
        // initView passes them into the binders.
        this.mCharacterTypeLocalData = JSON.parseObject(getArguments().getString("characterTypeLocalData"), CharacterTypeLocalData.class);
        this.mGender = getArguments().getString("gender");
        this.from = getArguments().getString("from");
        this.isRegister = getArguments().getBoolean("is_register");
        mType = mCharacterTypeLocalData.getU3dType();
        // The guard matters because onCreateView can run again for the same fragment instance when
        // its view is recreated, and EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return mView;
    }

    /**
     * Wires the views and adapters only; nothing is loaded here, and initData, called from
     * onViewCreated, fills both lists.
     */
    private void initView() {
        mCharacterRv = mView.findViewById(R.id.character_rv);
        mColorRv = mView.findViewById(R.id.character_color_rv);
        mAppCompatSeekBar = mView.findViewById(R.id.character_acsb);
        mAppCompatColorSeekBar = mView.findViewById(R.id.character_color_acsb);
        mMultiTypeAdapter = new MultiTypeAdapter();
        // The binder receives this fragment as its listener, together with the gender and the
        // registration flag that it uses when binding rows.
        mMultiTypeAdapter.register(CharacterLocalData.class, new CharacterLocalDataViewBinder(this , mGender,isRegister ));
        mMultiTypeAdapter.register(Label.class, new LabelViewBinder());
        // The palette stays hidden until showColorBanner finds at least one color for the current
        // subtype.
        mColorRv.setVisibility(View.GONE);
        mColorRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mColorMultiTypeAdapter = new MultiTypeAdapter();
        // Runs when a palette swatch is picked: it saves the choice, shows the item brightness bar
        // when the swatch is adjustable, and applies the color to the scene.
        mHsbViewBinder = new HSBViewBinder(mType, mGender, (position, hsb) -> {
            mColorMultiTypeAdapter.notifyDataSetChanged();
            Logger.d("==character== hsb.getWb()=" + hsb.getWb());
            // For type 102 a swatch pick stores null as the selected 114 item and drops 114 from
            // the character map, so the separate 114 selection no longer applies.
            if (mType==102) {
                String gradient114 = null;
                BooMojiApplication.getLocalData().setString("selected_"+mGender+"_114",gradient114 );
                BooMojiApplication.getInstance().getCharacterMap().remove("114_character");
            }
            // Saved format is "h,s,b" with s and b turned into fractions; for example H=30, S=80,
            // B=60 gives "30,0.8,0.6". showColorBanner and setSelectedColor read this string back.
            String currentColor = hsb.getH() + "," + (float) hsb.getS() / 100 + "," + (float) hsb.getB() / 100;
            BooMojiApplication.getLocalData().setString("character_selected_color_" + mGender + "_" + mType, currentColor);
            // wb is the brightness half-range of a swatch; with wb of zero the bar is not shown or
            // rebound here.
            if (hsb.getWb() > 0) {
                mAppCompatSeekBar.setVisibility(View.VISIBLE);
                mAppCompatColorSeekBar.setVisibility(View.GONE);
                initSeekbar(mAppCompatSeekBar, hsb);
            }
            if (mSelectedCharacterLocalData != null) {
                // If this item already has a remembered color in the selected-color map (key is
                // type concatenated with uid), the brightness is rebuilt from the saved slider
                // progress instead of using the swatch's raw B.
                if (BooMojiApplication.getInstance().getSelectedColorMap().containsKey(mType+mSelectedCharacterLocalData.getUid())) {
                    String colorHsb = BooMojiApplication.getInstance().getSelectedColorMap().get(mType + mSelectedCharacterLocalData.getUid());
                    // Progress 50 is the slider midpoint and is the default when nothing was saved
                    // for this type, uid and color.
                    int progress = (BooMojiApplication.getInstance().getProgressMap().get(mType+mSelectedCharacterLocalData.getUid() + colorHsb) != null ? BooMojiApplication.getInstance().getProgressMap().get(mType+mSelectedCharacterLocalData.getUid() + colorHsb) : 50);
                    // Brightness before scaling is B - wb + wb*2/100*progress, which runs from
                    // B-wb at 0 through B at 50 to B+wb at 100; for B=60, wb=20, progress 75 it is
                    // 60-20+0.4*75 = 70, and it is then divided by 100 and passed through
                    // CharacterUtil.formatDoubleToInt.
                    int newB = CharacterUtil.formatDoubleToInt(String.valueOf((hsb.getB() - hsb.getWb() + hsb.getWb() * 2 / 100d * progress) / 100));
                    // A new HSB is built so the swatch object held by the palette keeps its
                    // original brightness.
                    HSB colorBean = new HSB();
                    colorBean.setH(hsb.getH());
                    colorBean.setS(hsb.getS());
                    colorBean.setB(newB);
                    colorBean.setUid(hsb.getUid());
                    colorBean.setWb(hsb.getWb());
                    setColorNew(colorBean);
                } else {
                    setColorNew(hsb);
                }
            } else {
                setColorNew(hsb);
            }
        });
        mColorMultiTypeAdapter.register(HSB.class, mHsbViewBinder);
        mColorRv.setAdapter(mColorMultiTypeAdapter);
        // Scrolling the grid hides the item brightness bar; the color bar is left as it is.
        mCharacterRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger.d("==mCharacterRv== onScrollStateChanged=" + newState);
                if (mAppCompatSeekBar.getVisibility() == View.VISIBLE) {
                    mAppCompatSeekBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.d("==mCharacterRv== onScrolled=");
            }
        });
    }

    /**
     * Builds a Feature for the current type, adds the selected item's name, bundle path and
     * version when there is a selection, and sends the color as "HSB(h,s,b)" through
     * ChangeFeatureColorJson. For example H=30, S=80, B=70 yields "HSB(30,0.8,0.7)".
     */
    private void setColorNew(HSB colorBean) {
        ChangeFeature.Feature feature = new ChangeFeature.Feature();
        feature.setType(String.valueOf(mCharacterTypeLocalData.getU3dType()));
        if (mSelectedCharacterLocalData != null) {
            feature.setName(mSelectedCharacterLocalData.getResName());
        }
        if (mSelectedCharacterLocalData != null) {
            feature.setPath(mSelectedCharacterLocalData.getLocalBundlePath());
            feature.setVersion(mSelectedCharacterLocalData.getResVersion());
        }

        // S and B are stored as percentages and are sent as fractions between 0 and 1.
        float s = Integer.valueOf(colorBean.getS()).intValue() / 100f;
        float b = Integer.valueOf(colorBean.getB()).intValue() / 100f;
        String value = "HSB(" +
                colorBean.getH() + "," + s + "," + b
                + ")";
        if (value != null && value.length() > 0) {
            feature.setColor(value);
        }
        ChangeFeature changeFeature = new ChangeFeature();
        changeFeature.ChangeFeatureColorJson(feature);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Loading starts here, after onCreateView has returned, so every view that initView looked
        // up already exists.
        super.onViewCreated(view, savedInstanceState);
        Log.d("CharacterFragment", "onViewCreated");
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("CharacterFragment", "onResume");
        // Redraws the rows already bound without reloading the list; the null check covers a
        // resume before onCreateView has run.
        if (mMultiTypeAdapter != null) {
            mMultiTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查找当前选中的角色数据
     */
    private void initData() {
        CharacterFragment parentFragment = this;
        // The query runs on an IO thread and its result is handled on the main thread. The
        // persisted "selected_<gender>_<type>" uid is the starting choice; the match is stored as
        // the selection and written back to the character map. If nothing matches, the previous
        // selection is kept.
        Observable<List<CharacterLocalData>> listObservable = Observable.<List<CharacterLocalData>>fromCallable(() -> parentFragment.mCharacterLocalDataBox.query().equal(CharacterLocalData_.u3dType, parentFragment.mType).equal(CharacterLocalData_.gender, parentFragment.mGender).build().find()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        mCompositeDisposable.add(listObservable.subscribe(characterLocalDatas -> {
            String selectedUid = BooMojiApplication.getLocalData().getString("selected_" + mGender + "_" + mCharacterTypeLocalData.getU3dType());
            for (Object object : characterLocalDatas) {
                if (!(object instanceof CharacterLocalData)) continue;
                CharacterLocalData characterLocalData = (CharacterLocalData) object;
                // An entry in the in-memory character map overrides the persisted uid, so a choice
                // made earlier in the session wins over the stored one.
                if (BooMojiApplication.getInstance().getCharacterMap().containsKey(parentFragment.mType + "_character")) {
                    selectedUid = BooMojiApplication.getInstance().getCharacterMap().get(parentFragment.mType + "_character");
                }
                if (characterLocalData.getUid().equals(selectedUid)) {
                    parentFragment.mSelectedCharacterLocalData = characterLocalData;
                    BooMojiApplication.getInstance().getCharacterMap().put(parentFragment.mType + "_character", parentFragment.mSelectedCharacterLocalData.getUid());
                    break;
                }
            }
            // The subtype load is chained here so that the selection is known before showColor
            // runs at the end of the chain.
            getSubTypeData();
        }, throwable -> {
            // A failed query is only printed, and the chain stops, so the grid and palette are not
            // filled.
            throwable.printStackTrace();
        }));
    }

    /**
     * 获取角色二级分类数据后显示
     */
    private void getSubTypeData() {
        CharacterFragment parentFragment = this;
        // Loads the visible subtypes for this type and gender on an IO thread; errors are
        // swallowed, in which case showData is not called.
        mCompositeDisposable.add(Observable.fromCallable(() -> parentFragment.mCharacterSubTypeLocalDataBox.query().equal(CharacterSubTypeLocalData_.u3dType, parentFragment.mType).equal(CharacterSubTypeLocalData_.visible,1).equal(CharacterSubTypeLocalData_.gender, parentFragment.mGender).build().find()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(characterSubTypeLocalDataList -> {
                    // Must be set before showData, because showColor, run at the end of showData,
                    // walks this list to find the selected item's colors.
                    parentFragment.mCharacterSubTypeLocalDataList = characterSubTypeLocalDataList;
                    showData();
                }, throwable -> {
                })
        );
    }

    private void showData() {
        CharacterFragment parentFragment = this;
        // Builds the grid list on an IO thread; subtypes are first reduced to one record per uid,
        // keeping the first one found.
        mCompositeDisposable.add(Observable.fromCallable(() -> {
            List<Object> items = new ArrayList<>();
            List<CharacterSubTypeLocalData> subTypeLocalDataList = parentFragment.mCharacterSubTypeLocalDataBox.query()
                    .equal(CharacterSubTypeLocalData_.u3dType, parentFragment.mType)
                    .equal(CharacterSubTypeLocalData_.visible, 1)
                    .equal(CharacterSubTypeLocalData_.gender, parentFragment.mGender).build().find();
            //按uid去重
            List<String> subTypeUids = new ArrayList<>();
            List<CharacterSubTypeLocalData> distinctSubTypes = new ArrayList<>();
            for (CharacterSubTypeLocalData subType : subTypeLocalDataList) {
                if (!subTypeUids.contains(subType.getUid())) {
                    subTypeUids.add(subType.getUid());
                    distinctSubTypes.add(subType);
                }
            }
            // With two or more distinct subtypes, each group gets a Label header followed by its
            // free items; with one subtype or none, every visible free item is listed flat with no
            // header.
            if (distinctSubTypes.size() > 1) {
                //多个二级分类时，每组前加分类标签
                for (CharacterSubTypeLocalData subType : distinctSubTypes) {
                    // The per-group query adds the visible and subtypeId filters, so items come
                    // out grouped in subtype order.
                    List<CharacterLocalData> characterLocalDatas = parentFragment.mCharacterLocalDataBox.query()
                            .equal(CharacterLocalData_.u3dType, parentFragment.mType)
                            .equal(CharacterLocalData_.gender, parentFragment.mGender)
                            .equal(CharacterLocalData_.visible, 1)
                            .equal(CharacterLocalData_.subtypeId, subType.getUid()).build().find();
                    List<String> uids = new ArrayList<>();
                    List<CharacterLocalData> distinctCharacters = new ArrayList<>();
                    // Duplicate records of the same uid are reduced to the first one found before
                    // the price filter runs.
                    for (CharacterLocalData bean : characterLocalDatas) {
                        if (!uids.contains(bean.getUid())) {
                            uids.add(bean.getUid());
                            distinctCharacters.add(bean);
                        }
                    }
                    // The header is added when the group has any item at all, even if none of its
                    // items is free.
                    if (distinctCharacters.size() > 0) {
                        Label label = new Label();
                        label.setName(subType.getName());
                        label.setUrl(subType.getIconUrl());
                        label.setColors(subType.getColors());
                        label.setSubTypeId(subType.getUid());
                        items.add(label);
                    }
                    //只显示免费的
                    for (CharacterLocalData bean : distinctCharacters) {
                        // Only items with price 0 reach the grid.
                        if (bean.getPrice() == 0) {
                            items.add(bean);
                        }
                    }
                }
            } else {
                // The flat query does not filter by subtype, so items of every subtype for this
                // type and gender appear together.
                List<CharacterLocalData> characterLocalDatas = parentFragment.mCharacterLocalDataBox.query()
                        .equal(CharacterLocalData_.u3dType, parentFragment.mType)
                        .equal(CharacterLocalData_.visible, 1)
                        .equal(CharacterLocalData_.gender, parentFragment.mGender).build().find();
                List<String> uids = new ArrayList<>();
                List<CharacterLocalData> distinctCharacters = new ArrayList<>();
                for (CharacterLocalData bean : characterLocalDatas) {
                    if (!uids.contains(bean.getUid())) {
                        uids.add(bean.getUid());
                        distinctCharacters.add(bean);
                    }
                }
                for (CharacterLocalData bean : distinctCharacters) {
                    if (bean.getPrice() == 0) {
                        items.add(bean);
                    }
                }
            }
            return items;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mList -> {
                    // The rebuilt list replaces the positions that running downloads hold, and the
                    // download guard is reset along with it.
                    parentFragment.mDownloadingMap.clear();
                    parentFragment.mList = mList;
                    Logger.d("==character== 获取 " + parentFragment.mType + " 数据成功");
                    // Four columns: items span one cell and labels span all four, so each header
                    // takes a full row.
                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            if (mList.get(position) instanceof CharacterLocalData) {
                                return 1;
                            } else {
                                return 4;
                            }
                        }
                    });
                    parentFragment.mCharacterRv.setLayoutManager(layoutManager);
                    // Items are set before the adapter is attached, and showColor runs afterwards
                    // so the palette matches the selection found by initData.
                    parentFragment.mMultiTypeAdapter.setItems(mList);
                    parentFragment.mCharacterRv.setAdapter(parentFragment.mMultiTypeAdapter);
                    parentFragment.showColor();

                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.d("==character== 获取 " + parentFragment.mType + " 数据出错");
                }));


    }

    private void showColor() {
        // The palette comes from the selected item's subtype; with no selection it comes from the
        // first subtype in the list, and an empty list hides the palette. It expects the subtype
        // list loaded by getSubTypeData.
        if (mSelectedCharacterLocalData != null) {
            CharacterSubTypeLocalData characterSubTypeLocalData = null;
            for (CharacterSubTypeLocalData bean : mCharacterSubTypeLocalDataList) {
                if (mSelectedCharacterLocalData.getSubtypeId().equals(bean.getUid())) {
                    characterSubTypeLocalData = bean;
                    break;
                }
            }
            if (characterSubTypeLocalData != null) {
                // The subtype's colors field is a JSON array parsed into HSB objects.
                showColorBanner(JSON.parseArray(characterSubTypeLocalData.getColors(), HSB.class));
            } else {
                showColorBanner(Collections.emptyList());
            }

        } else {
            if (mCharacterSubTypeLocalDataList.size() > 0) {
                showColorBanner(JSON.parseArray(mCharacterSubTypeLocalDataList.get(0).getColors(), HSB.class));
            } else {
                showColorBanner(Collections.emptyList());
            }
        }
    }

    /**
     * Chooses which swatch the binder highlights, reading "character_selected_color_" first and
     * falling back to "selected_color_". "-1,-1,-1" means no color chosen, so no swatch is
     * highlighted; "0,0,1" highlights the first swatch; any other value is matched by
     * setSelectedColor.
     */
    private void showColorBanner(List colorBeen) {
        if (colorBeen.size() > 0) {
            String string = BooMojiApplication.getLocalData().getString("character_selected_color_" + mGender + "_" + mType);;
            if (string == null || "".equals(string)){
               string = BooMojiApplication.getLocalData().getString("selected_color_" + mGender + "_" + mType);;
            }

            if (!string.equals("")) {
                if (string.equals("-1,-1,-1")) {
                    mHsbViewBinder.setSelectedPosition(-1);
                    mHsbViewBinder.setSelectedColor(string);
                    mHsbViewBinder.setShowFirst(false);
                } else if ("0,0,1".equals(string)) {
                    // The first swatch's color replaces the neutral "0,0,1" value, formatted in
                    // the same h,fraction,fraction form the palette callback saves.
                    HSB hsb = (HSB) colorBeen.get(0);
                    String currentColor = hsb.getH() + "," + (float) hsb.getS() / 100 + "," + (float) hsb.getB() / 100;
                    mHsbViewBinder.setSelectedColor(currentColor);
                    mHsbViewBinder.setShowFirst(true);
                    mHsbViewBinder.setSelectedPosition(0);
                } else {
                    setSelectedColor(colorBeen, string);
                }
            } else {
                // Reached when the lookups above returned an empty string; a "-1,-1,-1" value
                // clears the position, and any other value is handed to the binder without a
                // position.
                String selectColor = BooMojiApplication.getLocalData().getString("character_selected_color_" + mGender + "_" + mType);
                if (selectColor != null && !"".equals(selectColor)) {
                    if (selectColor.equals("-1,-1,-1")) {
                        mHsbViewBinder.setSelectedColor(selectColor);
                        mHsbViewBinder.setShowFirst(false);
                        mHsbViewBinder.setSelectedPosition(-1);
                    } else {
                        mHsbViewBinder.setSelectedColor(selectColor);
                        mHsbViewBinder.setShowFirst(false);
                    }
                } else {
                    // With no saved value, the first swatch's color becomes the selected color
                    // string, but the first position is not forced.
                    HSB hsb = (HSB) colorBeen.get(0);
                    String currentColor = hsb.getH() + "," + (float) hsb.getS() / 100 + "," + (float) hsb.getB() / 100;
                    mHsbViewBinder.setSelectedColor(currentColor);
                    mHsbViewBinder.setShowFirst(false);
                }
            }
            // Items are set and redrawn only when colors exist; in both cases the color brightness
            // bar is hidden at the end.
            mColorRv.setVisibility(View.VISIBLE);
            mColorMultiTypeAdapter.setItems(colorBeen);
            mColorMultiTypeAdapter.notifyDataSetChanged();
        } else {
            mColorRv.setVisibility(View.GONE);
        }
        mAppCompatColorSeekBar.setVisibility(View.GONE);
    }

    /**
     * Parses a saved "h,s,b" string and looks for the swatch with the same hue and saturation and
     * the closest brightness. Strict less-than keeps the earliest swatch on a tie, and a
     * brightness gap of 100 or more never matches because positionB starts at 100.
     */
    public void setSelectedColor(List<HSB> colorBeen, String color) {
        String[] split = color.split(",");
        // The hue must be an integer string, otherwise Integer.valueOf throws
        // NumberFormatException; s and b go through CharacterUtil.formatDoubleToInt before they
        // are compared with the swatch percentages.
        int h = Integer.valueOf(split[0]);
        int s = CharacterUtil.formatDoubleToInt(split[1]);
        int b = CharacterUtil.formatDoubleToInt(split[2]);
        int position = -1;
        int positionB = 100;
        for (int i = 0; i < colorBeen.size(); i++) {
            // For example, if the converted values are h=30, s=80, b=65 and swatches (30,80,60)
            // and (30,80,70) exist, both differ by 5 and the first one wins.
            if (colorBeen.get(i).getH() == h && colorBeen.get(i).getS() == s) {
                int difb = Math.abs(colorBeen.get(i).getB() - b);
                if (difb < positionB) {
                    positionB = difb;
                    position = i;
                }
            }
        }
        if (position != -1) {
            HSB hsb = colorBeen.get(position);
            String currentColor = hsb.getH() + "," + (float) hsb.getS() / 100 + "," + (float) hsb.getB() / 100;
            // Position 0 sets setShowFirst(true) and selects position 0; other matches pass
            // position -1 and rely on the selected color string. When no swatch matches, the
            // binder state is left unchanged.
            if (position == 0) {
                mHsbViewBinder.setSelectedColor(currentColor);
                mHsbViewBinder.setShowFirst(true);
                mHsbViewBinder.setSelectedPosition(0);
            } else {
                mHsbViewBinder.setSelectedColor(currentColor);
                mHsbViewBinder.setShowFirst(false);
                mHsbViewBinder.setSelectedPosition(-1);
            }

        }

    }


    /**
     * Delivered on the main thread; only the fragment whose type matches the event reloads, hiding
     * both bars first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCharacterPageChangedEvent(CharacterPageChangedEvent characterPageChangedEvent) {
        if (characterPageChangedEvent.getU3dType() == mCharacterTypeLocalData.getU3dType()) {
            mAppCompatColorSeekBar.setVisibility(View.GONE);
            mAppCompatSeekBar.setVisibility(View.GONE);
            initData();
        }
    }

    @Override
    public void onCharacterLocalDataSelected(CharacterLocalData characterLocalData) {
        // Selection is ignored until CharacterNewActivity reports the scene as loaded.
        Logger.d("==CharacterNewActivity.mIsSceneLoaded== "+ CharacterNewActivity.mIsSceneLoaded);
        if (!CharacterNewActivity.mIsSceneLoaded) return;
        mAppCompatSeekBar.setVisibility(View.GONE);
        // Picking a type 114 item saves its colors as "gradient_114_color" and resets the 102
        // color to "-1,-1,-1" in both persisted keys, removing 102's remembered color. A later 102
        // apply then uses the gradient (see the 102 check below).
        if (mType == 114) {
            BooMojiApplication.getLocalData().setString("gradient_114_color", characterLocalData.getColors());
            String string = BooMojiApplication.getLocalData().getString(Constant.SEX);
            BooMojiApplication.getLocalData().setString("selected_color_"+mGender+"_102","-1,-1,-1");
            String currentUid = BooMojiApplication.getInstance().getCharacterMap().get("102_character");
            BooMojiApplication.getInstance().getSelectedColorMap().remove(102+currentUid);
            BooMojiApplication.getLocalData().setString("character_selected_color_"+mGender+"_102","-1,-1,-1");
        }
        // The selection is recorded before the lock checks, so it stays set even when a lock check
        // returns early.
        mSelectedCharacterLocalData = characterLocalData;
        //回调外部类事件
        if (!isRegister&&characterLocalData.getLockType() != 0 && characterLocalData.getLockType() != 1) {
            if (characterLocalData.getLockType() == 2 && !PreferenceManager.getInstance().getSubPurchase()) {
                int maxFriendCount = PreferenceManager.getInstance().getMaxFriendCount();
                //判断是否看广告解锁
                if (characterLocalData.getLockStatus() > maxFriendCount && !PreferenceManager.getInstance().getPropLookAdv(characterLocalData.getUid())) {
                    lockStateCallBack.onClickLock(characterLocalData.getUid(), 2);
                    return;
                }

            } else if (characterLocalData.getLockType() == 3 && !PreferenceManager.getInstance().getSubPurchase()) {
                if (!PreferenceManager.getInstance().getPropLookAdv(characterLocalData.getUid())) {
                    lockStateCallBack.onClickLock(characterLocalData.getUid(), 3);
                    return;
                }
            } else if (characterLocalData.getLockType() == 4 && !PreferenceManager.getInstance().getSubPurchase()) {
                lockStateCallBack.onClickLock(characterLocalData.getUid(), 4);
                return;
            }
        }

        // The "<type>_character" entry written here is what initData reads back to restore the
        // selection.
        BooMojiApplication.getInstance().getCharacterMap().put(characterLocalData.getU3dType() + "_character", characterLocalData.getUid());
        mMultiTypeAdapter.notifyDataSetChanged();
        showColor();
        String colorBeenColors = characterLocalData.getColors();
        //显示Seekbar亮度调节
        if (colorBeenColors != null) {
            List colorBeen = JSON.parseArray(colorBeenColors, HSB.class);
            if (colorBeen.size() > 0) {
                boolean need = true;
                Iterator iterator = colorBeen.iterator();
                while (iterator.hasNext()) {
                    if (((HSB) iterator.next()).getWb() != 0) {
                        continue;
                    } else {
                        need = false;
                    }
                }
                if (need) {
                    mAppCompatColorSeekBar.setVisibility(View.VISIBLE);
                    initSeekbar(mAppCompatColorSeekBar, (HSB) colorBeen.get(0));
                } else {
                    mAppCompatSeekBar.setVisibility(View.GONE);
                }
            } else {
                mAppCompatSeekBar.setVisibility(View.GONE);
            }
        } else {
            mAppCompatSeekBar.setVisibility(View.GONE);
        }

        ChangeFeature.Feature feature = new ChangeFeature.Feature();
        // Name, path and version are copied only when present, so the Feature keeps its defaults
        // for missing fields.
        feature.setType(String.valueOf(characterLocalData.getU3dType()));
        if (characterLocalData.getResName() != null)
            feature.setName(characterLocalData.getResName());
        if (characterLocalData.getLocalBundlePath() != null)
            feature.setPath(characterLocalData.getLocalBundlePath());
        if (characterLocalData.getResVersion() != null)
            feature.setVersion(characterLocalData.getResVersion());
        ChangeFeature changeFeature = new ChangeFeature();
        // Items whose colors are exactly "[]" take their color from the palette; items with their
        // own colors send those colors at midpoint brightness; a null or empty colors value leaves
        // colors empty, so no color is set on the feature.
        String colorsBefore = characterLocalData.getColors();
        String colors = "";
        if ("[]".equals(colorsBefore)) {
            CharacterSubTypeLocalData subTypeLocalData = null;
            if (mCharacterSubTypeLocalDataList != null) {
                for (CharacterSubTypeLocalData characterSubTypeLocalData : mCharacterSubTypeLocalDataList) {
                    if (mSelectedCharacterLocalData.getSubtypeId().equals(characterSubTypeLocalData.getUid())) {
                        subTypeLocalData = characterSubTypeLocalData;
                        break;
                    }
                }
            }
            // Uses the binder's selected color; unless it is "-1,-1,-1", the brightness is
            // adjusted by the saved progress for this item. Without a binder selection the
            // persisted "selected_color_" value is used, and an empty result falls back to
            // "HSB(0,0,1)".
            if (subTypeLocalData != null && !subTypeLocalData.getColors().equals("[]")) {
                if (mHsbViewBinder.getSelectedColor() != null) {
                    String selectedColor = mHsbViewBinder.getSelectedColor();
                    colors = selectedColor;
                    if (!selectedColor.equals("-1,-1,-1") && BooMojiApplication.getInstance().getSelectedColorMap().containsKey(mType + mSelectedCharacterLocalData.getUid())) {
                        String colorHsb;
                        // The binder's selected HSB JSON is preferred so the progress key, type
                        // plus uid plus color JSON, matches the key initSeekbar stored.
                        if (mHsbViewBinder.getSelectedHSB() != null) {
                            colorHsb = JSON.toJSONString(mHsbViewBinder.getSelectedHSB());
                        } else {
                            colorHsb = BooMojiApplication.getInstance().getSelectedColorMap().get(mType + mSelectedCharacterLocalData.getUid());
                        }
                        int progress = (BooMojiApplication.getInstance().getProgressMap().get(mType + mSelectedCharacterLocalData.getUid() + colorHsb) != null ? BooMojiApplication.getInstance().getProgressMap().get(mType + mSelectedCharacterLocalData.getUid() + colorHsb) : 50);
                        HSB hsb = JSON.parseObject(colorHsb, HSB.class);
                        // Same brightness formula as the palette callback: at progress 50 the
                        // value before scaling is just B.
                        int b = CharacterUtil.formatDoubleToInt(String.valueOf((hsb.getB() - hsb.getWb() + hsb.getWb() * 2 / 100d * progress) / 100));
                        hsb.setB(b);
                        colors = hsb.getH() + "," + (float) hsb.getS() / 100 + "," + (float) hsb.getB() / 100;
                    }
                } else {
                    colors = BooMojiApplication.getLocalData().getString("selected_color_" + mGender + "_" + mType);
                }
                if (colors != null && !"".equals(colors)) {
                    colors = "HSB(" + colors + ")";
                } else {
                    colors = "HSB(0,0,1)";
                }
            } else {
                colors = "HSB(0,0,1)";
            }
        } else if (colorsBefore != null && colorsBefore.length() > 0) {
            // Each entry becomes "HSB(h,s/100,b')", where b' is b - wb + wb*2/100*50, which equals
            // b before the divide by 100 and formatDoubleToInt. For example s "80" gives 0.8, and
            // the entries are joined with commas.
            try {
                JSONArray colorsJSONArray = new JSONArray(colorsBefore);
                for (int i = 0; i < colorsJSONArray.length(); i++) {
                    JSONObject colorsJSONArrayJSONObject = new JSONObject();
                    JSONObject jsonObject = colorsJSONArray.getJSONObject(i);
                    float s = Integer.valueOf(jsonObject.getString("s")).intValue() / 100f;
                    float b = Float.valueOf(jsonObject.getString("b"));
                    int wb = Integer.valueOf(jsonObject.getString("wb")).intValue();
                    b = CharacterUtil.formatDoubleToInt(String.valueOf((b - wb + wb * 2 / 100d * 50) / 100)) / 100f;
                    colors += "HSB(" + jsonObject.getString("h") + "," + s + "," + b + ")" + ",";
                    Logger.d("==colors== 滑动开始之前 " + colors);
                }
                if (colors.length() > 0) {
                    // Drops the trailing comma left by the loop.
                    colors = colors.substring(0, colors.length() - 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (colors != null && colors.length() > 0) {
            Logger.d("hsbcolor charactercolor=" + colors);
            // A 102 item with the "no color" marker is sent the saved 114 gradient instead, as
            // several HSB entries joined by commas.
            if (mType == 102 && colors.equals("HSB(-1,-1,-1)")) {
                String gradientColor = BooMojiApplication.getLocalData().getString("gradient_114_color");
                Logger.d("hsbcolor colors=" + colors);
                if (!"".equals(gradientColor)) {
                    List colorBeen = JSON.parseArray(gradientColor, HSB.class);
                    if (colorBeen.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        Iterator iterator = colorBeen.iterator();
                        while (iterator.hasNext()) {
                            HSB hsb = (HSB) iterator.next();
                            stringBuilder.append("HSB(" + hsb.getH() + "," + (float) hsb.getS() / 100 + "," + (float) hsb.getB() / 100 + "),");
                        }
                        String s = stringBuilder.toString();
                        colors = s.substring(0, s.length() - 1);
                    }
                }
            }
            feature.setColor(colors);
        }
        // With registration active, or lock type 0, the right view is shown and the feature
        // applied. Lock type 1 does nothing. For non-subscribers, type 2 and type 3 re-run their
        // checks and either call the lock callback or apply. Type 4 opens the subscription screen.
        // Every other case applies the feature without showing the right view.
        if (isRegister) {
            ((CharacterNewActivity) getActivity()).showRightView();
            changeFeature.ChangeFeature(feature);
        } else if (characterLocalData.getLockType() == 0) {
            ((CharacterNewActivity) getActivity()).showRightView();
            changeFeature.ChangeFeature(feature);
        } else if (characterLocalData.getLockType() == 1) {
        } else if (characterLocalData.getLockType() == 2 && !PreferenceManager.getInstance().getSubPurchase()) {
            int maxFriendCount = PreferenceManager.getInstance().getMaxFriendCount();
            //判断是否看广告解锁
            if (characterLocalData.getLockStatus() > maxFriendCount && !PreferenceManager.getInstance().getPropLookAdv(characterLocalData.getUid())) {
                lockStateCallBack.onClickLock(characterLocalData.getUid(), 2);
            } else {
                ((CharacterNewActivity) getActivity()).showRightView();
                changeFeature.ChangeFeature(feature);
            }
        } else if (characterLocalData.getLockType() == 3 && !PreferenceManager.getInstance().getPropLookAdv(characterLocalData.getUid()) && !PreferenceManager.getInstance().getSubPurchase()) {
            lockStateCallBack.onClickLock(characterLocalData.getUid(), 3);
        } else if (characterLocalData.getLockType() == 4 && !PreferenceManager.getInstance().getSubPurchase()) {
            //开通提示付费接口
            Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
            intent.putExtra("is_register", false);
            if (from.equals("com.telmetia.boomoji.character.TYPE_ONE")){
                intent.putExtra("subscribe_from", 17);
            }else {
                intent.putExtra("subscribe_from", 2);
            }
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_normal);
        } else {
            changeFeature.ChangeFeature(feature);
        }


    }


    //Seekbar  亮度处理
    private void initSeekbar(AppCompatSeekBar appCompatSeekBar, HSB colorBean) {
        // Records the color under type plus uid in the selected-color map and seeds the progress
        // map from the persisted int for type plus uid plus color JSON, treating -1 as no stored
        // value and defaulting to 50.
        if (mSelectedCharacterLocalData != null) {
            BooMojiApplication.getInstance().getSelectedColorMap().put(mType+mSelectedCharacterLocalData.getUid(), JSON.toJSONString(colorBean));
            if (!BooMojiApplication.getInstance().getProgressMap().containsKey(mType+mSelectedCharacterLocalData.getUid() + JSON.toJSONString(colorBean))) {
                int progress = BooMojiApplication.getLocalData().getInt(mType+mSelectedCharacterLocalData.getUid() + JSON.toJSONString(colorBean));
                if (progress != -1) {
                    BooMojiApplication.getInstance().getProgressMap().put(mType +mSelectedCharacterLocalData.getUid() + JSON.toJSONString(colorBean), progress);
                } else {
                    BooMojiApplication.getInstance().getProgressMap().put(mType +mSelectedCharacterLocalData.getUid() + JSON.toJSONString(colorBean), 50);
                }
            }
        }

        // The listener is removed before setProgress so the programmatic change does not fire
        // onProgressChanged and resend the color.
        appCompatSeekBar.setOnSeekBarChangeListener(null);
        // Dragging changes only this copy, so colorBean and its JSON, which forms the progress
        // key, stay fixed.
        HSB cloneColor = new HSB();
        cloneColor.setB(colorBean.getB());
        cloneColor.setH(colorBean.getH());
        cloneColor.setS(colorBean.getS());
        cloneColor.setWb(colorBean.getWb());
        cloneColor.setUid(colorBean.getUid());

        // The thumb shows the base color, and the track is a left-to-right gradient from B-wb to
        // B+wb; for B=60 and wb=20 that runs from 40% to 80% brightness, with S and B passed to
        // HSVToColor as fractions.
        int color = Color.HSVToColor(new float[]{cloneColor.getH(), (float) cloneColor.getS() * 0.01f, (float) cloneColor.getB() * 0.01f});
        int bStart = cloneColor.getB() - cloneColor.getWb();
        int bEnd = cloneColor.getB() + cloneColor.getWb();

        int colorStart = Color.HSVToColor(new float[]{cloneColor.getH(), (float) cloneColor.getS() * 0.01f, (float) bStart * 0.01f});
        int colorEnd = Color.HSVToColor(new float[]{cloneColor.getH(), (float) cloneColor.getS() * 0.01f, (float) bEnd * 0.01f});

        // Both casts require the layout to give the bar a GradientDrawable thumb and progress
        // drawable; any other drawable type throws ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) appCompatSeekBar.getThumb();
        gradientDrawable.setColor(color);
        appCompatSeekBar.setThumb(gradientDrawable);
        GradientDrawable pGradientDrawable = (GradientDrawable) appCompatSeekBar.getProgressDrawable();
        pGradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        pGradientDrawable.setColors(new int[]{colorStart, colorEnd});
        if (mSelectedCharacterLocalData == null) {
            appCompatSeekBar.setProgress(50);
        } else {
            if (BooMojiApplication.getInstance().getProgressMap().containsKey(mType+mSelectedCharacterLocalData.getUid() + JSON.toJSONString(colorBean))) {
                appCompatSeekBar.setProgress(BooMojiApplication.getInstance().getProgressMap().get(mType+mSelectedCharacterLocalData.getUid() + JSON.toJSONString(colorBean)));
            } else {
                int progress = BooMojiApplication.getLocalData().getInt(mType+mSelectedCharacterLocalData.getUid() + JSON.toJSONString(colorBean));
                if (progress == -1) {
                    appCompatSeekBar.setProgress(50);
                } else {
                    appCompatSeekBar.setProgress(progress);
                }
            }
        }
        // Each progress change saves the progress under the original color's key and sends the
        // adjusted color to the scene.
        appCompatSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger.d("==progress== " + progress + " hsb=" + JSON.toJSONString(colorBean));
                if (mSelectedCharacterLocalData != null) {
                    BooMojiApplication.getInstance().getProgressMap().put(mType+mSelectedCharacterLocalData.getUid() + JSON.toJSONString(colorBean), progress);
                }
                // newB = bStart + wb*2/100*progress, truncated by the int cast; for bStart 40, wb
                // 20 and progress 75 it gives 40 + 0.4*75 = 70.
                int newB = (int) (bStart + (cloneColor.getWb() * 2 / 100d) * progress);
                cloneColor.setB(newB);
                Logger.d("==colors== 滑动开始 " + JSON.toJSONString(cloneColor));
                setColorNew(cloneColor);
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    @Override
    public void onDonwload(CharacterLocalDataViewBinder.ViewHolder holder, CharacterLocalData characterLocalData, int itemNum) {
        // Without a network connection a toast is shown and nothing starts; with a bundle path
        // whose file still exists, nothing is downloaded.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showNoNetworkToast(getActivity(), getResources().getString(R.string.s_common_network_disconnected));
            return;
        }
        String localBundlePath = characterLocalData.getLocalBundlePath();
        if (localBundlePath == null) {
            startToDownload(holder, characterLocalData, itemNum);
        } else {
            File file = new File(localBundlePath);
            if (!file.exists()) {
                startToDownload(holder, characterLocalData, itemNum);
            }
        }

    }

    private void startToDownload(CharacterLocalDataViewBinder.ViewHolder holder, CharacterLocalData characterLocalData, int position) {
        Logger.d("==download== 开始下载");
        // The fragment's guard stops a second download of the same uid; the application map marks
        // the uid "1" while it downloads, "-1" after a failure, and removes it on success or
        // disposal.
        if (mDownloadingMap.get(characterLocalData.getUid()) != null) {
            Logger.d("==download== 已经在下载中");
            return;
        }
        BooMojiApplication.getInstance().getDownloadingMap().put(characterLocalData.getUid(), String.valueOf(1));
        mDownloadingMap.put(characterLocalData.getUid(), characterLocalData.getUid());
        // The Handler uses the looper of the thread calling startToDownload, so the progress
        // messages sent from the IO thread are handled there.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    characterLocalData.setDownloadStatus(1);
                    characterLocalData.setProgress(msg.arg1);
                    mList.set(position, characterLocalData);
                    // The holder may have been rebound to another item, so its views change only
                    // while its tag is still a key in mDownloadingMap.
                    if (holder.itemView.getTag() != null&&mDownloadingMap.containsKey(holder.itemView.getTag())) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.selectedAciv.setVisibility(View.GONE);
                        holder.progressBar.setProgress(msg.arg1);
                    }
                }
                return false;
            }
        });
        CharacterFragment parentFragment = this;
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<CharacterLocalData>) emitter -> {
            BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
            // The type object's gender must be non-empty, but the file name is built from mGender.
            String sex = parentFragment.mCharacterTypeLocalData.getGender();
            // Here the observable ends with an error, so the uid is marked as failed.
            if (sex == null || "".equals(sex)) {
                Logger.d("==character== 下载文件出错 ，性别不详");
                emitter.onError(new IllegalArgumentException("下载失败"));
                return;
            }
            // The remote file name is "<resName>_<resVersion>_<gender>_android"; the zip is saved
            // under the character bundle path and unzipped into its "unzip/" folder.
            String fileName = characterLocalData.getResName() + "_" + characterLocalData.getResVersion() + "_" + parentFragment.mGender + "_android";
            String url = "https://assets.example/srcfile/" + fileName;
            String characterBundlePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterBundlePath();
            Logger.d("==character== 下载的url=" + url);
            String zipPath = boomojiDownloadUtil.downloadAddedZipWithSuffix(url, characterBundlePath, progress -> {
                Logger.d("==character== 进度更新");
                Message message = handler.obtainMessage();
                message.arg1 = (int) progress;
                message.what = 1;
                handler.sendMessage(message);
            });
            // A null path, a missing file, a zero-length file (which is deleted) or a failed unzip
            // each end the observable with an error.
            if (zipPath != null) {
                File file = new File(zipPath);
                if (file.exists()) {
                    if (file.length() == 0) {
                        //这个文件被清零了
                        file.delete();
                        emitter.onError(new IllegalArgumentException("下载失败"));
                    } else {
                        // The record is read again from the box so the zip and bundle paths are
                        // saved on the stored entity; a matching visible store record receives the
                        // same paths.
                        CharacterLocalData fromDB = (CharacterLocalData) parentFragment.mCharacterLocalDataBox.query().equal(CharacterLocalData_.uid, characterLocalData.getUid()).equal(CharacterLocalData_.u3dType, characterLocalData.getU3dType()).equal(CharacterLocalData_.gender, parentFragment.mGender).build().findFirst();
                        String unzipFolder = characterBundlePath + "unzip/";
                        String localBundlePath = boomojiDownloadUtil.unzipFile(zipPath, unzipFolder);
                        if (localBundlePath != null) {
                            fromDB.setLocalZipPath(zipPath);
                            fromDB.setLocalBundlePath(localBundlePath);
                            parentFragment.mCharacterLocalDataBox.put(fromDB);
                            StoreLocalData storeLocalData = parentFragment.mStoreLocalDataBox.query().equal(StoreLocalData_.uid, characterLocalData.getUid()).equal(StoreLocalData_.u3dType, parentFragment.mType).equal(StoreLocalData_.visible,1).equal(StoreLocalData_.gender, parentFragment.mGender).build().findFirst();
                            if (storeLocalData != null) {
                                storeLocalData.setLocalZipPath(zipPath);
                                storeLocalData.setLocalBundlePath(localBundlePath);
                                parentFragment.mStoreLocalDataBox.put(storeLocalData);
                            }
                            emitter.onNext(fromDB);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new IllegalArgumentException("解压失败"));
                        }
                    }
                } else {
                    emitter.onError(new IllegalArgumentException("下载失败"));
                }
            } else {
                emitter.onError(new IllegalArgumentException("下载失败"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> BooMojiApplication.getInstance().getDownloadingMap().remove(characterLocalData.getUid()))
                .subscribe(downloadedCharacterLocalData -> {
                    // On success the stored record replaces the list entry at its position with
                    // status 0 and progress 100.
                    mDownloadingMap.remove(characterLocalData.getUid());
                    Logger.d("==character== 下载成功");
                    BooMojiApplication.getInstance().getDownloadingMap().remove(characterLocalData.getUid());
                    downloadedCharacterLocalData.setDownloadStatus(0);
                    downloadedCharacterLocalData.setProgress(100);
                    mList.set(position, downloadedCharacterLocalData);
                    mMultiTypeAdapter.notifyDataSetChanged();
                }, throwable -> {
                    // On failure the item is marked with status -1 and progress 0, and the
                    // application map records "-1" for the uid.
                    mDownloadingMap.remove(characterLocalData.getUid());
                    Logger.d("==character== 下载失败");
                    throwable.printStackTrace();
                    characterLocalData.setDownloadStatus(-1);
                    characterLocalData.setProgress(0);
                    BooMojiApplication.getInstance().getDownloadingMap().put(characterLocalData.getUid(), String.valueOf(-1));
                    mList.set(position, characterLocalData);
                    mMultiTypeAdapter.notifyDataSetChanged();
                }));
    }

    @Override
    public void onDestroy() {

        // Clearing disposes running queries and downloads, which triggers the download's
        // doOnDispose cleanup.
        mCompositeDisposable.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Implemented by the host, which is told the uid and the lock type (2, 3 or 4) that stopped
     * the selection.
     */
    public interface LockStateCallBack {
        void onClickLock(String skinId,   int type);
    }

    public void setLockStateCallBack(LockStateCallBack lockStateCallBack) {
        this.lockStateCallBack = lockStateCallBack;
    }

    public void notifyDataSetChanged() {
        // Lets the host redraw the grid; the null check covers calls made before onCreateView has
        // built the adapter.
        if (null != mMultiTypeAdapter) {
            mMultiTypeAdapter.notifyDataSetChanged();
        }
    }
}
