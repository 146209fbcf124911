/*
 * Binds CharacterLocalData items into RecyclerView rows for a MultiType list. Only items that are
 * visible and free are shown; each one gets a rounded Fresco icon, a lock badge and a status area.
 * Both the badge and the status area are driven by shared state: the application's character map
 * and downloading map, stored defaults, and PreferenceManager flags. A tap either selects the item
 * or asks the listener to download its bundle, depending on the category and the local file. The
 * payload overload redraws only the download progress ring, so progress notifications avoid a full
 * rebind.
 */
package com.telmetia.boomoji.character.character;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.CircleProgressView;
import com.telmetia.boomoji.character.ImageListener;
import com.telmetia.boomoji.character.database.CharacterLocalData;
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
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class CharacterLocalDataViewBinder extends ItemViewBinder<CharacterLocalData, CharacterLocalDataViewBinder.ViewHolder> {

    /**
     * Reassigned at the start of every bind from the application's character map. It only holds
     * meaning during that bind, since all rows share this one field.
     */
    private String mSelectedUid;
    private final OnCharacterLocalDataSelectListener mOnCharacterLocalDataSelectListener;
    /**
     * Part of the stored-default key read in onBindViewHolder, so each gender keeps its own
     * default per type.
     */
    private String mGender;
    /**
     * When true, the lock badge is hidden for every item, whatever its lock type.
     */
    private boolean isRegister;

    public CharacterLocalDataViewBinder(OnCharacterLocalDataSelectListener onCharacterLocalDataSelectListener, String gender, boolean isRegister) {
        mOnCharacterLocalDataSelectListener = onCharacterLocalDataSelectListener;
        mGender = gender;
        this.isRegister = isRegister;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_character, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final CharacterLocalData cld) {
        // The key is the item's type plus "_character". For example, type 114 reads the entry
        // "114_character" to find the uid currently selected for that type.
        mSelectedUid = BooMojiApplication.getInstance().getCharacterMap().get(String.valueOf(cld.getU3dType()) + "_character");
        // Fallback selection used only when the map gives no uid. For example, gender "x" and type
        // 5 read the key "selected_x_5". A missing value simply matches no item.
        final String default_uid = BooMojiApplication.getLocalData().getString("selected_" + mGender + "_" + cld.getU3dType());

        Logger.d("==default-uid==" + default_uid);

        // Overwrites any uid tag left on the recycled view by a previously bound item.
        holder.itemView.setTag(cld.getUid());
        // An empty map entry counts as "nothing selected", so the default_uid fallback below
        // applies.
        if ("".equals(mSelectedUid)) {
            mSelectedUid = null;
        }
        // Items that are not visible or not free stay in the adapter but are collapsed with GONE
        // in the else branch at the end.
        if(cld.getVisible() == 1 && cld.getPrice() == 0) {
            holder.itemView.setVisibility(View.VISIBLE);
            // Type 114 items skip all bundle and download checks: a tap always goes straight to
            // selection.
            if (cld.getU3dType() == 114) {
                holder.itemView.setOnClickListener(v -> {
                    // The listener fires only when DevUtil.isFastClick() returns true. This branch
                    // uses the no-argument variant, while the other branch passes 500.
                    if (DevUtil.isFastClick()) mOnCharacterLocalDataSelectListener.onCharacterLocalDataSelected(cld);
                });

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(cld.getIconUrl()))
                        .setControllerListener(new ImageListener())
                        .build();
                // The holder's existing hierarchy is reused and updated in place. It gets 9dp
                // corner rounding and the same placeholder image for both loading and failure.
                GenericDraweeHierarchy hierarchy = holder.characterAciv.getHierarchy();
                RoundingParams params = RoundingParams.fromCornersRadius(DevUtil.dip2px(holder.itemView.getContext(), 9));
                hierarchy.setRoundingParams(params);
                hierarchy.setPlaceholderImage(R.drawable.type_placehold);
                hierarchy.setFailureImage(R.drawable.type_placehold);
                holder.characterAciv.setController(controller);
                holder.characterAciv.setHierarchy(hierarchy);
            } else {
                holder.itemView.setOnClickListener(v -> {
                    if (DevUtil.isFastClick(500)) {
                        String localPath = cld.getLocalBundlePath();
                        // Category "1" items need a downloaded bundle file before they can be
                        // selected. Every other category selects immediately.
                        if (cld.getCategoryType().equals("1")) {
                            // No recorded path means the bundle was never downloaded. Without a
                            // network connection, the toast is shown and nothing else changes.
                            if (null == localPath) {
                                Logger.d("==download== 点击按钮，开始下载");
                                if (!NetworkUtils.isConnected()) {
                                    ToastUtil.showNoNetworkToast(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.s_common_network_disconnected));
                                    return;
                                }
                                // The progress ring is shown and the status icon hidden before the
                                // listener is called, so the row shows progress at once, starting
                                // from the item's stored progress.
                                holder.progressBar.setVisibility(View.VISIBLE);
                                holder.selectedAciv.setVisibility(View.GONE);
                                holder.progressBar.setProgress(cld.getProgress());
                                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the
                                // row is no longer bound to an adapter position.
                                mOnCharacterLocalDataSelectListener.onDonwload(holder, cld, holder.getAdapterPosition());
                            } else {
                                File file = new File(localPath);
                                if (file.exists()) {
                                    // A zero-length file counts as an incomplete download and is
                                    // fetched again, under the same network check.
                                    if(file.length() == 0) {
                                        if (!NetworkUtils.isConnected()) {
                                            ToastUtil.showNoNetworkToast(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.s_common_network_disconnected));
                                            return;
                                        }
                                        Logger.d("==download== 文件存在大小为0，开始下载");
                                        holder.progressBar.setVisibility(View.VISIBLE);
                                        holder.selectedAciv.setVisibility(View.GONE);
                                        holder.progressBar.setProgress(cld.getProgress());
                                        mOnCharacterLocalDataSelectListener.onDonwload(holder, cld, holder.getAdapterPosition());
                                    } else {
                                        // Only a file that exists and is non-empty lets a category
                                        // "1" item be selected.
                                        mOnCharacterLocalDataSelectListener.onCharacterLocalDataSelected(cld);
                                    }
                                } else {
                                    if (!NetworkUtils.isConnected()) {
                                        ToastUtil.showNoNetworkToast(holder.itemView.getContext(), holder.itemView.getContext().getString(R.string.s_common_network_disconnected));
                                        return;
                                    }
                                    Logger.d("==download== 文件不存在，开始下载");
                                    holder.progressBar.setVisibility(View.VISIBLE);
                                    holder.selectedAciv.setVisibility(View.GONE);
                                    holder.progressBar.setProgress(cld.getProgress());
                                    mOnCharacterLocalDataSelectListener.onDonwload(holder, cld, holder.getAdapterPosition());
                                }
                            }
                        } else {
                            mOnCharacterLocalDataSelectListener.onCharacterLocalDataSelected(cld);
                        }
                    }

                });

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(cld.getIconUrl()))
                        .setControllerListener(new ImageListener())
                        .build();
                GenericDraweeHierarchy hierarchy = holder.characterAciv.getHierarchy();
                hierarchy.setPlaceholderImage(R.drawable.type_placehold);
                RoundingParams params = RoundingParams.fromCornersRadius(DevUtil.dip2px(holder.itemView.getContext(), 9));
                hierarchy.setRoundingParams(params);
                hierarchy.setFailureImage(R.drawable.type_placehold);
                holder.characterAciv.setController(controller);
                holder.characterAciv.setHierarchy(hierarchy);
            }
            // Reset on every bind because the lock-type 4 branch swaps in a diamond icon, and a
            // recycled holder would otherwise keep it for other items.
            holder.lockAciv.setImageResource(R.drawable.greeting_creation_option_sticker_lock_icon);

            if (isRegister) {
                holder.lockAciv.setVisibility(View.GONE);
            } else {
                // Lock types 0, 1 and any value not handled below never show a badge.
                if (cld.getLockType() == 0) {
                    holder.lockAciv.setVisibility(View.GONE);
                } else if (cld.getLockType() == 1) {
                    holder.lockAciv.setVisibility(View.GONE);
                } else if (cld.getLockType() == 2) {
                    // Type 2: subscribers see no badge. Otherwise the item stays locked while
                    // lockStatus exceeds maxFriendCount and no unlock flag is stored for its uid.
                    if (!PreferenceManager.getInstance().getSubPurchase()) {
                        int maxFriendCount = PreferenceManager.getInstance().getMaxFriendCount();
                        // For example, lockStatus 5 with maxFriendCount 3 and no flag shows the
                        // lock. With maxFriendCount 5, the test 5 > 5 fails, so the item unlocks.
                        if (cld.getLockStatus() > maxFriendCount && !PreferenceManager.getInstance().getPropLookAdv(cld.getUid())) {
                            holder.lockAciv.setVisibility(View.VISIBLE);
                        } else {
                            // Binding persists the unlock flag for this uid. From then on the item
                            // stays unlocked even if maxFriendCount later drops below lockStatus.
                            PreferenceManager.getInstance().setPropLookAdv(cld.getUid(), true);
                            holder.lockAciv.setVisibility(View.GONE);
                        }
                    } else {
                        holder.lockAciv.setVisibility(View.GONE);
                    }
                } else if (cld.getLockType() == 3) {
                    if (!PreferenceManager.getInstance().getSubPurchase()) {
                        // Type 3 unlocks only through the stored per-uid flag (the same one type 2
                        // writes) or through a subscription.
                        if (PreferenceManager.getInstance().getPropLookAdv(cld.getUid())) {
                            holder.lockAciv.setVisibility(View.GONE);
                        } else {
                            holder.lockAciv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.lockAciv.setVisibility(View.GONE);
                    }
                } else if (cld.getLockType() == 4) {
                    if (PreferenceManager.getInstance().getSubPurchase()) {
                        holder.lockAciv.setVisibility(View.GONE);
                    } else {
                        // Type 4 shows a diamond icon instead of the lock icon to non-subscribers.
                        holder.lockAciv.setImageResource(R.mipmap.index_diamond_icon);
                        holder.lockAciv.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.lockAciv.setVisibility(View.GONE);
                }
            }

            String localPath = cld.getLocalBundlePath();
            if (cld.getCategoryType().equals("1")) {
                // From here the status area shows download state or the selection highlight,
                // depending on the category and the bundle file.
                holder.selectedCl.setVisibility(View.VISIBLE);
                if (null == localPath) {
                    // A uid missing from the downloading map counts as "0", the state in which no
                    // download is running. "1" shows the progress ring and "-1" shows the failure
                    // icon. Any other string changes neither view.
                    String status = "0";
                    if (BooMojiApplication.getInstance().getDownloadingMap().containsKey(cld.getUid())) {
                        status = BooMojiApplication.getInstance().getDownloadingMap().get(cld.getUid());
                    }
                    if (status.equals("0")) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.selectedAciv.setVisibility(View.VISIBLE);
                        holder.selectedAciv.setImageResource(R.drawable.common_download_icon);
                    } else if (status.equals("1")){
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.selectedAciv.setVisibility(View.GONE);
                        holder.progressBar.setProgress(cld.getProgress());
                    } else if (status.equals("-1")){
                        holder.progressBar.setVisibility(View.GONE);
                        holder.selectedAciv.setVisibility(View.VISIBLE);
                        holder.selectedAciv.setImageResource(R.drawable.common_donwload_fail);
                    }
                    // An item without a bundle is never highlighted, even if its uid matches the
                    // selection.
                    holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                } else {
                    File file = new File(localPath);
                    // Here, unlike the tap handler, a zero-length file still counts as present, so
                    // the item can show as selected.
                    if (file.exists()) {
                        // A selection from the character map takes precedence; the stored default
                        // is consulted only when that map gives none. For example, with
                        // mSelectedUid "a", only the item whose uid is "a" gets the highlighted
                        // background.
                        if (mSelectedUid != null) {
                            if (mSelectedUid.equals(cld.getUid())) {
                                holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_bg);
                                holder.selectedAciv.setVisibility(View.GONE);
                                holder.progressBar.setVisibility(View.GONE);
                            } else {
                                holder.progressBar.setVisibility(View.GONE);
                                holder.selectedAciv.setVisibility(View.GONE);
                                holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                            }
                        } else{
                            if(cld.getUid().equals(default_uid)) {
                                holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_bg);
                                holder.selectedAciv.setVisibility(View.GONE);
                                holder.progressBar.setVisibility(View.GONE);
                            } else {
                                holder.progressBar.setVisibility(View.GONE);
                                holder.selectedAciv.setVisibility(View.GONE);
                                holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                            }
                        }
                    } else {
                        // Once a recorded path no longer exists on disk, the row is drawn exactly
                        // as if no path had been recorded.
                        String status = "0";
                        if (BooMojiApplication.getInstance().getDownloadingMap().containsKey(cld.getUid())) {
                            status = BooMojiApplication.getInstance().getDownloadingMap().get(cld.getUid());
                        }
                        if (status.equals("0")) {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.selectedAciv.setVisibility(View.VISIBLE);
                            holder.selectedAciv.setImageResource(R.drawable.common_download_icon);
                        } else if (status.equals("1")){
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.selectedAciv.setVisibility(View.GONE);
                            holder.progressBar.setProgress(cld.getProgress());
                        } else if (status.equals("-1")){
                            holder.progressBar.setVisibility(View.GONE);
                            holder.selectedAciv.setVisibility(View.VISIBLE);
                            holder.selectedAciv.setImageResource(R.drawable.common_donwload_fail);
                        }
                        holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                    }
                }
            } else {
                // Items outside category "1" need no bundle, so only the selection highlight is
                // decided here.
                holder.selectedCl.setVisibility(View.VISIBLE);
                if (mSelectedUid != null) {
                    if (mSelectedUid.equals(cld.getUid())) {
                        holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_bg);
                        holder.selectedAciv.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                    } else {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.selectedAciv.setVisibility(View.GONE);
                        holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                    }
                } else{
                    if(cld.getUid().equals(default_uid)) {
                        holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_bg);
                        holder.selectedAciv.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                    } else {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.selectedAciv.setVisibility(View.GONE);
                        holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);
                    }
                }
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final CharacterLocalData localData, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, localData, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, localData);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(localData.getProgress());
        }
    }

    /**
     * Caches the row's child views. selectedAciv and progressBar are public, so onDonwload
     * receivers can reach them through this holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout selectedCl;
        private SimpleDraweeView characterAciv;
        private AppCompatImageView lockAciv;
        public AppCompatImageView selectedAciv;
        public CircleProgressView progressBar;

        ViewHolder(View view) {
            super(view);
            selectedCl = view.findViewById(R.id.greeting_creation_option_selected_layout);
            characterAciv = view.findViewById(R.id.greeting_creation_option_sdv);
            lockAciv = view.findViewById(R.id.greeting_creation_option_lock_aciv);
            selectedAciv = view.findViewById(R.id.greeting_creation_option_selected_aciv);
            progressBar = view.findViewById(R.id.character_download_progress_cpb);
        }
    }

    /**
     * Callbacks for row taps: selecting an item, or downloading its bundle together with the
     * holder and adapter position to update.
     */
    interface OnCharacterLocalDataSelectListener {
        void onCharacterLocalDataSelected(CharacterLocalData ld);
        void onDonwload(ViewHolder holder, CharacterLocalData ld, int position);
    }
}
