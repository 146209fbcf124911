/*
 * Endless video pager that plays ad videos. Each page inflates item_video, sets up its
 * SampleCoverVideo player with the URL chosen by the page position modulo the list size, and
 * starts playback at once. update replaces the list and notifies the pager.
 */
package com.telmetia.ads.dialog.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.telmetia.ads.R;
import com.telmetia.ads.dialog.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import java.util.ArrayList;
import java.util.List;

public class BannerVideoAdapter extends PagerAdapter {

    private Context mContext;
    private SampleCoverVideo gsyVideoPlayer;
    private VideoView video_player;
    private View itemView;
    /**
     * Starts as an empty list, so getLocalView can iterate it before update is ever called.
     */
    private List<String> imgUrls = new ArrayList<>();

    public BannerVideoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Empties the current list and then adopts the new one; a null argument leaves the emptied
     * list.
     */
    public void update(List<String> bannerList) {
        if (imgUrls != null) {
            imgUrls.clear();
        }
        if (bannerList != null) {
            imgUrls = bannerList;
        }
        notifyDataSetChanged();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_video, null);
        gsyVideoPlayer=(SampleCoverVideo) itemView.findViewById(R.id.detail_player);
        container.addView(itemView);

        // Models are rebuilt from imgUrls for every page, so with 2 URLs, page 5 plays
        // models.get(1).
        List<GSYVideoModel> models = getLocalView(imgUrls);
        // With an empty list, setUp is skipped, but startPlayLogic still runs on the unconfigured
        // player.
        if (!models.isEmpty()) {
            GSYVideoModel model = models.get(position % models.size());
            // The title comes from the model, which getLocalView always sets to an empty string.
            gsyVideoPlayer.setUp(model.getUrl(), false, model.getTitle());
        }
        gsyVideoPlayer.startPlayLogic();
        gsyVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            //播放进度的回调
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            }
        });

        return itemView;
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

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Reports an effectively unlimited page count; instantiateItem wraps positions into the
        // real list with a modulo.
        return Integer.MAX_VALUE;
    }

    public void setNext() {

    }
}
