/*
 * Inflates item_discover_cell into a ViewHolder that caches its icon, name and lock views. Each
 * bind sets the text, the lock badge, the image source and the click listener from the model. The
 * click listener is set or cleared on every bind, and a click passes the locked flag computed for
 * that bind to the listener given at construction.
 */
package com.telmetia.boomoji.discover.photobooth;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.discovertab.DiscoverPhotoBoothItemViewBinder;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.bumptech.glide.Glide;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One photo booth cell, in the discover row and on the photo booth screen. It shows the picture
 * rendered for the user (firstSequencePath) and is tappable only once that picture exists; until
 * then the server's icon stands in. lock_type 1 is locked unless the user has the Boo activity.
 */
public class PhotoBoothCellViewBinder extends ItemViewBinder<PhotoBoothModel, PhotoBoothCellViewBinder.ViewHolder> {

    /**
     * May be null, in which case clicks are ignored.
     */
    private final DiscoverPhotoBoothItemViewBinder.PhotoBoothClickListener mListener;

    public PhotoBoothCellViewBinder(DiscoverPhotoBoothItemViewBinder.PhotoBoothClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_discover_cell, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final PhotoBoothModel item) {
        holder.nameTv.setText(item.getShowName());
        // Example: lock_type 1 with the ACTIVITYBOO flag false is locked; lock_type 1 with the
        // flag true, or any other lock_type, is not. The flag is read on every bind, so a rebind
        // shows a change to it.
        final boolean locked = item.getLock_type() == 1
                && !BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
        holder.lockIv.setVisibility(locked ? View.VISIBLE : View.GONE);
        String picPath = item.getFirstSequencePath();
        // A path whose file has been removed counts as no picture: the cell falls back to the
        // remote icon and cannot be tapped.
        if (picPath != null && new File(picPath).exists()) {
            Glide.with(holder.itemView.getContext()).load(new File(picPath))
                    .placeholder(R.drawable.discover_placehold).into(holder.iconIv);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onPhotoBoothClick(v, item, locked);
                    }
                }
            });
        } else {
            Glide.with(holder.itemView.getContext()).load(item.getIconUrl())
                    .placeholder(R.drawable.discover_placehold).into(holder.iconIv);
            // Holders are recycled, so a listener left by an earlier bind to a made picture must
            // be removed here. Otherwise that old model would be shared on a tap.
            holder.itemView.setOnClickListener(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final TextView nameTv;
        final ImageView lockIv;

        /**
         * Looks the three views up once per holder so that binds do not search the layout again.
         */
        ViewHolder(View itemView) {
            super(itemView);
            iconIv = (ImageView) itemView.findViewById(R.id.discover_cell_iv);
            nameTv = (TextView) itemView.findViewById(R.id.discover_cell_tv);
            lockIv = (ImageView) itemView.findViewById(R.id.discover_cell_lock_iv);
        }
    }
}
