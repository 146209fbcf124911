/*
 * Shows each video URL in a RecyclerView item whose EmptyControlVideo player starts as soon as the
 * item is bound. A list with one video loops it. With two or more videos, each item's progress
 * callback tells the registered OnOpenVideoClickListener when its video nears the end, passing the
 * whole list and that item's position.
 */
package com.telmetia.ads.dialog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.ads.R;
import com.telmetia.ads.dialog.widget.EmptyControlVideo;
import com.telmetia.ads.download.util.AppUtils;
import com.telmetia.ads.net.util.LogUtil;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import java.util.ArrayList;
import java.util.List;

public class BannerCrossVideoAdapter extends RecyclerView.Adapter<BannerCrossVideoAdapter.ViewHolder> {

    private Context mContext;
    private OnOpenVideoClickListener videoClickListener;
    private List<String> mBookList;

    /**
     * Called only when the list holds more than one video, once playback passes 95, with the full
     * URL list and the index of the finishing video.
     */
    public interface OnOpenVideoClickListener {
        //点击解锁的回调点击事件
        void onlockClick(List<String> imgUrls, int index);
    }

    public BannerCrossVideoAdapter(Context mContext, List<String> mBookList) {
        this.mContext = mContext;
        this.mBookList = mBookList;
    }

    @Override
    public BannerCrossVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_cross, parent, false);
        return new BannerCrossVideoAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BannerCrossVideoAdapter.ViewHolder holder, final int position) {

        holder.gsyVideoPlayer.setVisibility(View.VISIBLE);
        // The URL comes from this item's position, so the list must hold an entry for every
        // position the RecyclerView binds.
        holder.gsyVideoPlayer.setUpLazy(mBookList.get(position), true, null, null, "");
        holder.gsyVideoPlayer.startPlayLogic();
        LogUtil.d("获取加后的count值==视频长度=" + mBookList.size());
        // Looping is set only for a single video; with more videos the progress listener below
        // signals the end instead.
        if (mBookList.size() == 1) {
            holder.gsyVideoPlayer.setLooping(true);
        }
        // A new listener is attached on every bind, so it captures the position of the item
        // currently bound to this holder.
        holder.gsyVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            //播放进度的回调
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Progress is read as a percentage, so 96 means the last few percent of the video.
                if (progress > 95 && mBookList.size() > 1) {
                    // Progress keeps arriving after it passes 95, so the callback is gated by
                    // AppUtils.isFastClick, the same check the dialogs use on button taps.
                    if (AppUtils.isFastClick()) {
                        if (videoClickListener != null) {
                            videoClickListener.onlockClick(mBookList, position);
                        }
                    }
                }
            }
        });
    }

    /**
     * Wraps each URL in a GSYVideoModel with an empty title.
     */
    private List<GSYVideoModel> getLocalView(List<String> imgs) {
        List<GSYVideoModel> urls = new ArrayList<>();

        for (String os : imgs) {
            GSYVideoModel model = new GSYVideoModel(os, "");
            urls.add(model);
        }
        return urls;
    }

    public void setOpenVideoClickListener(OnOpenVideoClickListener listener) {
        this.videoClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mBookList.size();
    }

    //自定义的ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {

        EmptyControlVideo gsyVideoPlayer;

        public ViewHolder(View view) {
            super(view);
            // The item_video_cross layout must hold an EmptyControlVideo with id detail_player, or
            // this cast fails.
            gsyVideoPlayer = (EmptyControlVideo) view.findViewById(R.id.detail_player);

        }
    }
}
