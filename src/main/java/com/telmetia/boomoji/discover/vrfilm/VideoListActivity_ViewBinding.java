/*
 * Connects VideoListActivity's view fields to the inflated layout by id and routes back-icon
 * clicks through a debouncing listener to onViewClicked. The constructor must receive the inflated
 * layout as source. unbind nulls every field and detaches the click listener; calling it a second
 * time throws IllegalStateException.
 */
package com.telmetia.boomoji.discover.vrfilm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.widget.ScRecyclerView;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back icon.
   */
  private View backAcivView;

  @UiThread
  public VideoListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A layout lacking any required id fails here with the given description instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.video_list_back_aciv, "field 'videoListBackAciv' and method 'onViewClicked'");
    target.videoListBackAciv = Utils.castView(view, R.id.video_list_back_aciv, "field 'videoListBackAciv'", AppCompatImageView.class);
    backAcivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.videoListTitleTv = Utils.findRequiredViewAsType(source, R.id.video_list_title_tv, "field 'videoListTitleTv'", AppCompatTextView.class);
    target.videoListTopRl = Utils.findRequiredViewAsType(source, R.id.video_list_top_rl, "field 'videoListTopRl'", RelativeLayout.class);
    target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", ScRecyclerView.class);
    target.rlunity = Utils.findRequiredViewAsType(source, R.id.rl_unity, "field 'rlunity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoListBackAciv = null;
    target.videoListTitleTv = null;
    target.videoListTopRl = null;
    target.rvVideoList = null;
    target.rlunity = null;

    // Detaching the listener stops a late click from calling onViewClicked after the bindings are
    // cleared.
    backAcivView.setOnClickListener(null);
    backAcivView = null;

    this.target = null;
  }
}
