/*
 * Generated binding for LoginBottomDialog. It finds the three option views under source, assigns
 * them to the dialog's fields, and routes clicks on each to the dialog's onClick, passing the
 * clicked view so that the dialog can switch on its id. unbind reverses this once; a second call
 * throws because target is already null.
 */
package com.telmetia.boomoji.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class LoginBottomDialog_ViewBinding<T extends LoginBottomDialog> implements Unbinder {
  protected T target;

  /**
   * The constructor decides which view each of these fields holds; for example, view2131821862
   * holds the text_sigin_phone_number view.
   */
  private View view2131821861;

  private View view2131821862;

  private View view2131821662;

  @UiThread
  public LoginBottomDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView; both name the field in the message.
    view = Utils.findRequiredView(source, R.id.text_sigin_phone_number, "field 'textSiginPhoneNumber' and method 'onClick'");
    target.textSiginPhoneNumber = Utils.castView(view, R.id.text_sigin_phone_number, "field 'textSiginPhoneNumber'", TextView.class);
    view2131821862 = view;
    // Debounced, so a rapid double tap triggers onClick only once; p0 is the tapped view, whose id
    // onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_sigin_phone_account, "field 'textSiginPhoneAccount' and method 'onClick'");
    target.textSiginPhoneAccount = Utils.castView(view, R.id.text_sigin_phone_account, "field 'textSiginPhoneAccount'", TextView.class);
    view2131821861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131821662 = view;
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
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textSiginPhoneNumber = null;
    target.textSiginPhoneAccount = null;
    target.tvCancel = null;

    // Detaching each listener releases the anonymous listener's captured target.
    view2131821862.setOnClickListener(null);
    view2131821862 = null;
    view2131821861.setOnClickListener(null);
    view2131821861 = null;
    view2131821662.setOnClickListener(null);
    view2131821662 = null;

    this.target = null;
  }
}
