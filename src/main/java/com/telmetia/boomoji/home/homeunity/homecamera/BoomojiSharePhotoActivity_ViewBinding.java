/*
 * Finds the share screen's views in source and stores each one in the matching field of the target
 * activity. It fails at once if any id is missing or holds a view of the wrong type. Only the back
 * button is made clickable: a debouncing listener calls the target's no-argument onClick. unbind
 * reverses this once, clearing the fields, the listener and the target.
 */
package com.telmetia.boomoji.home.homeunity.homecamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.widget.CustomVideoView;
import com.facebook.drawee.view.SimpleDraweeView;

public class BoomojiSharePhotoActivity_ViewBinding<T extends BoomojiSharePhotoActivity> implements Unbinder {
  /**
   * This becomes null after unbind, which the guard in unbind uses to reject a second call.
   */
  protected T target;

  /**
   * Kept so unbind can remove the back button's listener after the target's field is nulled.
   */
  private View nacBtnBackView;

  @UiThread
  public BoomojiSharePhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler because this single lookup serves both;
    // it appears in the exception text if the id is missing.
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", Button.class);
    nacBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target's onClick takes no arguments.
        target.onClick();
      }
    });
    // Each remaining lookup throws if the view is absent or not the named type, for example if
    // video_view is not a CustomVideoView.
    target.navTvTitle2 = Utils.findRequiredViewAsType(source, R.id.nav_tv_title2, "field 'navTvTitle2'", TextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", RelativeLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.recycleShare = Utils.findRequiredViewAsType(source, R.id.recycle_share, "field 'recycleShare'", RecyclerView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", CustomVideoView.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_share_progress, "field 'viewProgress'", ProgressBar.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.relVideo = Utils.findRequiredViewAsType(source, R.id.rel_video, "field 'relVideo'", CardView.class);
    target.relBoomojiShare = Utils.findRequiredViewAsType(source, R.id.rel_boomoji_share, "field 'relBoomojiShare'", RelativeLayout.class);
    target.sdv_loading = Utils.findRequiredViewAsType(source, R.id.sdv_photoloading, "field 'sdv_loading'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nacBtnBack = null;
    target.navTvTitle2 = null;
    target.topTitle = null;
    target.emptyview = null;
    target.tvShare = null;
    target.recycleShare = null;
    target.mVideoView = null;
    target.viewProgress = null;
    target.ivPhoto = null;
    target.relVideo = null;
    target.relBoomojiShare = null;
    target.sdv_loading = null;

    // Detaching the listener drops the back button's reference, through the anonymous listener, to
    // the target activity.
    nacBtnBackView.setOnClickListener(null);
    nacBtnBackView = null;

    this.target = null;
  }
}
