/*
 * Ties the eight view fields of an InvitetitleItemProvider.FriendHolder to the views with matching
 * ids inside the row layout passed as source, casting each to its declared widget class. The
 * constructor does every lookup at once, so a layout missing any of these ids fails when the
 * holder is bound, not on first use. unbind clears the same eight fields and then its own target
 * reference.
 */
package com.telmetia.boomoji.Friends.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetia.boomoji.R;

/**
 * Binds FriendHolder's fields to views found by id under source. unbind() nulls them again.
 */
public class InvitetitleItemProvider$FriendHolder_ViewBinding<T extends InvitetitleItemProvider.FriendHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InvitetitleItemProvider$FriendHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException, with the quoted field
    // description in its message, when the id is absent or the view is not of the given class.
    target.imageLoadingInvite = Utils.findRequiredViewAsType(source, R.id.image_loading_invite, "field 'imageLoadingInvite'", SimpleDraweeView.class);
    target.textInviteFail = Utils.findRequiredViewAsType(source, R.id.text_invite_fail, "field 'textInviteFail'", ImageView.class);
    target.textInviteEmpty = Utils.findRequiredViewAsType(source, R.id.text_invite_empty, "field 'textInviteEmpty'", TextView.class);
    target.tab_invite = Utils.findRequiredViewAsType(source, R.id.tab_invite, "field 'tab_invite'", TextView.class);
    target.rel_login = Utils.findRequiredViewAsType(source, R.id.rel_login, "field 'rel_login'", LinearLayout.class);
    target.image_invite_friend = Utils.findRequiredViewAsType(source, R.id.image_invite_friend, "field 'image_invite_friend'", ImageView.class);
    target.relIvite = Utils.findRequiredViewAsType(source, R.id.rel_ivite, "field 'relIvite'", RelativeLayout.class);
    target.relInviteFail = Utils.findRequiredViewAsType(source, R.id.rel_invite_fail, "field 'relInviteFail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageLoadingInvite = null;
    target.textInviteFail = null;
    target.textInviteEmpty = null;
    target.tab_invite = null;
    target.rel_login = null;
    target.image_invite_friend = null;
    target.relIvite = null;
    target.relInviteFail = null;

    this.target = null;
  }
}
