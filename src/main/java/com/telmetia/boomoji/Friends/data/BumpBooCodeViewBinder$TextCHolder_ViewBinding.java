/*
 * Connects a TextCHolder's fields to the views of the bump, boo-code and contacts entry row, and
 * releases them again. The constructor resolves each of the thirteen fields by layout id inside
 * the source view. unbind sets the same thirteen to null and forgets the holder, so any view
 * access after that point finds null fields. Adding a view to the holder means adding it to both
 * methods here.
 */
package com.telmetia.boomoji.Friends.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class BumpBooCodeViewBinder$TextCHolder_ViewBinding<T extends BumpBooCodeViewBinder.TextCHolder> implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this to reject a second call.
   */
  protected T target;

  @UiThread
  public BumpBooCodeViewBinder$TextCHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw IllegalStateException with
    // the quoted field name. The holder is inflated from friend_bump_boocode, so that layout must
    // contain all thirteen ids.
    target.friendBumpImage = Utils.findRequiredViewAsType(source, R.id.friend_bump_image, "field 'friendBumpImage'", ImageView.class);
    target.friendBumpRel = Utils.findRequiredViewAsType(source, R.id.friend_bump_rel, "field 'friendBumpRel'", RelativeLayout.class);
    target.imageFriendCode = Utils.findRequiredViewAsType(source, R.id.image_friend_code, "field 'imageFriendCode'", ImageView.class);
    target.friendBoocardRel = Utils.findRequiredViewAsType(source, R.id.friend_boocard_rel, "field 'friendBoocardRel'", RelativeLayout.class);
    target.friendTitleRel = Utils.findRequiredViewAsType(source, R.id.friend_title_rel, "field 'friendTitleRel'", LinearLayout.class);
    target.imageEnableContact = Utils.findRequiredViewAsType(source, R.id.image_enable_contact, "field 'imageEnableContact'", ImageView.class);
    target.friendContact = Utils.findRequiredViewAsType(source, R.id.friend_contact, "field 'friendContact'", RelativeLayout.class);
    target.imageFriendGg = Utils.findRequiredViewAsType(source, R.id.image_friend_gg, "field 'imageFriendGg'", ImageView.class);
    target.addContactIv = Utils.findRequiredViewAsType(source, R.id.add_contact_iv, "field 'addContactIv'", ImageView.class);
    target.addContactTv = Utils.findRequiredViewAsType(source, R.id.add_contact_tv, "field 'addContactTv'", TextView.class);
    target.addContactBtn = Utils.findRequiredViewAsType(source, R.id.add_contact_btn, "field 'addContactBtn'", TextView.class);
    target.joinPublicGroupBtn = Utils.findRequiredViewAsType(source, R.id.join_public_group_btn, "field 'joinPublicGroupBtn'", TextView.class);
    target.llFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field stops the holder from still referencing the views after unbinding.
    target.friendBumpImage = null;
    target.friendBumpRel = null;
    target.imageFriendCode = null;
    target.friendBoocardRel = null;
    target.friendTitleRel = null;
    target.imageEnableContact = null;
    target.friendContact = null;
    target.imageFriendGg = null;
    target.addContactIv = null;
    target.addContactTv = null;
    target.addContactBtn = null;
    target.joinPublicGroupBtn = null;
    target.llFriend = null;

    this.target = null;
  }
}
