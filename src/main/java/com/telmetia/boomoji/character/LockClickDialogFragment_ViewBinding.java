/*
 * Binds the lock dialog's three views into fields of a LockClickDialogFragment and sends clicks on
 * the lock-down text and the cancel image to the same onViewClicked method; unbind clears those
 * fields and listeners.
 */
package com.telmetia.boomoji.character;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LockClickDialogFragment_ViewBinding<T extends LockClickDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View tvLockDownView;

  private View ivBooLockCancelView;

  @UiThread
  public LockClickDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout has no view with this id or the view is not the
    // expected type.
    target.ivBooLock = Utils.findRequiredViewAsType(source, R.id.iv_boo_lock, "field 'ivBooLock'", SimpleDraweeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_lock_down_boo, "field 'tvLockDownBoo' and method 'onViewClicked'");
    target.tvLockDownBoo = Utils.castView(view, R.id.tv_lock_down_boo, "field 'tvLockDownBoo'", TextView.class);
    tvLockDownView = view;
    // Both clickable views share onViewClicked, so the handler has to tell them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_boo_lock_cancel, "field 'ivBooLockCancel' and method 'onViewClicked'");
    target.ivBooLockCancel = Utils.castView(view, R.id.iv_boo_lock_cancel, "field 'ivBooLockCancel'", ImageView.class);
    ivBooLockCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBooLock = null;
    target.tvLockDownBoo = null;
    target.ivBooLockCancel = null;

    // Clearing the listeners drops the views' references to the fragment through the click
    // callbacks.
    tvLockDownView.setOnClickListener(null);
    tvLockDownView = null;
    ivBooLockCancelView.setOnClickListener(null);
    ivBooLockCancelView = null;

    this.target = null;
  }
}
