/*
 * Binds FriendSchoolDeleteDialog's name label and sends clicks from its cancel and delete views to
 * onCancel and onReport. unbind reverses these bindings and may run only once.
 */
package com.telmetia.boomoji.Friends.schooltool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class FriendSchoolDeleteDialog_ViewBinding<T extends FriendSchoolDeleteDialog> implements Unbinder {
  protected T target;

  private View view2131821662;

  private View view2131821698;

  @UiThread
  public FriendSchoolDeleteDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTextView'", TextView.class);
    // Only a method is bound to this view, so it is found untyped and kept in view2131821662
    // solely so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view2131821662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    // The delete view's clicks go to onReport, which performs the delete through the host
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onReport'");
    view2131821698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onReport(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTextView = null;

    view2131821662.setOnClickListener(null);
    view2131821662 = null;
    view2131821698.setOnClickListener(null);
    view2131821698 = null;

    // Dropping the target releases the dialog and marks the bindings as cleared.
    this.target = null;
  }
}
