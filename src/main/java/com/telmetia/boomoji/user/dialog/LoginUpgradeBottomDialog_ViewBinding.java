/*
 * Generated binding for LoginUpgradeBottomDialog. It resolves the three option views under source
 * into the dialog's fields and wires each one's debounced clicks to the dialog's onClick with the
 * clicked view, so that onClick can tell the options apart by id. unbind clears all of this
 * exactly once; calling it again throws.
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

public class LoginUpgradeBottomDialog_ViewBinding<T extends LoginUpgradeBottomDialog> implements Unbinder {
  protected T target;

  /**
   * Each of these fields is kept only so unbind can remove one listener; the constructor assigns
   * view2131821862 the text_sigin_phone_number view.
   */
  private View view2131821861;

  private View view2131821862;

  private View view2131821662;

  @UiThread
  public LoginUpgradeBottomDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.text_sigin_phone_number, "field 'textSiginPhoneNumber' and method 'onClick'");
    target.textSiginPhoneNumber = Utils.castView(view, R.id.text_sigin_phone_number, "field 'textSiginPhoneNumber'", TextView.class);
    view2131821862 = view;
    // The debouncing listener ignores rapid repeat taps; p0 is the tapped view that onClick
    // inspects.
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textSiginPhoneNumber = null;
    target.textSiginPhoneAccount = null;
    target.tvCancel = null;

    // Clearing the listeners releases the captured target held by each anonymous listener.
    view2131821862.setOnClickListener(null);
    view2131821862 = null;
    view2131821861.setOnClickListener(null);
    view2131821861 = null;
    view2131821662.setOnClickListener(null);
    view2131821662 = null;

    this.target = null;
  }
}
