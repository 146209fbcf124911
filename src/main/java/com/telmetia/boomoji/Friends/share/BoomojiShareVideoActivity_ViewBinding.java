/*
 * Looks up the video share screen's ten views by id inside source, assigns them to the activity's
 * fields with their declared widget types, and wires the back button to the activity's onClick.
 * Every lookup happens in the constructor, so a layout missing any id fails at bind time. unbind
 * reverses this: it nulls the fields, detaches the back button's listener and drops the target,
 * after which a further unbind throws.
 */
package com.telmetia.boomoji.Friends.share;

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

/**
 * Binds the video share screen's views; the back button calls onClick().
 */
public class BoomojiShareVideoActivity_ViewBinding<T extends BoomojiShareVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target's field so unbind can still remove the listener after nacBtnBack has
   * been nulled.
   */
  private View nacBtnBackView;

  @UiThread
  public BoomojiShareVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", CustomVideoView.class);
    // Found as a plain View first because the same view both gets the click listener and is cast
    // into nacBtnBack; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", Button.class);
    nacBtnBackView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.navTvTitle2 = Utils.findRequiredViewAsType(source, R.id.nav_tv_title2, "field 'navTvTitle2'", TextView.class);
    target.imageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'imageSelect'", ImageView.class);
    target.recycleShare = Utils.findRequiredViewAsType(source, R.id.recycle_share, "field 'recycleShare'", RecyclerView.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_share_progress, "field 'viewProgress'", ProgressBar.class);
    target.text_set_bizhi = Utils.findRequiredViewAsType(source, R.id.text_set_bizhi, "field 'text_set_bizhi'", TextView.class);
    target.relVideo = Utils.findRequiredViewAsType(source, R.id.rel_video, "field 'relVideo'", CardView.class);
    target.relBoomojiShare = Utils.findRequiredViewAsType(source, R.id.rel_boomoji_share, "field 'relBoomojiShare'", RelativeLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.nacBtnBack = null;
    target.navTvTitle2 = null;
    target.imageSelect = null;
    target.recycleShare = null;
    target.viewProgress = null;
    target.text_set_bizhi = null;
    target.relVideo = null;
    target.relBoomojiShare = null;
    target.topTitle = null;

    // The anonymous listener holds target, so clearing it stops the button from keeping the
    // activity reachable.
    nacBtnBackView.setOnClickListener(null);
    nacBtnBackView = null;

    this.target = null;
  }
}
