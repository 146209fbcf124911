/*
 * Binds BumpHelpDialog's fields to views in the inflated layout, sends taps on the OK and cancel
 * views to its onClick, and undoes all of this in unbind. Every lookup runs in the constructor, so
 * each listed id must exist in the layout with the expected type, or construction throws. unbind
 * works only once; a second call throws IllegalStateException.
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

public class BumpHelpDialog_ViewBinding<T extends BumpHelpDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the OK view's listener.
   */
  private View view2131821589;

  private View view2131821006;

  @UiThread
  public BumpHelpDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guideMessage = Utils.findRequiredViewAsType(source, R.id.guide_message, "field 'guideMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
    target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", TextView.class);
    view2131821589 = view;
    // The debouncing listener ignores further taps until the main thread has run the re-enable
    // queued by the last tap, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    // text_cancel has no field in the dialog, but it must still be in the layout because its click
    // is bound here.
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onClick'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideMessage = null;
    target.textOk = null;
    target.imageClose = null;

    // Removing the listeners and clearing the references means neither side keeps the other's
    // views or the dialog after unbinding.
    view2131821589.setOnClickListener(null);
    view2131821589 = null;
    view2131821006.setOnClickListener(null);
    view2131821006 = null;

    this.target = null;
  }
}
