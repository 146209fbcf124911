/*
 * Binds each sticker cell from a StickerModel and two app-wide settings. It decides which lock
 * overlay the cell shows and whether a tap reaches the listener. isLockMode is the shared test for
 * the activity lock, and its result is also passed to the listener as the locked flag. The
 * subscription lock is drawn here, but enforcing it is left to the listener. Because cells are
 * recycled, every bind resets the lock icon, overlay, alpha and click listener instead of setting
 * them only when needed.
 */
package com.telmetia.boomoji.discover.sticker;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.discovertab.DiscoverStickerViewBinder;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One sticker cell (layout item_sticker_tab), in the discover row and in the sticker tabs. It shows
 * the sticker's GIF once made. lock_type 1 is locked unless the user has the Boo activity
 * (LocalData.ACTIVITYBOO), lock_type 4 until a subscription is bought; both show the lock overlay.
 * A sticker is tappable only once its GIF exists, and the tap reports it locked only for the
 * lock_type 1 case (the subscription case is handled by the listener).
 */
public class StickerItemViewBinder extends ItemViewBinder<StickerModel, StickerItemViewBinder.ViewHolder> {

    private final DiscoverStickerViewBinder.StickerClickListener mListener;

    public StickerItemViewBinder(DiscoverStickerViewBinder.StickerClickListener listener) {
        mListener = listener;
    }

    /**
     * For example, lock_type 1 with ACTIVITYBOO false gives true; ACTIVITYBOO true, or lock_type
     * 4, gives false.
     */
    public static boolean isLockMode(StickerModel item) {
        return item.getLock_type() == 1 && !BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_sticker_tab, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final StickerModel item) {
        // Shown only when extraInfo is "3", compared without regard to case.
        holder.crushImage.setVisibility("3".equalsIgnoreCase(item.getExtraInfo()) ? View.VISIBLE : View.GONE);
        // Reset on every bind, since a recycled cell may still carry the diamond icon of a
        // subscription sticker.
        holder.lockImage.setImageResource(R.drawable.feature_lock_sm_icon);
        final boolean locked = isLockMode(item);
        if (locked) {
            holder.lockViewRl.setVisibility(View.VISIBLE);
            holder.sdvImage.setAlpha(0.6f);
        } else if (item.getLock_type() == 4 && !PreferenceManager.getInstance().getSubPurchase()) {
            holder.lockImage.setImageResource(R.mipmap.index_diamond_icon);
            holder.lockViewRl.setVisibility(View.VISIBLE);
            holder.sdvImage.setAlpha(0.6f);
        } else {
            holder.lockViewRl.setVisibility(View.GONE);
            holder.sdvImage.setAlpha(1f);
        }
        String gifPath = item.getLocalGifPath();
        // Without a GIF on disk, the cell shows the placeholder and takes no tap.
        if (gifPath != null && new File(gifPath).exists()) {
            // DiskCacheStrategy.SOURCE keeps the source data in Glide's disk cache.
            Glide.with(holder.itemView.getContext()).load(new File(gifPath)).asGif()
                    .placeholder(R.drawable.profile_placehold).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.sdvImage);
            holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap also goes through only when DevUtil.isFastClick() returns true.
                    if (mListener != null && DevUtil.isFastClick()) {
                        mListener.onStickItemClick(holder.sdvImage, item, locked);
                    }
                }
            });
        } else {
            holder.sdvImage.setImageResource(R.drawable.profile_placehold);
            // Clears any listener a recycled cell may still hold from an earlier sticker.
            holder.sdvImage.setOnClickListener(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView sdvImage;
        final RelativeLayout lockViewRl;
        final AppCompatImageView lockImage;
        final AppCompatImageView crushImage;

        ViewHolder(View itemView) {
            super(itemView);
            sdvImage = (AppCompatImageView) itemView.findViewById(R.id.sdv_image);
            lockViewRl = (RelativeLayout) itemView.findViewById(R.id.lock_view_rl);
            lockImage = (AppCompatImageView) itemView.findViewById(R.id.iv_lock);
            crushImage = (AppCompatImageView) itemView.findViewById(R.id.iv_crush_icon);
        }
    }
}
