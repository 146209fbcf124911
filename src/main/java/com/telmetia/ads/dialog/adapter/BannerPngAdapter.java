/*
 * Endless image pager: getCount reports Integer.MAX_VALUE and each page position is mapped back
 * into the URL list with a modulo. With 3 URLs, page 7 shows URL 1. update swaps the list that
 * later pages read from.
 */
package com.telmetia.ads.dialog.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telmetia.ads.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class BannerPngAdapter extends PagerAdapter {

    private List<String> imgUrls;
    private Context mContext;
    private ImageView image_png;

    public BannerPngAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null argument leaves the old list cleared but in place, so new pages load no image.
     */
    public void update(List<String> imgUrls) {
        if (this.imgUrls != null) {
            this.imgUrls.clear();
        }
        if (imgUrls != null) {
            this.imgUrls = imgUrls;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the root view that instantiateItem returned as the page key.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = View.inflate(mContext, R.layout.item_png_cross, null);
        image_png = (ImageView) itemView.findViewById(R.id.image_png);
        container.addView(itemView);

        // The page position wraps around the list size, so every position maps to an image.
        if (imgUrls != null && !imgUrls.isEmpty()) {
            Glide.with(mContext).load(imgUrls.get(position % imgUrls.size())).into(image_png);
        }
        return itemView;
    }

    @Override
    public int getCount() {
        // Reports an effectively unlimited page count, so the pager never reaches an end;
        // instantiateItem wraps positions into the real list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
