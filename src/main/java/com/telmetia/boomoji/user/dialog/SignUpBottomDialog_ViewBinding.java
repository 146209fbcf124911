/*
 * Generated binding for SignUpBottomDialog. It finds the three option views under source, stores
 * them in the dialog's fields, and sends each view's debounced clicks to the dialog's onClick
 * along with the clicked view, which the dialog switches on by id. unbind reverses the binding and
 * may be called only once.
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

public class SignUpBottomDialog_ViewBinding<T extends SignUpBottomDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach listeners; the constructor gives view2131821862 the
   * text_sigin_phone_number view.
   */
  private View view2131821861;

  private View view2131821862;

  private View view2131821662;

  @UiThread
  public SignUpBottomDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or not a TextView; the message names the field.
    view = Utils.findRequiredView(source, R.id.text_sigin_phone_number, "field 'textSiginPhoneNumber' and method 'onClick'");
    target.textSiginPhoneNumber = Utils.castView(view, R.id.text_sigin_phone_number, "field 'textSiginPhoneNumber'", TextView.class);
    view2131821862 = view;
    // Repeated taps in quick succession are debounced; p0 is passed on so onClick can read its id.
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
    // A second unbind throws here instead of failing on the null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textSiginPhoneNumber = null;
    target.textSiginPhoneAccount = null;
    target.tvCancel = null;

    // Detaching the listeners drops each anonymous listener's captured target.
    view2131821862.setOnClickListener(null);
    view2131821862 = null;
    view2131821861.setOnClickListener(null);
    view2131821861 = null;
    view2131821662.setOnClickListener(null);
    view2131821662 = null;

    this.target = null;
  }
}
