/*
 * Binds BumpRetryDialog's five fields to views in the inflated layout and sends taps on the OK and
 * cancel views to its onClick. The constructor does every lookup, so each id must exist with the
 * expected type or it throws before the dialog can use the views. unbind clears those fields and
 * listeners and may be called only once.
 */
package com.telmetia.boomoji.Friends.bump.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.humrousz.sequence.AnimationImageView;

public class BumpRetryDialog_ViewBinding<T extends BumpRetryDialog> implements Unbinder {
  protected T target;

  /**
   * These fields hold the OK and cancel views so that unbind can remove their listeners.
   */
  private View view2131821589;

  private View view2131821006;

  @UiThread
  public BumpRetryDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view has a different type.
    target.image_guide_friend = Utils.findRequiredViewAsType(source, R.id.image_guide_friend, "field 'image_guide_friend'", AnimationImageView.class);
    target.guideMessage = Utils.findRequiredViewAsType(source, R.id.guide_message, "field 'guideMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
    target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", TextView.class);
    view2131821589 = view;
    // The debouncing listener ignores further taps until the main thread has run the re-enable
    // queued by the previous tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imageClose is only bound as a field; no click handler is attached to it here.
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'textCancel' and method 'onClick'");
    target.textCancel = Utils.castView(view, R.id.text_cancel, "field 'textCancel'", TextView.class);
    view2131821006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image_guide_friend = null;
    target.guideMessage = null;
    target.textOk = null;
    target.imageClose = null;
    target.textCancel = null;

    // Removing the listeners and clearing the references means the views no longer reach the
    // dialog after unbinding.
    view2131821589.setOnClickListener(null);
    view2131821589 = null;
    view2131821006.setOnClickListener(null);
    view2131821006 = null;

    this.target = null;
  }
}
