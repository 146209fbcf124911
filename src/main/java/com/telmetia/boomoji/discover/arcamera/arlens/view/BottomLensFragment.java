package com.telmetia.boomoji.discover.arcamera.arlens.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.lens;
import com.telmetia.boomoji.discover.arcamera.arlens.controller.BottomLensMenuAdapter;
import com.telmetia.boomoji.discover.arcamera.arlens.server.StoreLensDelegate;
import com.telmetia.boomoji.discover.arcamera.arlens.videoview.NewRecordButton;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.subscription.SubscriptionActivity;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The lens camera's controls, a View laid over the Unity camera: close, camera switch and the
 * double-frame hint at the top; at the bottom the lens bar (lens types over the lenses of the
 * chosen type), the filter bar and the shutter (tap for a photo, hold to record). A chosen lens
 * goes through its lock (Boo for islock 1, the subscription for islock 4) and, when its bundle
 * is not on disk yet, its download, before the host hears it in onClick.
 */
public class BottomLensFragment extends RelativeLayout {

    private static final String TAG = "BottomLensFragment";
    private static final String DOUBLE_FRAME = "doubleframe";
    /**
     * The lens list version asked of the server, as the home screen asks it.
     */
    private static final int LENS_VERSION = 3;

    MyRecyclerView rvTab;
    MyRecyclerView rvMenu;
    RelativeLayout rvMenulay;
    ImageButton btnLens;
    NewRecordButton rbRecorder;
    RelativeLayout rvBomlay;
    RelativeLayout rvLay;
    RelativeLayout bottomRcy;
    ImageButton btnArCancel;
    MyRecyclerView rvFilter;
    RelativeLayout rlfilter;
    ImageButton btnfilter;
    RelativeLayout rlfilterRecycler;
    ImageButton btnarcamerachange;
    TextView tvdoublets;

    private final Activity mContext;
    private final String mLensType;
    private final int mCameraType;
    private final boolean isFriendsHomeInto;
    /**
     * Position in the lens bar of the selected lens; a position past the bar (999) means none.
     */
    private int mSelPosition;
    private IBottomLensFragmentListener mListener;
    private final BottomLensMenuAdapter mMenuAdapter = new BottomLensMenuAdapter();
    private final NameAdapter mTabAdapter = new NameAdapter();
    private final NameAdapter mFilterAdapter = new NameAdapter();
    private List<lens> mLenses = new ArrayList<>();
    private final List<lens> mShown = new ArrayList<>();
    private final List<String> mTypes = new ArrayList<>();
    /**
     * The lens whose download was started by a tap; it is selected when its bundle arrives.
     */
    private String mPendingLensId;

    private final BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            lensDownloaded(intent.getStringExtra(StoreLensDelegate.EXTRA_LENID), intent.getStringExtra(StoreLensDelegate.EXTRA_PATH));
        }
    };

    public interface IBottomLensFragmentListener {
        void showMask(boolean bShow);

        void closeViewPageMove(Boolean bol);

        void onClick(String id, String name, lens lensdata, String type);

        void back();

        void recordBtnClick();

        void recordBtnMinClick();

        void recordBtnLongClickStart();

        void recordBtnLongClickFinish();

        void musicController();
    }

    public BottomLensFragment(Activity context, String lensType, int selPosition, int cameraType, boolean isFriendsHomeInto) {
        super(context);
        mContext = context;
        mLensType = lensType;
        mSelPosition = selPosition;
        mCameraType = cameraType;
        this.isFriendsHomeInto = isFriendsHomeInto;
        View view = View.inflate(context, R.layout.fragment_bottom_lens, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        initView();
        LocalBroadcastManager.getInstance(context).registerReceiver(mDownloadReceiver,
                new IntentFilter(StoreLensDelegate.ACTION_LENS_DOWNLOADED));
        RefreshData();
        // Nothing kept yet (the home screen has not fetched the lenses): fetch them now.
        if (mLenses.isEmpty()) {
            StoreLensDelegate.instance(context).fetchDatas(LENS_VERSION, new StoreLensDelegate.Callback() {
                @Override
                public void complete() {
                    RefreshData();
                }

                @Override
                public void error(String msg) {
                    LogUtil.e(TAG, "lens list: " + msg);
                }
            });
        }
    }

    private boolean isDoubleFrame() {
        return DOUBLE_FRAME.equalsIgnoreCase(mLensType);
    }

    private void initView() {
        rvMenu.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvMenu.setAdapter(mMenuAdapter);
        mMenuAdapter.setOnItemClickListener(new BottomLensMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(lens Item, int position, View view) {
                onLensClick(Item);
            }

            @Override
            public void selView(ImageView sdvsel) {
                // The selected lens shows its mark; nothing more to do here.
            }
        });
        rvTab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvTab.setAdapter(mTabAdapter);
        mTabAdapter.mOnPick = new NameAdapter.OnPick() {
            @Override
            public void onPick(int position) {
                showType(position);
            }
        };
        rvFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvFilter.setAdapter(mFilterAdapter);
        mFilterAdapter.setNames(java.util.Arrays.asList(getResources().getStringArray(R.array.lens_filters)), 0);
        mFilterAdapter.mOnPick = new NameAdapter.OnPick() {
            @Override
            public void onPick(int position) {
                setFilter(position);
            }
        };
        rvMenulay.setVisibility(View.GONE);
        rlfilterRecycler.setVisibility(View.GONE);
        tvdoublets.setVisibility(isDoubleFrame() ? View.VISIBLE : View.GONE);

        btnfilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = rlfilterRecycler.getVisibility() != View.VISIBLE;
                rvMenulay.setVisibility(View.GONE);
                rlfilterRecycler.setVisibility(show ? View.VISIBLE : View.GONE);
                if (mListener != null) {
                    mListener.closeViewPageMove(show);
                }
            }
        });
        btnarcamerachange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleFrame()) {
                    unityclass.getMunityclass().SwitchCameraDouble();
                } else {
                    unityclass.getMunityclass().SwitchCamera();
                }
            }
        });
        rbRecorder.setOnClickListener(new NewRecordButton.OnClickListener() {
            @Override
            public void onClick() {
                if (mListener != null) {
                    mListener.recordBtnClick();
                }
            }
        });
        rbRecorder.setOnLongClickListener(new NewRecordButton.OnLongClickListener() {
            @Override
            public void onLongClick() {
                CloseView();
            }

            @Override
            public void onNoMinRecord(int time) {
                if (mListener != null) {
                    mListener.recordBtnMinClick();
                }
            }

            @Override
            public void onRecorStartListener() {
                if (mListener != null) {
                    mListener.recordBtnLongClickStart();
                }
            }

            @Override
            public void onRecordFinishedListener() {
                if (mListener != null) {
                    mListener.recordBtnLongClickFinish();
                }
            }
        });
    }

    public void addBackChangeListener(IBottomLensFragmentListener listener) {
        mListener = listener;
    }

    /**
     * The lens button opens or closes the lens bar.
     */
    public void onViewClicked() {
        boolean show = rvMenulay.getVisibility() != View.VISIBLE;
        rlfilterRecycler.setVisibility(View.GONE);
        rvMenulay.setVisibility(show ? View.VISIBLE : View.GONE);
        if (mListener != null) {
            mListener.closeViewPageMove(show);
        }
    }

    /**
     * The close button leaves the camera.
     */
    public void onViewClicked(View view) {
        if (mListener != null) {
            mListener.back();
        }
    }

    /**
     * Reads the kept lenses again and shows the lens types, keeping the chosen type when it is
     * still there.
     */
    public void RefreshData() {
        String type = mTabAdapter.mSelected < mTypes.size() ? mTypes.get(mTabAdapter.mSelected) : null;
        mLenses = StoreLensDelegate.instance(mContext).getLenses();
        mTypes.clear();
        for (lens l : mLenses) {
            if (l.type != null && l.type.length() > 0 && !mTypes.contains(l.type)) {
                mTypes.add(l.type);
            }
        }
        int tab = type != null && mTypes.contains(type) ? mTypes.indexOf(type) : 0;
        mTabAdapter.setNames(mTypes, tab);
        showType(tab);
    }

    /**
     * Shows the close entry and the lenses of the type at that position of the types (all
     * lenses when there are no types).
     */
    private void showType(int position) {
        mTabAdapter.setSelected(position);
        mShown.clear();
        for (lens l : mLenses) {
            if (l.lenid.length() == 0 || mTypes.isEmpty() || mTypes.get(position).equals(l.type)) {
                mShown.add(l);
            }
        }
        mMenuAdapter.setList(mShown);
    }

    /**
     * A tap on a lens: the close entry clears the lens; a lens locked for Boo (islock 1 before Boo
     * is activated) shows the lock dialog; a lens of the subscription (islock 4 without it) opens
     * the subscription screen; a lens whose bundle is not on disk starts its download and is
     * chosen when it arrives; any other lens is chosen at once.
     */
    private void onLensClick(lens item) {
        if (item.lenid.length() == 0) {
            select(item);
            return;
        }
        if (item.islock == 1 && !BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO)) {
            LockClickDialogFragment.newInstance().show(mContext.getFragmentManager(), "LockClickDialogFragment");
            return;
        }
        if (item.islock == 4 && !PreferenceManager.getInstance().getSubPurchase()) {
            Intent intent = new Intent(mContext, SubscriptionActivity.class);
            intent.putExtra("subscribe_from", isFriendsHomeInto ? 16 : 4);
            mContext.startActivity(intent);
            mContext.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_normal);
            return;
        }
        if (item.isload) {
            return;
        }
        if (item.isdownload != 1) {
            item.isload = true;
            mPendingLensId = item.lenid;
            mMenuAdapter.setList(mShown);
            if (mListener != null) {
                mListener.showMask(true);
            }
            StoreLensDelegate.instance(mContext).downloadLens(item);
            return;
        }
        select(item);
    }

    /**
     * Marks the lens as the selected one and hands it to the host with its bundle path as the
     * name (the close entry: no lens, empty path).
     */
    private void select(lens item) {
        for (lens l : mLenses) {
            l.issel = -1;
        }
        mSelPosition = mShown.indexOf(item);
        item.issel = mSelPosition;
        mMenuAdapter.setList(mShown);
        if (mListener != null) {
            mListener.onClick(item.lenid, item.localpath, item.lenid.length() == 0 ? null : item, item.type);
        }
    }

    private void lensDownloaded(String lenid, String path) {
        for (lens l : mLenses) {
            if (!l.lenid.equals(lenid)) {
                continue;
            }
            l.isload = false;
            if (path != null) {
                l.isdownload = 1;
                l.localpath = path;
            } else {
                l.isdownload = 2;
                ToastUtil.showFailToast(mContext, mContext.getString(R.string.s_lens_download_failed));
            }
            if (lenid.equals(mPendingLensId)) {
                mPendingLensId = null;
                if (mListener != null) {
                    mListener.showMask(false);
                }
                if (path != null) {
                    select(l);
                    return;
                }
            }
            mMenuAdapter.setList(mShown);
            return;
        }
    }

    /**
     * The filter at that position of the filter bar; the first one is no filter.
     */
    private void setFilter(int position) {
        mFilterAdapter.setSelected(position);
        String effect = position == 0 ? "" : mFilterAdapter.mNames.get(position);
        if (isDoubleFrame()) {
            unityclass.getMunityclass().DoubleAddEffectWithName(effect);
        } else {
            unityclass.getMunityclass().AddEffectWithName(effect);
        }
    }

    public void cancelFilter() {
        setFilter(0);
    }

    /**
     * The AR camera (type 1, one frame) starts its tracking; the memoji camera needs nothing.
     */
    public void setCamera() {
        if (mCameraType == 1 && !isDoubleFrame()) {
            unityclass.getMunityclass().openArcamera();
        }
    }

    public void initRbBtn() {
        rbRecorder.setInit();
    }

    public void cancelSelLens() {
        for (lens l : mLenses) {
            l.issel = -1;
        }
        mSelPosition = 999;
        mMenuAdapter.setList(mShown);
    }

    /**
     * Back on the screen: the locks are drawn again (Boo or the subscription may have come).
     */
    public void resume() {
        mMenuAdapter.notifyDataSetChanged();
    }

    public void showCameraBtnView() {
        btnLens.setVisibility(View.VISIBLE);
        btnfilter.setVisibility(View.VISIBLE);
        btnArCancel.setVisibility(View.VISIBLE);
        btnarcamerachange.setVisibility(View.VISIBLE);
    }

    /**
     * While a photo or video is taken only the shutter stays.
     */
    public void hideCameraBtnView() {
        CloseView();
        btnLens.setVisibility(View.INVISIBLE);
        btnfilter.setVisibility(View.INVISIBLE);
        btnArCancel.setVisibility(View.INVISIBLE);
        btnarcamerachange.setVisibility(View.INVISIBLE);
    }

    public void CloseView() {
        rvMenulay.setVisibility(View.GONE);
        rlfilterRecycler.setVisibility(View.GONE);
        if (mListener != null) {
            mListener.closeViewPageMove(false);
        }
    }

    public void UnregisterReceiver() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mDownloadReceiver);
    }

    /**
     * A row of names (the lens types, the filters) with one of them chosen.
     */
    static class NameAdapter extends RecyclerView.Adapter<NameAdapter.Holder> {
        interface OnPick {
            void onPick(int position);
        }

        final List<String> mNames = new ArrayList<>();
        int mSelected;
        OnPick mOnPick;

        void setNames(List<String> names, int selected) {
            mNames.clear();
            mNames.addAll(names);
            setSelected(selected);
        }

        void setSelected(int selected) {
            mSelected = selected;
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lens_name, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            holder.name.setText(mNames.get(position));
            holder.name.setSelected(position == mSelected);
            holder.name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPick != null) {
                        mOnPick.onPick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mNames.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView name;

            Holder(TextView view) {
                super(view);
                name = view;
            }
        }
    }
}
