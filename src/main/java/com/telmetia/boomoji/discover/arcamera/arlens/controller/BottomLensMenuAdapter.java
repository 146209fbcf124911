/*
 * Binds a list of lens items to menu cells, choosing for each cell which overlays (lock, download,
 * error, loading spinner, new badge, selection marker) are visible and how much the icon is
 * dimmed. The choice comes from the item's own fields, an app-wide flag read from local data, and
 * subscription state from PreferenceManager. Icons load through Fresco, and a listener reapplies
 * the overlay state when the image arrives, writing isloadicon back onto the shared item. Clicks
 * and the marker of a selected item are passed to the registered OnItemClickListener.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.controller;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.lens;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class BottomLensMenuAdapter extends RecyclerView.Adapter<BottomLensMenuAdapter.ViewHolder> {
    /**
     * The adapter owns this list; setList copies element references into it, so items stay shared
     * with the caller and receive the isloadicon writes made by the image listener.
     */
    private List<lens> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bottom_lens_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are recycled, so the lock, crush overlay and dimming from the previous item are
        // cleared before this item's state is applied.
        holder.sdvlock.setVisibility(View.GONE);
        holder.sdvcrushloaded.setVisibility(View.GONE);
        holder.sdvMenu.setAlpha(1);
        // Lock type 1 shows the lock only while this flag is false; the same value is captured for
        // the image listener below.
        boolean hasInstallBoo = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
        // An item with an empty lenid gets the lens_close drawable and no icon load, lock or
        // download overlays; only its selection marker can show.
        if (getItem(position).lenid.length() == 0) {
            holder.sdvMenu.setActualImageResource(R.drawable.lens_close);
            holder.sdvdownload.setVisibility(View.GONE);//下载
            holder.sdverror.setVisibility(View.INVISIBLE);//错误
            holder.sdvloading.setVisibility(View.GONE);//加载
            holder.sdvnew.setVisibility(View.GONE);//新
            if (getItem(position).issel > -1)
                holder.sdvsel.setVisibility(View.VISIBLE);//选择
            else
                holder.sdvsel.setVisibility(View.INVISIBLE);
            holder.sdvMenu.setAlpha(1);
        } else {
            holder.sdvdownload.setVisibility(View.GONE);//下载
            holder.sdverror.setVisibility(View.INVISIBLE);//错误
            holder.sdvloading.setVisibility(View.GONE);//加载
            holder.sdvMenu.setAlpha(1);
            holder.sdvsel.setVisibility(View.GONE);//选择

            // The else belongs to the inner if; with a null extra_info nothing changes here and
            // the overlay stays GONE from the reset above.
            if (getItem(position).extra_info != null)
                if (getItem(position).extra_info.equalsIgnoreCase("3"))
                    holder.sdvcrushloaded.setVisibility(View.VISIBLE);
                else
                    holder.sdvcrushloaded.setVisibility(View.GONE);

            // Reset to the default lock image because the islock 4 branch swaps in the restore
            // image, which a recycled holder would otherwise keep.
            holder.sdvlock.setImageResource(R.drawable.feature_lock_icon);
            // Lock states take precedence: islock 1 without the flag, or islock 4 without a
            // subscription, shows the lock and dims to 0.4 and skips every download and loading
            // overlay.
            if (getItem(position).islock == 1 && !hasInstallBoo) {
                holder.sdvlock.setVisibility(View.VISIBLE);
                holder.sdvMenu.setAlpha(0.4f);
            } else if (getItem(position).islock == 4 && !PreferenceManager.getInstance().getSubPurchase()) {
                holder.sdvlock.setImageResource(R.mipmap.restore);
                holder.sdvlock.setVisibility(View.VISIBLE);
                holder.sdvMenu.setAlpha(0.4f);

            } else {
                holder.sdvlock.setVisibility(View.GONE);
                holder.sdvMenu.setAlpha(1);
                // The spinner stays hidden only when the icon has loaded and unity is not loading;
                // for example isloadicon false shows the spinner at 0.4 until the image listener
                // sets it.
                if (list.get(position).isloadicon == true && list.get(position).isloadunity == false) {
                    holder.sdvloading.setVisibility(View.GONE);
                } else {
                    holder.sdvloading.setVisibility(View.VISIBLE);
                    holder.sdverror.setVisibility(View.INVISIBLE);
                    holder.sdvMenu.setAlpha(0.4f);
                }


                // isdownload 2 shows the error overlay, 0 shows the download button, and any other
                // value dims the icon with both hidden.
                if (getItem(position).isdownload == 2) {
                    holder.sdverror.setVisibility(View.VISIBLE);//错误
                    holder.sdvMenu.setAlpha(0.4f);
                    holder.sdvdownload.setVisibility(View.GONE);//下载
                } else {
                    Log.e("onBindViewHolder", "onBindViewHolder postion:" + position + " isdownload:" + getItem(position).isdownload);
                    if (getItem(position).isdownload == 0) {
                        holder.sdvdownload.setVisibility(View.VISIBLE);//下载
                        holder.sdverror.setVisibility(View.INVISIBLE);

                        getItem(position).extra_info.equalsIgnoreCase("3");
                    } else {
                        holder.sdvdownload.setVisibility(View.GONE);//下载
                        holder.sdverror.setVisibility(View.INVISIBLE);//错误
                        holder.sdvMenu.setAlpha(0.4f);
                        if (getItem(position).extra_info.equalsIgnoreCase("3"))
                            holder.sdvcrushloaded.setVisibility(View.VISIBLE);

                    }
                }
                // Runs after the download checks, so isload true overrides them: the spinner shows
                // and error and download are hidden even when isdownload is 2.
                if (getItem(position).isload) {
                    holder.sdvloading.setVisibility(View.VISIBLE);
                    holder.sdverror.setVisibility(View.INVISIBLE);
                    holder.sdvMenu.setAlpha(0.4f);
                    holder.sdvdownload.setVisibility(View.GONE);
                } else {
                    holder.sdvloading.setVisibility(View.GONE);
                }

                if (getItem(position).isnew == 1)//新
                    holder.sdvnew.setVisibility(View.VISIBLE);
                else
                    holder.sdvnew.setVisibility(View.GONE);

                // INVISIBLE keeps the marker's space in the layout, unlike GONE.
                if (getItem(position).issel > -1) {
                    holder.sdvsel.setVisibility(View.VISIBLE);
                } else {
                    holder.sdvsel.setVisibility(View.INVISIBLE);
                }
            }


            // Captures position and holder from this bind; the image can arrive after the list has
            // been replaced or the holder rebound.
            BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    // The size check guards against setList having shrunk the list before the
                    // image arrived; type-1 locked items return early so they keep their lock
                    // dimming.
                    if (list.size() <= position || (list.get(position).islock == 1 && !hasInstallBoo)) {
                        return;
                    }
                    // Recorded on the shared item so later binds of this position skip the
                    // spinner.
                    getItem(position).isloadicon = true;
                    if (getItem(position).isload == false && getItem(position).issel == -1) {
                        holder.sdvloading.setVisibility(View.GONE);
                    }
                    holder.sdvMenu.setAlpha(1);

                    // A unity or lens load still in progress brings the spinner and dimming back
                    // after the alpha was reset to 1 above.
                    if (list.get(position).isloadunity == true || list.get(position).isload == true) {
                        holder.sdvloading.setVisibility(View.VISIBLE);
                        holder.sdverror.setVisibility(View.INVISIBLE);
                        holder.sdvMenu.setAlpha(0.4f);
                    }

                    // Subscription-locked items are dimmed again, because the alpha was set to 1
                    // earlier in this callback.
                    if (getItem(position).islock == 4 && !PreferenceManager.getInstance().getSubPurchase()){
                        holder.sdvMenu.setAlpha(0.4f);
                    }
                }

                @Override
                public void onIntermediateImageSet(String id,
                                                   @Nullable ImageInfo imageInfo) {
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                }
            };

            // Each bind builds a new controller, which replaces any earlier request on a recycled
            // view.
            Uri uri = Uri.parse(getItem(position).icon);
            AbstractDraweeController ctrl = null;


            ctrl = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(uri)
                    .build();
            holder.sdvMenu.setController(ctrl);
        }


        // The click reports the position captured at bind time; notifyDataSetChanged rebinds
        // cells, so it is refreshed whenever setList runs.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(getItem(position), position, v);
        });

        // A selected item hands its marker view to selView every time it is bound, not only on
        // click.
        if (getItem(position).issel > -1) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.selView(holder.sdvsel);
                issel = false;
            }
        }

    }

    private boolean issel = true;

    /**
     * Clears and then refills, so the list ends up holding exactly the new items, and
     * notifyDataSetChanged rebinds every cell.
     */
    public void setList(List<lens> list) {
        this.list.clear();
        LogUtil.e("BottomlensMenu" + list.size());
        this.list.addAll(list);
        notifyDataSetChanged();

    }


    private lens getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setInitView() {
        issel = true;
    }

    /**
     * onItemClick receives the item, its bound position and the clicked cell; selView receives the
     * selection marker of a selected item during binding.
     */
    public interface OnItemClickListener {
        void onItemClick(lens Item, int position, View view);

        void selView(ImageView sdvsel);
    }

    /**
     * Fields are filled by ButterKnife from the item_bottom_lens_menu layout; sdvMenu shows the
     * icon and the other views are the overlays toggled during binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_menu)
        SimpleDraweeView sdvMenu;
        @BindView(R.id.sdv_new)
        ImageView sdvnew;
        @BindView(R.id.sdv_lock)
        ImageView sdvlock;
        @BindView(R.id.sdv_download)
        ImageView sdvdownload;
        @BindView(R.id.sdv_error)
        SimpleDraweeView sdverror;
        @BindView(R.id.sdv_sel)
        ImageView sdvsel;

        @BindView(R.id.sdv_loading)
        LensLoadingControl sdvloading;
        @BindView(R.id.sdv_crush_loaded)
        ImageView sdvcrushloaded;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
