/*
 * Renders one home decoration resource as a list cell and routes taps on it. onBindViewHolder
 * first checks that the resource's first sequence file exists locally and is at least as long as
 * the size stored for it; otherwise the cell shows a placeholder with no tap handling. For a
 * usable file it loads the icon through Fresco, sets the lock overlay and image alpha via
 * showLockStatus, toggles the price row or ok mark, and marks the cell when the resource name is a
 * key of the selection map shared with the caller. Taps go to HomeResClickListener, which gets
 * either a click event alone or also a selection request, depending on product status, price, name
 * and lock type.
 */
package com.telmetia.boomoji.home.homeunity.itemviewbinder;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.ImageListener;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Takes the listener and the selection map at construction; both are reused for every bound item.
 */
public class HomeDesignItemViewBinder extends ItemViewBinder<HomeResInfoLocalData, HomeDesignItemViewBinder.ViewHolder> {

    /**
     * May be null; the tap handler then ignores every tap.
     */
    private final HomeResClickListener homeResClickListener;

    /**
     * Fields are injected by ButterKnife from the item_home_design layout when the holder is
     * built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_image)
        SimpleDraweeView sdvImage;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.home_selected_layout)
        ConstraintLayout selectedCl;
        @BindView(R.id.home_selected_aciv)
        ImageView homeSelectedAciv;
        @BindView(R.id.home_res_ll)
        LinearLayout homeResPriceLl;
        @BindView(R.id.tv_home_res_price)
        AppCompatTextView tvHomeResPrice;
        @BindView(R.id.home_res_ok)
        ImageView homeResOk;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public HomeDesignItemViewBinder(HomeResClickListener homeResClickListener, Map<String, String> mSelectedMap) {
        this.homeResClickListener = homeResClickListener;
        this.mSelectedMap = mSelectedMap;
    }

    /**
     * Keys are resource names. The field holds the caller's map instance, so changes the caller
     * makes are seen on the next bind, and the same map is handed back with each selection
     * request.
     */
    private Map<String, String> mSelectedMap;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View root = inflater.inflate(R.layout.item_home_design, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeResInfoLocalData homeResItemModel) {
        // mSelectedMap must be non-null, since size() is called on every bind.
        LogUtil.e("== home res binder" + mSelectedMap.size());
        // A null path, a missing file or a short file all end in showPlaceView, which is the only
        // path that clears the tap listener.
        String fistSeq = homeResItemModel.getFirstSequencePath();
        if (fistSeq != null) {
            File fistSeqFile = new File(fistSeq);
            if (fistSeqFile.exists()) {
                //从storage 中查询
                String res_key = homeResItemModel.getResName() + "_" + homeResItemModel.getResVersion() + "_"
                        + homeResItemModel.getGender() + "_android";
                String fileUrl = "http://ugc-us-east-1.boo.chat/srcfile/" + res_key;
                // Example: with a stored size of 5000, a 4000-byte file takes the delete branch,
                // while a 5000-byte file is kept and shown.
                long totalSize = BooMojiApplication.getLocalData().getLong(fileUrl);
                // A file shorter than the recorded size is deleted. This branch shows the
                // placeholder view.
                if (fistSeqFile.length() < totalSize) {
                    fistSeqFile.delete();
                    showPlaceView(holder);
                } else {
                    loadProfile(holder.sdvImage, homeResItemModel);
                    showLockStatus(holder.ivLock, holder.sdvImage, homeResItemModel);

                    // The price row shows only when the status is neither 1 nor 3 and the price is
                    // nonzero: status 0 with price 50 shows "50" and hides the ok mark, while
                    // status 1 hides the price and shows the ok mark.
                    if (homeResItemModel.getProductStatus() != 1 && homeResItemModel.getPrice() != 0 && homeResItemModel.getProductStatus() != 3) {
                        holder.homeResPriceLl.setVisibility(View.VISIBLE);
                        holder.tvHomeResPrice.setText("" + homeResItemModel.getPrice());
                        holder.homeResOk.setVisibility(View.INVISIBLE);
                    } else {
                        holder.homeResPriceLl.setVisibility(View.GONE);
                        holder.homeResOk.setVisibility(View.VISIBLE);
                    }
                    // Selection is matched by resource name only, not by version or gender.
                    if (mSelectedMap.containsKey(homeResItemModel.getResName())) {
                        holder.homeSelectedAciv.setVisibility(View.VISIBLE);
                        holder.homeSelectedAciv.setImageResource(R.drawable.home_select_icon);
                    } else {
                        holder.homeSelectedAciv.setVisibility(View.INVISIBLE);
                        holder.selectedCl.setBackgroundResource(R.drawable.greeting_creation_option_sticker_transparent_bg);

                    }
                    // A new listener is set on each bind, replacing the one left from the holder's
                    // earlier item.
                    holder.sdvImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap is acted on only when DevUtil.isFastClick() returns true.
                            if (homeResClickListener != null && DevUtil.isFastClick()) {
                                // Taken for items with status 0 and a positive price, and for any
                                // name containing "floor_" or "wall_"; all other items only get
                                // onHomeResClick.
                                if ((homeResItemModel.getProductStatus() == 0 && homeResItemModel.getPrice() > 0) || homeResItemModel.getResName().contains("floor_") || homeResItemModel.getResName().contains("wall_")) {
                                    if (homeResItemModel.getProductStatus() != 3) {
                                        // Types 2 and 3 stay locked until the per-uid ad flag is
                                        // set, and type 4 until the subscription flag is set. A
                                        // tap on a locked item sends only the click with its lock
                                        // type and returns before any selection request.
                                        if (homeResItemModel.getLockType() == 2 && !PreferenceManager.getInstance().getPropLookAdv(homeResItemModel.getUid())) {
                                            homeResClickListener.onHomeResClick(holder.sdvImage, homeResItemModel,homeResItemModel.getLockType());
                                            return;
                                        } else if (homeResItemModel.getLockType() == 3 && !PreferenceManager.getInstance().getPropLookAdv(homeResItemModel.getUid())) {
                                            homeResClickListener.onHomeResClick(holder.sdvImage, homeResItemModel,homeResItemModel.getLockType());
                                            return;
                                        } else if (homeResItemModel.getLockType() == 4 && !PreferenceManager.getInstance().getSubPurchase()) {
                                            homeResClickListener.onHomeResClick(holder.sdvImage, homeResItemModel,homeResItemModel.getLockType());
                                            return;
                                        }
                                        // Unlocked items get both the click and a selection
                                        // request carrying the shared map.
                                        homeResClickListener.onHomeResClick(holder.sdvImage, homeResItemModel,homeResItemModel.getLockType());
                                        homeResClickListener.onHomeStoreLocalDataSelected(homeResItemModel, mSelectedMap);
                                    } else if (!mSelectedMap.containsKey(homeResItemModel.getResName())) {
                                        homeResClickListener.onHomeResClick(holder.sdvImage, homeResItemModel,homeResItemModel.getLockType());
                                        homeResClickListener.onHomeStoreLocalDataSelected(homeResItemModel, mSelectedMap);
                                    }
                                } else {
                                    homeResClickListener.onHomeResClick(holder.sdvImage, homeResItemModel,homeResItemModel.getLockType());

                                }


                            }
                        }
                    });
                }
            } else {
                showPlaceView(holder);
            }
        } else {
            showPlaceView(holder);
        }

    }

    /**
     * Resets every state a recycled holder may carry: price, ok mark, lock and selection icon
     * hidden, full alpha, and no tap listener, so a placeholder cell never reacts to taps.
     */
    private void showPlaceView(@NonNull ViewHolder holder) {
        holder.homeResPriceLl.setVisibility(View.GONE);
        holder.homeResOk.setVisibility(View.GONE);
        holder.ivLock.setVisibility(View.GONE);
        holder.homeSelectedAciv.setVisibility(View.INVISIBLE);
        holder.sdvImage.setOnClickListener(null);
        holder.sdvImage.setAlpha(1f);
        holder.sdvImage.setImageResource(R.drawable.profile_placehold);
    }

    /**
     * The lock icon ends up visible only for type 2, 3 or 4 items whose status is not 3; those
     * locked items also get alpha 0.6.
     */
    private void showLockStatus(ImageView lockView, ImageView sdvImage, HomeResInfoLocalData homeResItemModel) {
        int friendCount = PreferenceManager.getInstance().getMaxFriendCount();
        boolean activityBoo = BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
        LogUtil.e("home res item friendCount:" + friendCount + "lock_status:" + homeResItemModel.getLockStatus());
        // Reset on each call because the type 4 branch may have swapped in the diamond icon on a
        // recycled view.
        lockView.setImageResource(R.drawable.greeting_creation_option_sticker_lock_icon);
        if (homeResItemModel.getProductStatus() != 3) {
            if ((homeResItemModel.getLockType() == 1 && !activityBoo)) {
                lockView.setVisibility(View.INVISIBLE);
                sdvImage.setAlpha(1f);
            }
            else if ((homeResItemModel.getLockType() == 2 && !PreferenceManager.getInstance().getPropLookAdv(homeResItemModel.getUid()) && !PreferenceManager.getInstance().getSubPurchase())) {
                // Example: lockStatus 5 with 3 friends keeps the item locked; with 5 or more
                // friends it unlocks.
                if (friendCount < homeResItemModel.getLockStatus()) {
                    lockView.setVisibility(View.VISIBLE);
                    sdvImage.setAlpha(0.6f);
                } else {
                    lockView.setVisibility(View.INVISIBLE);
                    sdvImage.setAlpha(1f);

                    // Storing the per-uid ad flag makes later binds skip this branch and reach the
                    // final else, so the item stays unlocked even if the friend count drops. The
                    // tap handler also reads this flag.
                    PreferenceManager.getInstance().setPropLookAdv(homeResItemModel.getUid(), true);
                }
            }  else if ((homeResItemModel.getLockType() == 3 && !PreferenceManager.getInstance().getSubPurchase())) {
                if (PreferenceManager.getInstance().getPropLookAdv(homeResItemModel.getUid())) {
                    lockView.setVisibility(View.INVISIBLE);
                    sdvImage.setAlpha(1f);
                } else {
                    lockView.setVisibility(View.VISIBLE);
                    sdvImage.setAlpha(0.6f);
                }
            } else if (homeResItemModel.getLockType() == 4) {
                if (PreferenceManager.getInstance().getSubPurchase()) {
                    lockView.setVisibility(View.INVISIBLE);
                    sdvImage.setAlpha(1f);
                } else {
                    // Without a subscription, type 4 shows the diamond icon instead of the lock.
                    lockView.setImageResource(R.mipmap.index_diamond_icon);
                    lockView.setVisibility(View.VISIBLE);
                    sdvImage.setAlpha(0.6f);
                }
            } else {
                lockView.setVisibility(View.INVISIBLE);
                sdvImage.setAlpha(1f);
            }
        } else {
            lockView.setVisibility(View.INVISIBLE);
            sdvImage.setAlpha(1f);
        }
    }


    /**
     * Load profile
     */
    private void loadProfile(SimpleDraweeView simpleDraweeView, HomeResInfoLocalData dressModel) {
        // With a null or empty icon URL the view shows the placeholder.
        if (!TextUtils.isEmpty(dressModel.getIconUrl())) {
            //加载头像
            Logger.d("icon url:" + dressModel.getIconUrl());
            // ImageListener receives Fresco's load callbacks for this request.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(dressModel.getIconUrl())).setControllerListener(new ImageListener()).build();
            GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
            // The placeholder and failure images match showPlaceView, so a slow or failed load
            // looks like a placeholder cell.
            hierarchy.setPlaceholderImage(R.drawable.profile_placehold);
            hierarchy.setFailureImage(R.drawable.profile_placehold);

            // An 8dp corner radius, converted to pixels for the app's display.
            RoundingParams params = RoundingParams.fromCornersRadius(DevUtil.dip2px(BooMojiApplication.getAppContext(), 8.0F));
            hierarchy.setRoundingParams(params);

            // The hierarchy fetched from this view is set back after editing, so the rounding and
            // placeholders apply to this cell.
            simpleDraweeView.setController(controller);
            simpleDraweeView.setHierarchy(hierarchy);
        } else {
            simpleDraweeView.setImageResource(R.drawable.profile_placehold);
        }
    }


    /**
     * Implemented by the caller. onHomeResClick receives every tap that is acted on, along with
     * the item's lock type. onHomeStoreLocalDataSelected follows it only for unlocked items in the
     * paid, floor or wall branch, and for status 3 items not yet in the map.
     */
    public interface HomeResClickListener {
        void onHomeResClick(View view, HomeResInfoLocalData homeResInfoModel,int lockType);

        void onHomeStoreLocalDataSelected(HomeResInfoLocalData homeResItemModel, Map<String, String> mSelectedMap);
    }
}
