/*
 * Feeds a fixed list of drawables to a RecyclerView. Each holder inflates the banner item layout
 * once and then only has its picture swapped by position.
 */
package com.telmetia.boomoji.subscription;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telmetia.boomoji.R;

/**
 * The pages of the paywall's banner, one picture of what the subscription brings each.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    /**
     * The order here is the page order, and the array length is the item count, so adding a
     * drawable adds a page.
     */
    private static final int[] PAGES = {R.drawable.subscription_banner_1, R.drawable.subscription_banner_2,
            R.drawable.subscription_banner_3};

    private final LayoutInflater mInflater;

    public BannerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_subscription_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position runs from 0 to PAGES.length - 1, as getItemCount reports, so the index
        // stays in range.
        holder.imageView.setImageResource(PAGES[position]);
    }

    @Override
    public int getItemCount() {
        return PAGES.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            // The ImageView is looked up once per holder, so rebinding a recycled row only sets
            // the image.
            imageView = itemView.findViewById(R.id.subscription_banner_iv);
        }
    }
}
