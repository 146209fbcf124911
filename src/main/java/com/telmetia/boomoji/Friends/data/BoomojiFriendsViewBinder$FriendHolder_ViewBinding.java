/*
 * Wires a FriendHolder's view fields to the views inside one inflated friend tile, and later
 * clears them. The constructor looks up each field by its layout id in the source view and keeps
 * the holder. unbind nulls the same eight fields and drops the holder, so the two lists must stay
 * in step when a bound view is added or removed.
 */
package com.telmetia.boomoji.Friends.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.widget.RotationView;
import com.telmetia.boomoji.R;

public class BoomojiFriendsViewBinder$FriendHolder_ViewBinding<T extends BoomojiFriendsViewBinder.FriendHolder> implements Unbinder {
  /**
   * Holder whose fields get filled. It is null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public BoomojiFriendsViewBinder$FriendHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent from
    // the source view or the view is not of the given class, so a layout change fails as soon as a
    // holder is created.
    target.friendHeadicon = Utils.findRequiredViewAsType(source, R.id.friend_headicon, "field 'friendHeadicon'", ImageView.class);
    target.boomojiAddFriend = Utils.findRequiredViewAsType(source, R.id.boomoji_add_friend, "field 'boomojiAddFriend'", RelativeLayout.class);
    target.friendsGreetingLoadingRv = Utils.findRequiredViewAsType(source, R.id.friends_greeting_loading_rv, "field 'friendsGreetingLoadingRv'", RotationView.class);
    target.relNewFriend = Utils.findRequiredViewAsType(source, R.id.rel_newFriend, "field 'relNewFriend'", RelativeLayout.class);
    target.friendName = Utils.findRequiredViewAsType(source, R.id.friend_name, "field 'friendName'", TextView.class);
    target.imageNewFriend = Utils.findRequiredViewAsType(source, R.id.image_new_friend, "field 'imageNewFriend'", ImageView.class);
    target.friendsGreatingCount = Utils.findRequiredViewAsType(source, R.id.friends_greating_count, "field 'friendsGreatingCount'", TextView.class);
    target.friendLayout = Utils.findRequiredViewAsType(source, R.id.friend_layout, "field 'friendLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    // A second call throws because target is already null. Subclasses overriding this must call
    // super, as @CallSuper requires.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendHeadicon = null;
    target.boomojiAddFriend = null;
    target.friendsGreetingLoadingRv = null;
    target.relNewFriend = null;
    target.friendName = null;
    target.imageNewFriend = null;
    target.friendsGreatingCount = null;
    target.friendLayout = null;

    this.target = null;
  }
}
