/*
 * Renders StickerModel items as square grid cells in a multitype RecyclerView list, three cells
 * per stored screen width. For each item, onBindViewHolder picks what Glide loads from the item's
 * local GIF path and first-frame path. It also decides whether the crush badge and the padlock or
 * diamond overlay show, and whether a click reaches the StickerClickListener. Clicks report
 * isLocked true only for lock type 1 while the LocalData ACTIVITYBOO flag is false. Because
 * holders are reused, the branches reset the visibility, alpha, image and click listener that an
 * earlier item may have left behind.
 */
package com.telmetia.boomoji.Profile.doublestickers;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class DoubleStickerItemViewBinder extends ItemViewBinder<StickerModel, DoubleStickerItemViewBinder.ViewHolder> {
    /**
     * May be null; every click handler checks it before reporting.
     */
    private final StickerClickListener stickerClickListener;

    public DoubleStickerItemViewBinder(StickerClickListener stickerClickListener) {
        this.stickerClickListener = stickerClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_sticker_tab, parent, false);
        // Example: a stored width of 1080 gives parentWidth 360, so each cell is 360 by 360
        // pixels; integer division drops any remainder.
        int screenWidth= BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH);
        int parentWidth=screenWidth/3;

        view.setLayoutParams(new ConstraintLayout.LayoutParams(parentWidth, parentWidth));
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull StickerModel item) {
        // A non-null GIF path selects the full sticker display with overlays; null falls to the
        // plain first-frame preview at the end.
        String localPath=item.getLocalGifPath();
        // Read once per bind and captured by the click handlers, so a click reports the flag as it
        // was at bind time.
        boolean hasInstallBoo=BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
        if (localPath!=null){

            // getExtraInfo is used without a null check, so it must be non-null whenever a GIF
            // path is set.
            if (item.getExtraInfo().equalsIgnoreCase("3")) {
                holder.crushImage.setVisibility(View.VISIBLE);
            }else {
                holder.crushImage.setVisibility(View.GONE);
            }
            // The padlock is restored first because the lock type 4 branch swaps in the diamond
            // icon on this possibly reused view.
            holder.lockImage.setImageResource(R.drawable.feature_lock_sm_icon);
            // Lock type 1 shows the padlock only while ACTIVITYBOO is false; lock type 4 shows the
            // diamond only without a subscription purchase; every other case shows the image
            // unlocked at full opacity.
            if (item.getLock_type() == 1&&!hasInstallBoo) {
                Log.d("lock_type:",item.getLock_type()+"---hasBoo:"+hasInstallBoo);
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
            holder.sdvImage.setVisibility(View.VISIBLE);
            File path=new File(localPath);
            String pathStatic = item.getFirstSequencePath();

            // Overlays and clicks are kept only when the GIF file really exists; otherwise the
            // first frame is shown as a plain, unclickable preview.
            if (path.exists()) {
                // Animated GIF on API 24+, static first frame on older versions
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // DiskCacheStrategy.SOURCE caches the original file data rather than
                    // transformed results.
                    Glide.with(holder.itemView.getContext())
                            .load(new File(localPath))
                            .asGif()
                            .placeholder(R.drawable.profile_placehold)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .listener(new RequestListener<java.io.File, GifDrawable>() {
                                @Override
                                public boolean onException(Exception e, java.io.File model, Target<GifDrawable> target, boolean isFirstResource) {
                                    // Returning false leaves failure handling to Glide's default
                                    // behaviour for the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, java.io.File model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    Logger.d("==onResourceReady== gif 加载成功:" + model.getName());
                                    // Returning false lets Glide put the drawable into the view
                                    // itself; the callback only logs.
                                    return false;
                                }
                            })
                            .into(holder.sdvImage);
                    holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click is reported only when a listener exists and
                            // DevUtil.isFastClick returns true.
                            if (stickerClickListener != null && DevUtil.isFastClick()) {
                                // Only lock type 1 is reported as locked; a lock type 4 item is
                                // reported with isLocked false even while its diamond overlay
                                // shows.
                                if (item.getLock_type() == 1&&!hasInstallBoo){
                                    stickerClickListener.onStickClick(holder.sdvImage, item, true);
                                }else {
                                    stickerClickListener.onStickClick(holder.sdvImage, item, false);

                                }

                            }
                        }
                    });
                }else {
                    // Below API 24 only the static first frame is shown; if that file is missing
                    // the cell gets the placeholder and loses its click action.
                    if (pathStatic != null && new File(pathStatic).exists()) {
                        Glide.with(holder.itemView.getContext()).load(new File(pathStatic)).placeholder(R.drawable.profile_placehold).into(holder.sdvImage);
                        holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (stickerClickListener != null && DevUtil.isFastClick()) {
                                    if (item.getLock_type() == 1&&!hasInstallBoo){
                                        stickerClickListener.onStickClick(holder.sdvImage, item, true);
                                    }else {
                                        stickerClickListener.onStickClick(holder.sdvImage, item, false);

                                    }
                                }
                            }
                        });
                    } else {
                        // Clearing cancels any pending load into this reused view, so a late
                        // result cannot replace the placeholder set next.
                        Glide.clear(holder.sdvImage);
                        holder.sdvImage.setOnClickListener(null);
                        holder.sdvImage.setImageResource(R.drawable.profile_placehold);
                    }
                }

            } else if (pathStatic != null) {
                holder.crushImage.setVisibility(View.GONE);
                holder.lockViewRl.setVisibility(View.GONE);
                holder.sdvImage.setOnClickListener(null);
                holder.sdvImage.setAlpha(1f);
                if (new File(pathStatic).exists()) {
                    Glide.with(holder.itemView.getContext()).load(new File(pathStatic)).placeholder(R.drawable.profile_placehold).into(holder.sdvImage);
                } else {
                    Glide.clear(holder.sdvImage);
                    holder.sdvImage.setImageResource(R.drawable.profile_placehold);
                }


            } else {
                // Neither file path is usable, so the cell shows only the placeholder and does
                // nothing on click.
                Glide.clear(holder.sdvImage);
                holder.sdvImage.setOnClickListener(null);
                holder.sdvImage.setImageResource(R.drawable.profile_placehold);
            }
        }else {
            // No GIF path: the item shows as a plain preview, so every overlay, the listener and
            // the dimming from a previous item are reset here.
            holder.crushImage.setVisibility(View.GONE);
            holder.lockViewRl.setVisibility(View.GONE);
            holder.sdvImage.setOnClickListener(null);
            holder.sdvImage.setAlpha(1f);
            holder.sdvImage.setVisibility(View.VISIBLE);
            String firstPath=item.getFirstSequencePath();
            if (firstPath!=null){
                File path=new File(firstPath);
                if (path.exists()) {
                    Logger.d("==onResourceReady== firstSequencePath 加载成功:" + path.getName());
                    loadSticker(holder.sdvImage, firstPath);
                    // On API 24 and up the listener stays null from above, so only older versions
                    // make this preview clickable.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (stickerClickListener != null && DevUtil.isFastClick()) {
                                    if (item.getLock_type() == 1&&!hasInstallBoo){
                                        stickerClickListener.onStickClick(holder.sdvImage, item, true);
                                    }else {
                                        stickerClickListener.onStickClick(holder.sdvImage, item, false);

                                    }
                                }
                            }
                        });
                    }
                }else {
                    // Clearing stops an earlier load from later replacing the placeholder.
                    Glide.clear(holder.sdvImage);
                    holder.sdvImage.setImageResource(R.drawable.profile_placehold);
                }
            }else {
                Glide.clear(holder.sdvImage);
                holder.sdvImage.setImageResource(R.drawable.profile_placehold);

            }
        }
    }

    /**
     * isLocked is true only for lock type 1 without the ACTIVITYBOO flag, as computed at bind
     * time.
     */
    public interface StickerClickListener {
        void onStickClick(View view, StickerModel item, boolean isLocked);
    }
    /**
     * A null or empty path loads nothing and leaves the view's current image in place; callers
     * here pass only paths whose file exists.
     */
    private void loadSticker(AppCompatImageView imageView, String iconUrl){
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(imageView.getContext()).load(new File(iconUrl)).placeholder(R.drawable.profile_placehold).into(imageView);
        }
    }

    /**
     * Its four view fields are filled by ButterKnife.bind in the constructor from the cell's
     * layout and are used by every bind branch.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_image)
        AppCompatImageView sdvImage;
        @BindView(R.id.lock_view_rl)
        RelativeLayout lockViewRl;
        @BindView(R.id.iv_lock)
        AppCompatImageView lockImage;
        @BindView(R.id.iv_crush_icon)
        AppCompatImageView crushImage;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
