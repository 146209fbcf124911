/*
 * Binds ProfileShowActivity's views from a source tree into its fields and wires eight clickable
 * views to the activity's single onClick, which receives the clicked view to tell them apart. The
 * constructor runs on the UI thread and fills every field in a fixed order. unbind clears the same
 * fields, detaches each listener and releases the target, and may run only once.
 */
package com.telmetia.boomoji.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.widget.generalview.FontFitTextView;
import com.humrousz.sequence.AnimationImageView;

public class ProfileShowActivity_ViewBinding<T extends ProfileShowActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view only so unbind can remove its listener; each is
   * filled as its matching view is found.
   */
  private View view2131820894;

  private View view2131821327;

  private View view2131821340;

  private View view2131821346;

  private View view2131821344;

  private View view2131821342;

  private View view2131821333;

  private View view2131821335;

  @UiThread
  public ProfileShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw lookup is kept here so the same object can be cast
    // into a field and also stored for unbind.
    View view;
    // A missing id or a view of another type throws at once, with the quoted field name in the
    // message, so a layout change fails at bind time and not at first use.
    target.rlProfileShowView = Utils.findRequiredViewAsType(source, R.id.rl_profile_show_view, "field 'rlProfileShowView'", RelativeLayout.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", FontFitTextView.class);
    // findRequiredView then castView split the lookup from the cast so the uncast view can also
    // get the listener.
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", ImageButton.class);
    view2131820894 = view;
    // Clicks pass clickedView to onClick, so one handler serves all eight views and must branch on
    // the view's id; the debouncing base ignores clicks that follow too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same pattern as the back button: field, stored view, then listener.
    view = Utils.findRequiredView(source, R.id.nav_ins, "field 'navIns' and method 'onClick'");
    target.navIns = Utils.castView(view, R.id.nav_ins, "field 'navIns'", ImageButton.class);
    view2131821327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_double_sticks, "field 'btnDoubleSticks' and method 'onClick'");
    target.btnDoubleSticks = Utils.castView(view, R.id.btn_double_sticks, "field 'btnDoubleSticks'", ImageButton.class);
    view2131821340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_double_lens, "field 'btnDoubleLens' and method 'onClick'");
    target.btnDoubleLens = Utils.castView(view, R.id.btn_double_lens, "field 'btnDoubleLens'", ImageButton.class);
    view2131821346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_double_profile_phote, "field 'btnDoubleProfilePhote' and method 'onClick'");
    target.btnDoubleProfilePhote = Utils.castView(view, R.id.btn_double_profile_phote, "field 'btnDoubleProfilePhote'", ImageButton.class);
    view2131821344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The views from here to relSticker are bound as fields only and get no listener.
    target.llNativeButton = Utils.findRequiredViewAsType(source, R.id.ll_native_button, "field 'llNativeButton'", RelativeLayout.class);
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.rlBgViews = Utils.findRequiredViewAsType(source, R.id.rl_bg_view_profile, "field 'rlBgViews'", RelativeLayout.class);
    target.llTopBar5 = Utils.findRequiredViewAsType(source, R.id.ll_top_bar_5, "field 'llTopBar5'", RelativeLayout.class);
    // viewSpace and view_theater are taken as plain View, so no type check applies to them.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    // btnDoubleChat gets no listener from this binding, unlike the other double buttons.
    target.btnDoubleChat = Utils.findRequiredViewAsType(source, R.id.btn_double_chat, "field 'btnDoubleChat'", ImageButton.class);
    target.rlLoadingProfileView = Utils.findRequiredViewAsType(source, R.id.rl_loading_profile_view, "field 'rlLoadingProfileView'", RelativeLayout.class);
    target.relSticker = Utils.findRequiredViewAsType(source, R.id.rel_sticker, "field 'relSticker'", LinearLayout.class);
    // The theater button is wired after several plain fields; each lookup must succeed before the
    // next one runs.
    view = Utils.findRequiredView(source, R.id.btn_profile_theater, "field 'btnProfileTheater' and method 'onClick'");
    target.btnProfileTheater = Utils.castView(view, R.id.btn_profile_theater, "field 'btnProfileTheater'", ImageButton.class);
    view2131821342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.relTheater = Utils.findRequiredViewAsType(source, R.id.rel_theater, "field 'relTheater'", LinearLayout.class);
    target.view_theater = Utils.findRequiredView(source, R.id.view_theater, "field 'view_theater'");
    target.relPhotoBooth = Utils.findRequiredViewAsType(source, R.id.rel_photo_booth, "field 'relPhotoBooth'", LinearLayout.class);
    target.relRensens = Utils.findRequiredViewAsType(source, R.id.rel_rensens, "field 'relRensens'", LinearLayout.class);
    target.cameraEffectProfile = Utils.findRequiredViewAsType(source, R.id.camera_effect_profile, "field 'cameraEffectProfile'", FrameLayout.class);
    target.textAddFriend = Utils.findRequiredViewAsType(source, R.id.text_add_friend, "field 'textAddFriend'", TextView.class);
    // Found as an AnimationImageView from an imported library, so the layout must use that type or
    // a subclass.
    target.image_guide_friend = Utils.findRequiredViewAsType(source, R.id.image_guide_friend, "field 'image_guide_friend'", AnimationImageView.class);
    // relProfileFail is a RelativeLayout, not a button, yet it also forwards clicks to onClick.
    view = Utils.findRequiredView(source, R.id.rel_profile_fail, "field 'relProfileFail' and method 'onClick'");
    target.relProfileFail = Utils.castView(view, R.id.rel_profile_fail, "field 'relProfileFail'", RelativeLayout.class);
    view2131821333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rel_no_boomoji = Utils.findRequiredViewAsType(source, R.id.rel_no_boomoji, "field 'rel_no_boomoji'", RelativeLayout.class);
    // edit_hide is only stored as an EditText; no listener is set on it.
    target.edit_hide = Utils.findRequiredViewAsType(source, R.id.edit_hide, "field 'edit_hide'", EditText.class);
    target.text_profile = Utils.findRequiredViewAsType(source, R.id.text_profile, "field 'text_profile'", TextView.class);
    target.textAnonyFail = Utils.findRequiredViewAsType(source, R.id.text_anony_fail, "field 'textAnonyFail'", ImageView.class);
    target.textNoBoomoji = Utils.findRequiredViewAsType(source, R.id.text_no_boomoji, "field 'textNoBoomoji'", TextView.class);
    target.imageNoBoomoji = Utils.findRequiredViewAsType(source, R.id.image_no_boomoji, "field 'imageNoBoomoji'", ImageView.class);
    target.textFriendMeassgae = Utils.findRequiredViewAsType(source, R.id.text_friend_meassgae, "field 'textFriendMeassgae'", TextView.class);
    // relAddFriend is the last clickable view, making eight listeners in all.
    view = Utils.findRequiredView(source, R.id.rel_add_friend, "field 'relAddFriend' and method 'onClick'");
    target.relAddFriend = Utils.castView(view, R.id.rel_add_friend, "field 'relAddFriend'", RelativeLayout.class);
    view2131821335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.image_add_friends = Utils.findRequiredViewAsType(source, R.id.image_add_friends, "field 'image_add_friends'", ImageView.class);
    // After this line every field is non-null, since each lookup is required.
    target.rl_show_back = Utils.findRequiredViewAsType(source, R.id.rl_show_back, "field 'rl_show_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the null check and the clearing below use one reference.
    T target = this.target;
    // Calling unbind twice throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity release its views; any later use of them in the
    // activity will hit null.
    target.rlProfileShowView = null;
    target.tvTitle4 = null;
    target.nacBtnBack = null;
    target.navIns = null;
    target.btnDoubleSticks = null;
    target.btnDoubleLens = null;
    target.btnDoubleProfilePhote = null;
    target.llNativeButton = null;
    target.llChat = null;
    target.rlBgViews = null;
    target.llTopBar5 = null;
    target.viewSpace = null;
    target.btnDoubleChat = null;
    target.rlLoadingProfileView = null;
    target.relSticker = null;
    target.btnProfileTheater = null;
    target.relTheater = null;
    target.view_theater = null;
    target.relPhotoBooth = null;
    target.relRensens = null;
    target.cameraEffectProfile = null;
    target.textAddFriend = null;
    target.image_guide_friend = null;
    target.relProfileFail = null;
    target.rel_no_boomoji = null;
    target.edit_hide = null;
    target.text_profile = null;
    target.textAnonyFail = null;
    target.textNoBoomoji = null;
    target.imageNoBoomoji = null;
    target.textFriendMeassgae = null;
    target.relAddFriend = null;
    target.image_add_friends = null;
    target.rl_show_back = null;

    // Each stored view drops its listener, which holds the target, and is then forgotten; without
    // this the views would keep the activity reachable.
    view2131820894.setOnClickListener(null);
    view2131820894 = null;
    view2131821327.setOnClickListener(null);
    view2131821327 = null;
    view2131821340.setOnClickListener(null);
    view2131821340 = null;
    view2131821346.setOnClickListener(null);
    view2131821346 = null;
    view2131821344.setOnClickListener(null);
    view2131821344 = null;
    view2131821342.setOnClickListener(null);
    view2131821342 = null;
    view2131821333.setOnClickListener(null);
    view2131821333 = null;
    view2131821335.setOnClickListener(null);
    view2131821335 = null;

    // Cleared last; from here a further unbind hits the check above.
    this.target = null;
  }
}
