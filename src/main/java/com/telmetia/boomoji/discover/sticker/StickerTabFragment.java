/*
 * A grid tab that keeps its own copy of its stickers, refreshes single cells when GIFs are made
 * elsewhere, and routes taps. The host fills the list through setStickerModels, possibly before
 * the view exists. onCreateView then builds a three-column grid over that same list and registers
 * for GifEvent, which onDestroyView undoes. StickerItemViewBinder calls back into onStickItemClick
 * with its own lock verdict, and this class puts the subscription check in front of that verdict.
 */
package com.telmetia.boomoji.discover.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.discovertab.DiscoverStickerViewBinder;
import com.telmetia.boomoji.discover.sticker.event.GifEvent;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.share.ShareStickerActivity;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.fragment.BaseFragment;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.subscription.SubscriptionActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of the sticker screen: the stickers of one type in a grid. A tap shares the sticker
 * (ShareStickerActivity gets it under VIRFILM_SELECTION_FRIEND), shows the lock dialog for a locked
 * one, or opens the paywall for a subscription sticker while none is bought.
 */
public class StickerTabFragment extends BaseFragment implements DiscoverStickerViewBinder.StickerClickListener {

    /**
     * Extra key of the sticker handed to the share screen.
     */
    public static final String VIRFILM_SELECTION_FRIEND = "virfilm_selection_friend";
    /**
     * Bundle key under which newInstance stores the type name.
     */
    private static final String ARG_TYPE = "sticker_type";

    /**
     * Keeps one identity for the fragment's whole life, because the adapter is built on this very
     * list.
     */
    private final List<StickerModel> mStickerModels = new ArrayList<>();
    private MultiTypeAdapter mAdapter;

    public static StickerTabFragment newInstance(String type) {
        StickerTabFragment fragment = new StickerTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The stickers this tab shows, from the host's list.
     */
    public void setStickerModels(List<StickerModel> stickerModels) {
        // Cleared and refilled in place rather than replaced, so an adapter already built on the
        // list sees the change. Before onCreateView there is no adapter, and the list simply waits
        // for it.
        mStickerModels.clear();
        mStickerModels.addAll(stickerModels);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_tab, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.sticker_tab_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new MultiTypeAdapter(mStickerModels);
        mAdapter.register(StickerModel.class, new StickerItemViewBinder(this));
        recyclerView.setAdapter(mAdapter);
        // Registered here and unregistered in onDestroyView, so a rebuilt view registers again
        // without a second registration left standing, which EventBus refuses.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A sticker whose GIF was just made replaces its stale copy and is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGifEvent(GifEvent gifEvent) {
        StickerModel stickerModel = gifEvent.getBoomojiStickerModel();
        // Matches by id and does not stop at the first hit, so every copy of the sticker in this
        // tab is replaced; no match leaves the tab untouched.
        for (int i = 0; i < mStickerModels.size(); i++) {
            if (mStickerModels.get(i).getId() == stickerModel.getId()) {
                mStickerModels.set(i, stickerModel);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onStickItemClick(View view, StickerModel stickerModel, boolean isLockMode) {
        // Checked before the lock flag, so a subscription sticker opens the paywall whatever the
        // binder reported.
        if (stickerModel.getLock_type() == 4 && !PreferenceManager.getInstance().getSubPurchase()) {
            Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
            intent.putExtra("subscribe_from", 6);
            startActivity(intent);
            return;
        }
        // isLockMode comes from StickerItemViewBinder.isLockMode, which covers only the lock_type
        // 1 case.
        if (isLockMode) {
            DipperStatisticsHelper.eventLockClick("sticker", "single");
            // Uses the activity's platform fragment manager, not the support one.
            LockClickDialogFragment.newInstance(stickerModel).show(getActivity().getFragmentManager(), "LockClickDialogFragment");
        } else {
            Intent intent = new Intent(getActivity(), ShareStickerActivity.class);
            intent.putExtra(ShareStickerActivity.PHONT_SHARE_TYPE, "sticker");
            intent.putExtra(ShareStickerActivity.SHARE_TYPE, "sticker");
            Bundle bundle = new Bundle();
            bundle.putSerializable(VIRFILM_SELECTION_FRIEND, stickerModel);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
