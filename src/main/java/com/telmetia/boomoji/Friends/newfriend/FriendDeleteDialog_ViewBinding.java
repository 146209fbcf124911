/*
 * Binds the delete dialog's layout. The constructor finds the name label and attaches click
 * listeners that forward the cancel and delete buttons to onCancel and onReport. unbind clears the
 * label field and both listeners, and throws if called a second time.
 */
package com.telmetia.boomoji.Friends.newfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class FriendDeleteDialog_ViewBinding<T extends FriendDeleteDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the cancel and delete listeners.
   */
  private View view2131821662;

  private View view2131821698;

  @UiThread
  public FriendDeleteDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if tv_name, tv_cancel or tv_delete is absent, so each must exist in
    // the layout passed in as source.
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view2131821662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onReport'");
    view2131821698 = view;
    // Debouncing drops a second quick tap, so delete is not requested twice before dismiss takes
    // effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReport(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTextView = null;

    view2131821662.setOnClickListener(null);
    view2131821662 = null;
    view2131821698.setOnClickListener(null);
    view2131821698 = null;

    this.target = null;
  }
}
