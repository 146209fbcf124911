/*
 * Shows the stored photo booths in a three-column grid and drives their rendering through the
 * shared Unity player. onCreate binds the adapter to mPhotoBoothModels and fills that list from
 * the store. When the list is empty it fetches on an io thread, then refills and renders on the
 * main thread once the fetch's callback runs. onResume moves the single Unity player view into
 * this screen and queues one SysPhotoTask holding a copy of the list; onPause pauses the player
 * and clears the task manager. Rendered results come back as SysPhotoBoothEvent on the main thread
 * and replace their rows, and a click on a made picture opens the share screen.
 */
package com.telmetia.boomoji.discover.photobooth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.discovertab.DiscoverPhotoBoothItemViewBinder;
import com.telmetia.boomoji.discover.photobooth.event.SysPhotoBoothEvent;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.photobooth.service.PhototBoothDelegate;
import com.telmetia.boomoji.discover.photobooth.tools.SysPhotoTask;
import com.telmetia.boomoji.discover.sticker.share.ShareStickerActivity;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.MyUnityPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All system photo booths, as pictures of the user's BooMoji. While the screen is shown Unity
 * renders the pictures not yet made; a tap on a made one shares it. With no photo booth stored
 * yet, they are fetched first.
 */
public class PhotoBoothActivity extends BaseActivityLogin implements DiscoverPhotoBoothItemViewBinder.PhotoBoothClickListener {

    /**
     * The adapter is built on this very list, so every change to it must be followed by a notify
     * call on mAdapter. It is read and written only on the main thread: in onCreate, the posted
     * callback, onResume, startRender and the MAIN event handler.
     */
    private final List<PhotoBoothModel> mPhotoBoothModels = new ArrayList<>();
    private MultiTypeAdapter mAdapter;
    private RelativeLayout mUnityLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_booth);
        showStatusBar(Color.argb(50, 0, 0, 0));
        setSwipeBackEnable(false);
        mUnityLayout = (RelativeLayout) findViewById(R.id.photo_booth_unity_rl);
        findViewById(R.id.photo_booth_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.photo_booth_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // mAdapter must exist before loadPhotoBooths runs, because that method calls
        // notifyDataSetChanged on it.
        mAdapter = new MultiTypeAdapter(mPhotoBoothModels);
        mAdapter.register(PhotoBoothModel.class, new PhotoBoothCellViewBinder(this));
        recyclerView.setAdapter(mAdapter);
        // Registered here and unregistered in onDestroy, so render events reach the list for the
        // whole life of the screen, including while it is paused.
        EventBus.getDefault().register(this);
        loadPhotoBooths();
        // Checked right after the first load, so only an empty store triggers the fetch. A
        // non-empty list is rendered by onResume, which runs after onCreate.
        if (mPhotoBoothModels.isEmpty()) {
            // the delegate's request runs on the calling thread
            Schedulers.io().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    // The Action is run once the fetch completes; its work is posted to the main
                    // thread because loadPhotoBooths changes the adapter's list.
                    PhototBoothDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(new Action() {
                        @Override
                        public void run() throws Exception {
                            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                @Override
                                public void run() {
                                    // The fetch may finish after the user has left, and a
                                    // finishing screen is neither reloaded nor sent to Unity.
                                    // startRender is needed here because onResume already ran
                                    // while the list was empty and queued nothing.
                                    if (!isFinishing()) {
                                        loadPhotoBooths();
                                        startRender();
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    private void loadPhotoBooths() {
        // Clearing before adding keeps a second call, the one after the fetch, from duplicating
        // rows.
        mPhotoBoothModels.clear();
        mPhotoBoothModels.addAll(BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothModel.class).getAll());
        Collections.sort(mPhotoBoothModels, new Comparator<PhotoBoothModel>() {
            @Override
            public int compare(PhotoBoothModel a, PhotoBoothModel b) {
                // Sorts ascending by order, and Long.compare avoids the overflow that a
                // subtraction cast to int could give. The sort is stable, so equal values keep
                // store order: orders 3, 1, 3 end as 1, 3, 3, with the two 3s as stored.
                return Long.compare(a.getOrder(), b.getOrder());
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyUnityPlayer unityPlayer = MyUnityPlayer.getInstance(this);
        // A view can have only one parent, and Android throws if a view that still has one is
        // added. The shared player is therefore first detached from whatever screen last held it.
        ViewGroup parent = (ViewGroup) unityPlayer.getParent();
        if (parent != null) {
            parent.removeView(unityPlayer);
        }
        mUnityLayout.addView(unityPlayer);
        unityPlayer.resume();
        startRender();
    }

    private void startRender() {
        // With an empty list nothing is queued and clearAllTask is not called, so the task manager
        // is left as it was.
        if (mPhotoBoothModels.size() > 0) {
            BoomojiTaskManager.getInstance().clearAllTask();
            // The list is copied so that later replacements by onSysPhotoBoothEvent do not change
            // the list the task was given. The models themselves are shared, not copied.
            BoomojiTaskManager.getInstance().addTask(new SysPhotoTask("", "", new ArrayList<>(mPhotoBoothModels)));
        }
    }

    @Override
    protected void onPause() {
        // The player is paused before the superclass call and the tasks are cleared after it. Each
        // later onResume goes through startRender, which clears again and queues one task for the
        // current list.
        MyUnityPlayer.getInstance(this).pause();
        super.onPause();
        BoomojiTaskManager.getInstance().clearAllTask();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A picture that was just rendered replaces its stale model and is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysPhotoBoothEvent(SysPhotoBoothEvent event) {
        PhotoBoothModel model = event.getBoomojiProfileModel();
        for (int i = 0; i < mPhotoBoothModels.size(); i++) {
            // Matches on the server's string id, so a null id matches nothing. The loop does not
            // stop at the first hit, so every row with that id takes the new model.
            if (model.getId() != null && model.getId().equals(mPhotoBoothModels.get(i).getId())) {
                mPhotoBoothModels.set(i, model);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onPhotoBoothClick(View viewRoot, PhotoBoothModel photoBoothModel, boolean isLock) {
        Intent intent = new Intent(this, ShareStickerActivity.class);
        intent.putExtra(ShareStickerActivity.PHONT_SHARE_TYPE, "photo_booth");
        intent.putExtra(ShareStickerActivity.PHONT_BOOT_PATH, photoBoothModel.getFirstSequencePath());
        intent.putExtra(ShareStickerActivity.PHONT_BOOTH, ShareStickerActivity.PHONT_BOOTH);
        intent.putExtra(ShareStickerActivity.PHONT_BOOTH_ID, photoBoothModel.getId());
        intent.putExtra(ShareStickerActivity.PHONT_BOOTH_TYPE, photoBoothModel.getType());
        intent.putExtra(ShareStickerActivity.PHONT_BOOTH_RESNAME, photoBoothModel.getShowName());
        intent.putExtra(ShareStickerActivity.SHARE_TYPE, "photo");
        startActivity(intent);
    }
}
