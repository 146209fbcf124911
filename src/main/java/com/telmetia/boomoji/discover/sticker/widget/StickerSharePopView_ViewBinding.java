/*
 * Connects StickerSharePopView's fields to views in a given view tree and routes clicks on seven
 * buttons to its onViewClicked. ButterKnife.bind in loadView reaches this class by the target's
 * class name. The constructor looks up every view, failing through ButterKnife's Utils if an id is
 * missing or has the wrong type, and keeps each clickable view. unbind later nulls the target's
 * fields, removes those listeners and drops the target, and it may run only once.
 */
package com.telmetia.boomoji.discover.sticker.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class StickerSharePopView_ViewBinding<T extends StickerSharePopView> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these seven fields keeps one clickable view found in the constructor, so that unbind
   * can remove its listener.
   */
  private View view2131821894;

  private View view2131821895;

  private View view2131821404;

  private View view2131821896;

  private View view2131821405;

  private View view2131821407;

  private View view2131821613;

  @UiThread
  public StickerSharePopView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivShowPic = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'ivShowPic'", SimpleDraweeView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sticker_ins_story, "field 'stickerInsStory' and method 'onViewClicked'");
    target.stickerInsStory = Utils.castView(view, R.id.sticker_ins_story, "field 'stickerInsStory'", AppCompatTextView.class);
    view2131821894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_ins_post, "field 'stickerInsPost' and method 'onViewClicked'");
    target.stickerInsPost = Utils.castView(view, R.id.sticker_ins_post, "field 'stickerInsPost'", AppCompatTextView.class);
    view2131821895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_snap, "field 'stickerSnap' and method 'onViewClicked'");
    target.stickerSnap = Utils.castView(view, R.id.sticker_snap, "field 'stickerSnap'", AppCompatTextView.class);
    view2131821404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.sticker_sms, "field 'stickerSms' and method 'onViewClicked'");
    target.stickerSms = Utils.castView(view, R.id.sticker_sms, "field 'stickerSms'", AppCompatTextView.class);
    view2131821896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_save, "field 'stickerSave' and method 'onViewClicked'");
    target.stickerSave = Utils.castView(view, R.id.sticker_save, "field 'stickerSave'", AppCompatTextView.class);
    view2131821405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_share, "field 'stickerShare' and method 'onViewClicked'");
    target.stickerShare = Utils.castView(view, R.id.sticker_share, "field 'stickerShare'", AppCompatTextView.class);
    view2131821407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareContent = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'shareContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sticker_cancel, "field 'stickerCancel' and method 'onViewClicked'");
    target.stickerCancel = Utils.castView(view, R.id.sticker_cancel, "field 'stickerCancel'", AppCompatTextView.class);
    view2131821613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The overlay container that showGifLoading fills and hideGifLoading hides.
    target.rlLoandingVideo = Utils.findRequiredViewAsType(source, R.id.rl_loanding_video, "field 'rlLoandingVideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws IllegalStateException on a second call because the first call nulls target. The
    // listeners capture target, so removing them lets the views stop referencing the panel.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShowPic = null;
    target.tvShare = null;
    target.stickerInsStory = null;
    target.stickerInsPost = null;
    target.stickerSnap = null;
    target.view = null;
    target.stickerSms = null;
    target.stickerSave = null;
    target.stickerShare = null;
    target.shareContent = null;
    target.stickerCancel = null;
    target.rlLoandingVideo = null;

    view2131821894.setOnClickListener(null);
    view2131821894 = null;
    view2131821895.setOnClickListener(null);
    view2131821895 = null;
    view2131821404.setOnClickListener(null);
    view2131821404 = null;
    view2131821896.setOnClickListener(null);
    view2131821896 = null;
    view2131821405.setOnClickListener(null);
    view2131821405 = null;
    view2131821407.setOnClickListener(null);
    view2131821407 = null;
    view2131821613.setOnClickListener(null);
    view2131821613 = null;

    this.target = null;
  }
}
