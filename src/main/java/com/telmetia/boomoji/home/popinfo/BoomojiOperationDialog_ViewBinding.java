/*
 * Binds the dialog's views from its inflated layout and routes clicks on the commit, close and
 * switch views to onViewClicked. Each required view is looked up by ID and cast to its field type,
 * and a missing or mistyped view fails with the field named in the message. unbind clears the
 * dialog's fields and the click listeners, and may be called only once.
 */
package com.telmetia.boomoji.home.popinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class BoomojiOperationDialog_ViewBinding<T extends BoomojiOperationDialog> implements Unbinder {
  /**
   * Null after unbind; a second unbind uses this to detect that the bindings are already gone.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View actionCommitTvView;

  private View actionCloseIvView;

  private View actionSwitchTvView;

  @UiThread
  public BoomojiOperationDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this ID; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.action_commit_tv, "field 'actionCommitTv' and method 'onViewClicked'");
    target.actionCommitTv = Utils.castView(view, R.id.action_commit_tv, "field 'actionCommitTv'", TextView.class);
    actionCommitTvView = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // being handled, so one tap does not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for field access only; this view gets no click listener.
    target.actionDownBackgroundRl = Utils.findRequiredViewAsType(source, R.id.action_down_background_rl, "field 'actionDownBackgroundRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.action_close_iv, "field 'actionCloseIv' and method 'onViewClicked'");
    target.actionCloseIv = Utils.castView(view, R.id.action_close_iv, "field 'actionCloseIv'", ImageView.class);
    actionCloseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_switch_tv, "field 'actionSwitchTv' and method 'onViewClicked'");
    target.actionSwitchTv = Utils.castView(view, R.id.action_switch_tv, "field 'actionSwitchTv'", CheckedTextView.class);
    actionSwitchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image_pop_info = Utils.findRequiredViewAsType(source, R.id.image_pop_info, "field 'image_pop_info'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The dialog sets its unbinder to null after unbinding, which keeps it from reaching this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionCommitTv = null;
    target.actionDownBackgroundRl = null;
    target.actionCloseIv = null;
    target.actionSwitchTv = null;
    target.image_pop_info = null;

    // Detaching the listeners stops the views from keeping a reference to the dialog after it is
    // gone.
    actionCommitTvView.setOnClickListener(null);
    actionCommitTvView = null;
    actionCloseIvView.setOnClickListener(null);
    actionCloseIvView = null;
    actionSwitchTvView.setOnClickListener(null);
    actionSwitchTvView = null;

    this.target = null;
  }
}
