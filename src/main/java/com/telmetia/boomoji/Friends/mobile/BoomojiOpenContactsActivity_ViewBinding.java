/*
 * Wires the contacts activity's views and clicks. The constructor looks up each bound view in the
 * inflated layout and stores it in the target's fields. It routes clicks on the back button, the
 * open-contact text and the open-contact row to target.onClick. unbind reverses this by nulling
 * the fields and detaching the listeners, and it can run only once.
 */
package com.telmetia.boomoji.Friends.mobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BoomojiOpenContactsActivity_ViewBinding<T extends BoomojiOpenContactsActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners are kept so that unbind can detach them.
   */
  private View view2131820894;

  private View view2131821301;

  private View view2131821297;

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
   * description names the field or method in that error. DebouncingOnClickListener drops a click
   * that follows another too quickly, so a double tap does not issue two permission requests.
   */
  @UiThread
  public BoomojiOpenContactsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", ImageView.class);
    view2131820894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.imageGuideFriend = Utils.findRequiredViewAsType(source, R.id.image_guide_friend, "field 'imageGuideFriend'", SimpleDraweeView.class);
    target.friendTextContacts = Utils.findRequiredViewAsType(source, R.id.friend_text_contacts, "field 'friendTextContacts'", TextView.class);
    target.imageContacts = Utils.findRequiredViewAsType(source, R.id.image_contacts, "field 'imageContacts'", ImageView.class);
    target.textContact = Utils.findRequiredViewAsType(source, R.id.text_contact, "field 'textContact'", TextView.class);
    target.tvContactChecked = Utils.findRequiredViewAsType(source, R.id.tv_contact_checked, "field 'tvContactChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_open_contact, "field 'textOpenContact' and method 'onClick'");
    target.textOpenContact = Utils.castView(view, R.id.text_open_contact, "field 'textOpenContact'", TextView.class);
    view2131821301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row has no field in the activity. It is found only to attach its listener, which shares
    // onClick with the text label.
    view = Utils.findRequiredView(source, R.id.friend_open_contact_rel, "method 'onClick'");
    view2131821297 = view;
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
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nacBtnBack = null;
    target.rlBg = null;
    target.imageGuideFriend = null;
    target.friendTextContacts = null;
    target.imageContacts = null;
    target.textContact = null;
    target.tvContactChecked = null;
    target.textOpenContact = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which reference the activity.
    view2131820894.setOnClickListener(null);
    view2131820894 = null;
    view2131821301.setOnClickListener(null);
    view2131821301 = null;
    view2131821297.setOnClickListener(null);
    view2131821297 = null;

    this.target = null;
  }
}
