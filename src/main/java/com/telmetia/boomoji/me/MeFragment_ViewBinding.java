/*
 * Binds MeFragment's views from a source view tree into the fragment's fields and sends download
 * button clicks to onViewClicked; unbind reverses this and may run only once.
 */
package com.telmetia.boomoji.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the download button so unbind can detach its click listener.
   */
  private View view2131821882;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // quoted field in the message.
    target.ivBoo = Utils.findRequiredViewAsType(source, R.id.iv_boo, "field 'ivBoo'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btn_download_boo, "field 'btnDownloadBoo' and method 'onViewClicked'");
    target.btnDownloadBoo = Utils.castView(view, R.id.btn_download_boo, "field 'btnDownloadBoo'", Button.class);
    view2131821882 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.new_friends_point = Utils.findRequiredViewAsType(source, R.id.new_friends_point, "field 'new_friends_point'", TextView.class);
    target.text_crush_point = Utils.findRequiredViewAsType(source, R.id.text_crush_point, "field 'text_crush_point'", TextView.class);
    target.ll_down_boo = Utils.findRequiredViewAsType(source, R.id.ll_down_boo, "field 'll_down_boo'", LinearLayout.class);
    target.purchaseRl = Utils.findRequiredViewAsType(source, R.id.rl_purchase, "field 'purchaseRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBoo = null;
    target.btnDownloadBoo = null;
    target.new_friends_point = null;
    target.text_crush_point = null;
    target.ll_down_boo = null;
    target.purchaseRl = null;

    // Detaching the listener drops its reference to target, so the view no longer holds the
    // fragment.
    view2131821882.setOnClickListener(null);
    view2131821882 = null;

    this.target = null;
  }
}
