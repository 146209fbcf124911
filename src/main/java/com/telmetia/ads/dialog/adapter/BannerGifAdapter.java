/*
 * Pages through image paths or URLs in a ViewPager, loading each into an item_gif page with Glide.
 * The list comes from update, which replaces it and notifies the pager. Each page's root view is
 * both added to the container and returned as its key, which isViewFromObject and destroyItem rely
 * on.
 */
package com.telmetia.ads.dialog.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telmetia.ads.R;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import java.util.ArrayList;
import java.util.List;

public class BannerGifAdapter extends PagerAdapter {

    private Context mContext;
    private View itemView;
    private ImageView gif_video;
    //真实的图片url
    private List<String> imgUrls = new ArrayList<>();


    public BannerGifAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Empties the current list and then adopts the new one; a null argument leaves the emptied
     * list, so the pager shows no pages.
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
    public int getCount() {
        // Unlike the PNG and video pagers, the count is the real list size, so paging stops at the
        // last image.
        return imgUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // itemView and gif_video are overwritten on each call and refer only to the most recently
        // created page.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_gif, null);
        gif_video = (ImageView) itemView.findViewById(R.id.gif_video);
        container.addView(itemView);
        Glide.with(itemView.getContext()).load(imgUrls.get(position)).into(gif_video);
        return itemView;
    }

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
        // Removes the root view that instantiateItem returned as the page key.
        container.removeView((View) object);
    }
}
