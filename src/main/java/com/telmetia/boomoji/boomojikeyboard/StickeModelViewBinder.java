/*
 * Binds each StickerModel into a square cell of a keyboard sticker grid, choosing a lock overlay
 * from the model's lock type and the subscription flag, then loading a preview with Glide. Before
 * Android N the cell shows a static first frame and is clickable at once. From N on it shows the
 * animated GIF and becomes clickable only after the GIF is ready. A click goes through
 * stickerClick, which reads the static KeyboardViewPagerAdapter.packageName at that moment. It
 * then either relaunches the app for a locked sticker, shares the GIF through a chooser, or sends
 * it through Snapchat's Creative Kit.
 */
package com.telmetia.boomoji.boomojikeyboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;
import com.snapchat.kit.sdk.SnapCreative;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitApi;
import com.snapchat.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory;
import com.snapchat.kit.sdk.creative.media.SnapPhotoFile;
import com.snapchat.kit.sdk.creative.models.SnapPhotoContent;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

public class StickeModelViewBinder
    extends ItemViewBinder<StickerModel, StickeModelViewBinder.ViewHolder> {

  @NonNull @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // attachToRoot is false because the RecyclerView attaches the cell itself.
    View root = inflater.inflate(R.layout.item_sticker_tab, parent, false);
    return new StickeModelViewBinder.ViewHolder(root);
  }

  @Override
  protected void onBindViewHolder(@NonNull final ViewHolder holder,
      @NonNull final StickerModel model) {

    final int sw = BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH);
    // Integer division gives four cells per row; for example, a stored width of 1080 gives
    // 270-pixel cells.
    final int itemWidth = sw / 4;

    // Read once per bind and captured by the click listeners, so a click uses the value from bind
    // time.
    final boolean activityBoo =
        BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);

    holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemWidth));

    final String localGifPath = model.getLocalGifPath();
    // Holders are recycled, so each early branch resets the overlay, alpha and listener left by
    // the previous item; loadSticker with null shows the placeholder.
    if (localGifPath == null) {

      holder.lockViewRl.setVisibility(View.GONE);
      holder.sdvImageView.setAlpha(1.0f);
      holder.sdvImageView.setOnClickListener(null);
      loadSticker(holder.sdvImageView, null);
    } else {

      File file = new File(localGifPath);
      // A missing file gets the same reset, and the return skips both the lock logic and the GIF
      // loading.
      if (!file.exists()) {

        holder.lockViewRl.setVisibility(View.GONE);
        holder.sdvImageView.setAlpha(1.0f);
        holder.sdvImageView.setOnClickListener(null);
        loadSticker(holder.sdvImageView, null);

        return;
      }

      // 首先判断未升级Boo安装是否满足解锁条件
      if (model.getLock_type() == 1 && !activityBoo) {

        // Lock type 1 is shown unlocked while the ACTIVITYBOO flag is false.
        holder.lockViewRl.setVisibility(View.GONE);
        holder.sdvImageView.setAlpha(1.0f);
      } else if (model.getLock_type() == 4
          && !PreferenceManager.getInstance().getSubPurchase()) {
        // Lock type 4 without a subscription gets a diamond badge and 60% alpha; stickerClick
        // checks the same condition and opens the app instead of sharing.
        holder.lockView.setImageResource(R.mipmap.index_diamond_icon);
        holder.lockViewRl.setVisibility(View.VISIBLE);
        holder.sdvImageView.setAlpha(0.6f);
      } else {
        // Covers type 1 with the flag set, type 4 with a subscription, and any other lock type.
        holder.lockViewRl.setVisibility(View.GONE);
        holder.sdvImageView.setAlpha(1.0f);
      }
      if (!TextUtils.isEmpty(localGifPath)) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

          // Before N, a static first-frame image is shown instead of the animated GIF.
          String firstSequencePath = model.getFirstSequencePath();

          Glide.with(holder.sdvImageView.getContext())
              .load(new File(firstSequencePath))
              .placeholder(R.drawable.profile_placehold)
              .into(holder.sdvImageView);

          holder.sdvImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // The click proceeds only when DevUtil.isFastClick() returns true; otherwise it is
              // dropped.
              if (!DevUtil.isFastClick()) {
                return;
              }
              stickerClick(holder, model, localGifPath, activityBoo);
            }
          });
        } else {

          // The old listener is cleared first so a recycled cell cannot share the previous sticker
          // while the GIF loads; if loading fails, the cell stays unclickable.
          holder.sdvImageView.setOnClickListener(null);
          Glide.with(holder.sdvImageView.getContext())
              .load(new File(localGifPath))
              .asGif()
              .placeholder(R.drawable.profile_placehold)
              .listener(new RequestListener<File, GifDrawable>() {
                @Override
                public boolean onException(Exception e, File gifFile, Target<GifDrawable> target,
                    boolean isFirstResource) {
                  // Returning false leaves Glide's default failure handling in place.
                  return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, File gifFile,
                    Target<GifDrawable> target, boolean isFromMemoryCache,
                    boolean isFirstResource) {
                  holder.sdvImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      if (!DevUtil.isFastClick()) {
                        return;
                      }
                      stickerClick(holder, model, localGifPath, activityBoo);
                    }
                  });
                  // Returning false lets Glide still place the GIF into the view.
                  return false;
                }
              })
              .into(holder.sdvImageView);
        }
      } else {
        holder.sdvImageView.setImageResource(R.drawable.profile_placehold);
        holder.sdvImageView.setOnClickListener(null);
      }
    }
  }

  /**
   * Routes by the host app's package: any app other than this one or Snapchat gets a share intent
   * or a subscription redirect, Snapchat gets Creative Kit, and this app's own package does
   * nothing.
   */
  private void stickerClick(ViewHolder holder, StickerModel model, String localGifPath,
      boolean activityBoo) {
    Logger.e("localGifPath=" + model.getLocalGifPath());
    if (!KeyboardViewPagerAdapter.packageName.equals("com.telmetia.boomoji")
        && !KeyboardViewPagerAdapter.packageName.equals("com.snapchat.android")) {

      if (model != null) {
        if (model.getLock_type() == 4
            && !PreferenceManager.getInstance().getSubPurchase()) {

          // Waits 400 ms before closing the keyboard and launching the app.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              //关闭键盘
              View view = holder.itemView;
              InputMethodManager inputMethodManager =
                  (InputMethodManager) view.getContext()
                      .getSystemService(Context.INPUT_METHOD_SERVICE);
              // Hides the soft input only if the input method manager reports it is accepting
              // text.
              if (inputMethodManager.isAcceptingText()) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
              }

              //跳转boo
              Intent intent = view.getContext()
                  .getPackageManager()
                  .getLaunchIntentForPackage(view.getContext().getPackageName());
              // CLEAR_TASK together with NEW_TASK starts the app's launch activity in a fresh
              // task.
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              // Tells the launched app that it was opened from the keyboard for a subscription.
              intent.putExtra("keyboard_sub", "keyboard_sub");

              view.getContext().startActivity(intent);

              // The process ends right after startActivity, so nothing after these calls runs.
              System.exit(0);
              android.os.Process.killProcess(android.os.Process.myPid());
            }
          }, 400);
        } else {
          // Records a statistics event before sharing.
          DipperStatisticsHelper.fromBoomojiKeyboard();
          Intent share = new Intent(Intent.ACTION_SEND);
          // Limits the share to the app the keyboard is typing into.
          share.setPackage(KeyboardViewPagerAdapter.packageName);

          Uri contentUri;
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            contentUri = Uri.fromFile(new File(model.getLocalGifPath()));
            Logger.e(
                "uri= Build.VERSION.SDK_INT < Build.VERSION_CODES.N");
          } else {
            contentUri = FileProvider.getUriForFile(holder.itemView.getContext(),
                ProviderUtil.getFileProviderName(holder.itemView.getContext()),
                new File(localGifPath));
            Logger.e(
                "uri= Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
          }

          share.putExtra(Intent.EXTRA_STREAM, contentUri);
          share.setType("image/gif");

          // setFlags replaces any flags already set rather than adding to them.
          share.setFlags(
              Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

          // An empty chooser title is passed.
          Intent chooserIntent = Intent.createChooser(share, "");
          // The chooser is a separate intent, so the share intent's flags do not carry over to it.
          // It is started from the keyboard's (service) context, so it needs NEW_TASK on every
          // version.
          chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          holder.itemView.getContext().startActivity(chooserIntent);
        }
      }
    } else if (KeyboardViewPagerAdapter.packageName.equals("com.snapchat.android")) {
      Logger.e("localGifPath=" + model.getLocalGifPath() + "snapchat   item");
      // Uses the application context instead of the view's context.
      SnapCreativeKitApi snapCreativeKitApi =
          SnapCreative.getApi(BooMojiApplication.getAppContext());
      SnapMediaFactory snapMediaFactory =
          SnapCreative.getMediaFactory(BooMojiApplication.getAppContext());
      SnapPhotoFile snapPhotoFromFile;
      try {
        // If the file is rejected as too large, the method returns without sending anything.
        snapPhotoFromFile = snapMediaFactory.getSnapPhotoFromFile(new File(model.getLocalGifPath()));
      } catch (SnapMediaSizeException e) {
        return;
      }
      SnapPhotoContent snapPhotoContent = new SnapPhotoContent(snapPhotoFromFile);
      // Adds an attachment link that is shown with the snap.
      snapPhotoContent.setAttachmentUrl("https://www.sticker-share.example");
      snapCreativeKitApi.send(snapPhotoContent);
    }
  }

  /**
   * Null or empty paths show the placeholder; otherwise the file is loaded as a static image below
   * Android M, or as an animated GIF from M on.
   */
  private void loadSticker(ImageView target, String localGifPath) {
    if (!TextUtils.isEmpty(localGifPath)) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

        Glide.with(target.getContext())
            .load(new File(localGifPath))
            .placeholder(R.drawable.profile_placehold)
            .into(target);
      } else {

        Glide.with(target.getContext())
            .load(new File(localGifPath))
            .asGif()
            .placeholder(R.drawable.profile_placehold)
            .into(target);
      }
    } else {

      target.setImageResource(R.drawable.profile_placehold);
    }
  }

  /**
   * Holds the sticker image and the lock badge, which sits inside the lockViewRl container shown
   * or hidden as a whole.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    //lock
    ImageView lockView;
    ImageView sdvImageView;
    RelativeLayout lockViewRl;

    ViewHolder(View itemView) {
      super(itemView);
      lockView = itemView.findViewById(R.id.iv_lock);
      sdvImageView = itemView.findViewById(R.id.sdv_image);
      lockViewRl = itemView.findViewById(R.id.lock_view_rl);
    }
  }
}
