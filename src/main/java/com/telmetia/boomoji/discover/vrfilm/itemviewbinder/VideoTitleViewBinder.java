/*
 * Multitype binder that inflates item_video_title for each VideoTitle and shows its name in the
 * title text view.
 */
package com.telmetia.boomoji.discover.vrfilm.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmetia.boomoji.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows a VideoTitle. A title without a name (a type without films) takes no room.
 */
public class VideoTitleViewBinder extends ItemViewBinder<VideoTitle, VideoTitleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_video_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VideoTitle item) {
        // Only null hides the title. An empty string keeps the view visible with no text.
        if (item.getTitleName() == null) {
            holder.titleTv.setVisibility(View.GONE);
        } else {
            // Set back to VISIBLE because a recycled holder may come from a hidden title.
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleTv.setText(item.getTitleName());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.video_title_tv);
        }
    }
}
