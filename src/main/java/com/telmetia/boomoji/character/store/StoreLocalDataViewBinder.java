/*
 * Binds StoreLocalData items into store tiles for a multitype RecyclerView adapter. Each tile gets
 * a Fresco icon, an owned or price badge, a lock icon chosen by lock type, and either a selection
 * highlight or a download state. On each bind the selected uid is read from the application's
 * store map keyed by the item's u3dType, and a per-gender saved preference is the fallback.
 * Download state comes from the application's downloading map as the strings "0", "1" or "-1".
 * Taps go to the listener: onStoreLocalDataSelected when the bundle file exists, otherwise
 * onDownload after a network check.
 */
package com.telmetia.boomoji.character.store;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.CircleProgressView;
import com.telmetia.boomoji.character.ImageListener;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.NetworkUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class StoreLocalDataViewBinder extends ItemViewBinder<StoreLocalData, StoreLocalDataViewBinder.ViewHolder> {

    private boolean isFromCharacter;

    public void setFromCharacter(boolean isFromCharacter) {
        this.isFromCharacter = isFromCharacter;
    }

    /**
     * onBindViewHolder reassigns this from the store map on every bind, so a value passed to
     * setSelectedUid lasts only until the next bind.
     */
    private String mSelectedUid = null;

    private final OnStoreLocalDataSelectListener mOnStoreLocalDataSelectListener;
    private Context mContext;
    private String mGender;

    /**
     * gender becomes part of the preference key used to find the default selected uid for each
     * type.
     */
    public StoreLocalDataViewBinder(OnStoreLocalDataSelectListener onStoreLocalDataSelectListener, String gender) {
        this.mGender = gender;
        this.mOnStoreLocalDataSelectListener = onStoreLocalDataSelectListener;
    }

    public void setSelectedUid(String selectedUid) {
        mSelectedUid = selectedUid;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_store, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull StoreLocalData storeLocalDatatem) {
        // The map is keyed by the type as a string, so u3dType 5 looks up "5". A missing entry
        // gives null, and an empty string is turned into null just below, so both mean no current
        // selection.
        mSelectedUid = BooMojiApplication.getInstance().getStoreMap().get(String.valueOf(storeLocalDatatem.getU3dType()));

        // For gender "male" and type 5 the key is "selected_male_5". This uid is used only when
        // mSelectedUid is null.
        String uid = BooMojiApplication.getLocalData().getString("selected_" + mGender + "_" + storeLocalDatatem.getU3dType());
        Logger.d("==default-uid==" + uid);
        holder.itemView.setTag(storeLocalDatatem.getUid());
        if ("".equals(mSelectedUid)) {
            mSelectedUid = null;
        }

        mContext = holder.itemView.getContext();

        // Only visible == 1 renders the tile. Any other value hides the row and skips all further
        // binding.
        if (storeLocalDatatem.getVisible() == 1) {
            holder.itemView.setVisibility(View.VISIBLE);

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(storeLocalDatatem.getIconUrl()))
                    .setControllerListener(new ImageListener())
                    .build();

            final String localDataPath = storeLocalDatatem.getLocalBundlePath();

            // The listener is rebuilt on each bind, capturing this item and its bundle path. A
            // null path or a missing file both lead to a download when connected and a no-network
            // toast otherwise. The progress bar is shown at the item's current progress before
            // onDownload is called.
            holder.itemView.setOnClickListener(v -> {
                if (DevUtil.isFastClick(500)) {
                    if (localDataPath == null) {
                        if (NetworkUtils.isConnected()) {
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.selectedAciv.setVisibility(View.GONE);
                            holder.progressBar.setProgress(storeLocalDatatem.getProgress());
                            // getAdapterPosition() is read at click time, so it reflects moves
                            // since binding; RecyclerView returns NO_POSITION (-1) if the item is
                            // no longer in the adapter.
                            mOnStoreLocalDataSelectListener.onDownload(holder, storeLocalDatatem, holder.getAdapterPosition());
                        } else {
                            ToastUtil.showNoNetworkToast(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.s_common_network_disconnected));
                            return;
                        }
                    } else {
                        File file = new File(localDataPath);
                        if (file.exists()) {
                            mOnStoreLocalDataSelectListener.onStoreLocalDataSelected(storeLocalDatatem);
                        } else {
                            if (NetworkUtils.isConnected()) {
                                holder.progressBar.setVisibility(View.VISIBLE);
                                holder.selectedAciv.setVisibility(View.GONE);
                                holder.progressBar.setProgress(storeLocalDatatem.getProgress());
                                mOnStoreLocalDataSelectListener.onDownload(holder, storeLocalDatatem, holder.getAdapterPosition());
                            } else {
                                ToastUtil.showNoNetworkToast(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.s_common_network_disconnected));
                                return;
                            }
                        }
                    }
                }
            });


            // The same placeholder drawable covers both loading and failure, and the 9 dp corner
            // radius is converted to pixels for this device.
            GenericDraweeHierarchy hierarchy = holder.characterAciv.getHierarchy();
            hierarchy.setPlaceholderImage(R.drawable.type_placehold);
            hierarchy.setFailureImage(R.drawable.type_placehold);
            hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(DevUtil.dip2px(holder.itemView.getContext(), 9)));

            holder.characterAciv.setController(controller);
            holder.characterAciv.setHierarchy(hierarchy);


            // Status 1 counts as owned: the purchased badge shows and the lock is hidden whatever
            // the lock type.
            if (storeLocalDatatem.getStatus() == 1) {
                holder.priceLl.setVisibility(View.GONE);
                holder.purchaseAciv.setVisibility(View.VISIBLE);//是否展示已购
                holder.lockAciv.setVisibility(View.GONE);
            } else {

                //未购买的情况
                if (storeLocalDatatem.getPrice() == 0) {
                    holder.priceLl.setVisibility(View.GONE);
                    holder.purchaseAciv.setVisibility(View.VISIBLE);//是否展示已购
                } else {
                    holder.purchaseAciv.setVisibility(View.GONE);
                    holder.priceLl.setVisibility(View.VISIBLE);
                    holder.priceActv.setText(storeLocalDatatem.getPrice() + "");
                }

                //是否显示锁

                if (storeLocalDatatem.getLockType() == 0) {//不锁
                    holder.lockAciv.setVisibility(View.GONE);
                } else if (storeLocalDatatem.getLockType() == 1) {
                    holder.lockAciv.setVisibility(View.GONE);
                } else if (storeLocalDatatem.getLockType() == 2) {
                    if (PreferenceManager.getInstance().getSubPurchase()) {
                        holder.lockAciv.setVisibility(View.GONE);
                    } else {
                        // Example: with a max friend count of 3, lockStatus 5 and no stored flag,
                        // the lock shows. lockStatus 2 instead stores the flag as true, and that
                        // flag keeps the item unlocked on later binds even if the count drops.
                        int num = PreferenceManager.getInstance().getMaxFriendCount();
                        if (storeLocalDatatem.getLockStatus() > num && !PreferenceManager.getInstance().getPropLookAdv(storeLocalDatatem.getUid())) {
                            holder.lockAciv.setImageResource(R.drawable.greeting_creation_option_sticker_lock_icon);
                            holder.lockAciv.setVisibility(View.VISIBLE);
                        } else {
                            PreferenceManager.getInstance().setPropLookAdv(storeLocalDatatem.getUid(), true);
                            holder.lockAciv.setVisibility(View.GONE);
                        }

                    }
                } else if (storeLocalDatatem.getLockType() == 3) {
                    //广告
                    if (PreferenceManager.getInstance().getPropLookAdv(storeLocalDatatem.getUid())) {
                        holder.lockAciv.setVisibility(View.GONE);
                    } else {
                        holder.lockAciv.setImageResource(R.drawable.greeting_creation_option_sticker_lock_icon);
                        holder.lockAciv.setVisibility(View.VISIBLE);
                    }
                } else if (storeLocalDatatem.getLockType() == 4) {
                    //钻石
                    if (PreferenceManager.getInstance().getSubPurchase()) {
                        holder.lockAciv.setVisibility(View.GONE);
                    } else {
                        holder.lockAciv.setImageResource(R.mipmap.index_diamond_icon);
                        holder.lockAciv.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.lockAciv.setVisibility(View.GONE);
                }

            }


            // A null path means the bundle was never downloaded, so the tile shows download state
            // and is never highlighted.
            if (localDataPath == null) {

                String progress = "0";
                if (BooMojiApplication.getInstance().getDownloadingMap().containsKey(storeLocalDatatem.getUid())) {
                    progress = BooMojiApplication.getInstance().getDownloadingMap().get(storeLocalDatatem.getUid());
                }
                // "0" or no map entry shows the download icon, "1" shows the progress bar, and
                // "-1" shows the failure icon. Any other string changes neither view, so whatever
                // the recycled holder last showed stays.
                if (progress.equals("0")) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.selectedAciv.setVisibility(View.VISIBLE);
                    holder.selectedAciv.setImageResource(R.drawable.common_download_icon);
                } else if (progress.equals("1")) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.selectedAciv.setVisibility(View.GONE);
                    holder.progressBar.setProgress(storeLocalDatatem.getProgress());
                } else if (progress.equals("-1")) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.selectedAciv.setVisibility(View.VISIBLE);
                    holder.selectedAciv.setImageResource(R.drawable.common_donwload_fail);
                }

                holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
            } else {

                File file = new File(localDataPath);
                if (file.exists()) {
                    // A store-map selection takes priority: the tile is highlighted only when its
                    // uid equals mSelectedUid. Example: mSelectedUid "a1" highlights item "a1" and
                    // clears every other downloaded tile of that type.
                    if (mSelectedUid != null) {
                        if (mSelectedUid.equals(storeLocalDatatem.getUid())) {
                            holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_bg);
                            holder.selectedAciv.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.GONE);
                        } else {
                            holder.selectedAciv.setVisibility(View.GONE);
                            holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // With no store-map selection, the per-gender preference uid decides the
                        // highlight. A null preference matches no item.
                        if (storeLocalDatatem.getUid().equals(uid)) {
                            holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_bg);
                            holder.selectedAciv.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.GONE);
                        } else {
                            holder.selectedAciv.setVisibility(View.GONE);
                            holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The path is set but the file is gone, so this falls back to the same
                    // download-state display as the null-path case.
                    String progress = "0";
                    if (BooMojiApplication.getInstance().getDownloadingMap().containsKey(storeLocalDatatem.getUid())) {
                        progress = BooMojiApplication.getInstance().getDownloadingMap().get(storeLocalDatatem.getUid());
                    }
                    if (progress.equals("0")) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.selectedAciv.setVisibility(View.VISIBLE);
                        holder.selectedAciv.setImageResource(R.drawable.common_download_icon);
                    } else if (progress.equals("1")) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.selectedAciv.setVisibility(View.GONE);
                        holder.progressBar.setProgress(storeLocalDatatem.getProgress());
                    } else if (progress.equals("-1")) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.selectedAciv.setVisibility(View.VISIBLE);
                        holder.selectedAciv.setImageResource(R.drawable.common_donwload_fail);
                    }

                    holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                }

            }

        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the tile's views once per inflated row. selectedAciv and progressBar are public so a
     * listener's onDownload can update the same holder it receives.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView characterAciv;
        private AppCompatImageView lockAciv;
        public AppCompatImageView selectedAciv;
        private RelativeLayout selectedCl;
        private LinearLayout priceLl;
        private AppCompatTextView priceActv;
        private AppCompatImageView purchaseAciv;

        public CircleProgressView progressBar;

        ViewHolder(View itemView) {
            super(itemView);
            selectedCl = itemView.findViewById(R.id.greeting_creation_option_selected_layout);
            characterAciv = itemView.findViewById(R.id.greeting_creation_option_sdv);
            lockAciv = itemView.findViewById(R.id.greeting_creation_option_lock_aciv);
            selectedAciv = itemView.findViewById(R.id.greeting_creation_option_selected_aciv);
            priceActv = itemView.findViewById(R.id.greeting_creation_option_actv);
            priceLl = itemView.findViewById(R.id.character_ll);
            purchaseAciv = itemView.findViewById(R.id.character_purchase_aciv);
            progressBar = itemView.findViewById(R.id.character_download_progress_cpb);
        }
    }


    /**
     * onStoreLocalDataSelected receives items whose bundle file exists. onDownload receives the
     * holder, the item and the click-time adapter position for items still needing their bundle.
     */
    interface OnStoreLocalDataSelectListener {
        void onStoreLocalDataSelected(StoreLocalData storeLocalDatatem);

        void onDownload(ViewHolder holder, StoreLocalData storeLocalDatatem, int position);
    }

}
