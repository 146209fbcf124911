/*
 * Connects the activity's view fields to the matching views in the inflated layout and sends
 * back-button clicks to onViewClicked. unbind undoes each of these steps and clears the target.
 */
package com.telmetia.boomoji.discover.game;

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

public class GameListActivity_ViewBinding<T extends GameListActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept separately so unbind can detach the click listener after the target's field has been
   * nulled.
   */
  private View gameListBackView;

  @UiThread
  public GameListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source, so a
    // layout mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.game_list_back_aciv, "field 'gameListBackAciv' and method 'onViewClicked'");
    target.gameListBackAciv = Utils.castView(view, R.id.game_list_back_aciv, "field 'gameListBackAciv'", AppCompatImageView.class);
    gameListBackView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has finished handling
    // the current one. The activity's own click throttle is separate from this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.gameListTitleTv = Utils.findRequiredViewAsType(source, R.id.game_list_title_tv, "field 'gameListTitleTv'", AppCompatTextView.class);
    target.gameListTopRl = Utils.findRequiredViewAsType(source, R.id.game_list_top_rl, "field 'gameListTopRl'", RelativeLayout.class);
    target.rvGameList = Utils.findRequiredViewAsType(source, R.id.rv_game_list, "field 'rvGameList'", ScRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gameListBackAciv = null;
    target.gameListTitleTv = null;
    target.gameListTopRl = null;
    target.rvGameList = null;

    // Removing the listener drops the closure that refers to the target, so the view no longer
    // keeps the activity reachable.
    gameListBackView.setOnClickListener(null);
    gameListBackView = null;

    this.target = null;
  }
}
