/*
 * Connects a SettingPhoneActivity's view fields to views found under a source view, and sends
 * clicks from four of those views to the activity's single onClick method. The constructor looks
 * up each required view by id and casts it where the field needs a concrete type. It stores each
 * view on the target, and for each clickable view it keeps a private reference and attaches a
 * debouncing listener. unbind clears the target's fields, detaches the listeners through the kept
 * references and drops the target, so it can succeed only once.
 */
package com.telmetia.boomoji.Friends.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class SettingPhoneActivity_ViewBinding<T extends SettingPhoneActivity> implements Unbinder {
 /**
  * The bound activity; it becomes null after unbind, and that null is how a repeated unbind is
  * detected.
  */
 protected T target;

 /**
  * These four fields hold the clickable views so unbind can still remove their listeners after the
  * target's fields have been nulled.
  */
 private View view2131822386;

 private View view2131822387;

 private View view2131822391;

 private View view2131821401;

 @UiThread
 public SettingPhoneActivity_ViewBinding(final T target, View source) {
  this.target = target;

  View view;
  target.mSettingBindTitle = Utils.findRequiredViewAsType(source, R.id.settingBindTitle, "field 'mSettingBindTitle'", TextView.class);
  // An untyped lookup is used because the view both fills a field and receives a listener; the
  // description names both uses for the error raised when the id is missing.
  view = Utils.findRequiredView(source, R.id.settingBindPhoneBack, "field 'settingBindPhoneBack' and method 'onClick'");
  target.settingBindPhoneBack = Utils.castView(view, R.id.settingBindPhoneBack, "field 'settingBindPhoneBack'", ImageView.class);
  view2131822386 = view;
  // The debouncing listener suppresses rapid repeat taps, and every wired view calls the same
  // onClick, which tells them apart by the view passed in.
  view.setOnClickListener(new DebouncingOnClickListener() {
   public void doClick(View p0) {
    target.onClick(p0);
   }
  });
  view = Utils.findRequiredView(source, R.id.settingBindPhoneMcc, "field 'mSettingBindPhoneMcc' and method 'onClick'");
  target.mSettingBindPhoneMcc = Utils.castView(view, R.id.settingBindPhoneMcc, "field 'mSettingBindPhoneMcc'", TextView.class);
  view2131822387 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   public void doClick(View p0) {
    target.onClick(p0);
   }
  });
  // This field is bound as a plain View, so no cast is done.
  target.mSettingBindPhoneNumberLine = Utils.findRequiredView(source, R.id.settingBindPhoneNumberLine, "field 'mSettingBindPhoneNumberLine'");
  target.mSettingBindPhoneNumber = Utils.findRequiredViewAsType(source, R.id.settingBindPhoneNumber, "field 'mSettingBindPhoneNumber'", EditText.class);
  // The field name and the layout id differ here, so a search for one will not find the other.
  target.txt_error_phone = Utils.findRequiredViewAsType(source, R.id.registerBindPhoneError, "field 'txt_error_phone'", TextView.class);
  view = Utils.findRequiredView(source, R.id.settingBindPhoneOk, "field 'mLoadingButton' and method 'onClick'");
  target.mLoadingButton = Utils.castView(view, R.id.settingBindPhoneOk, "field 'mLoadingButton'", TextView.class);
  view2131822391 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   public void doClick(View p0) {
    target.onClick(p0);
   }
  });
  target.btRegisterBindView = Utils.findRequiredViewAsType(source, R.id.registerBindPhoneView, "field 'btRegisterBindView'", LinearLayout.class);
  view = Utils.findRequiredView(source, R.id.text_account_skip, "field 'textAccountSkip' and method 'onClick'");
  target.textAccountSkip = Utils.castView(view, R.id.text_account_skip, "field 'textAccountSkip'", TextView.class);
  view2131821401 = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
   public void doClick(View p0) {
    target.onClick(p0);
   }
  });
  target.relTitleView = Utils.findRequiredViewAsType(source, R.id.rel_title_view, "field 'relTitleView'", RelativeLayout.class);
 }

 @Override
 @CallSuper
 public void unbind() {
  T target = this.target;
  // A second unbind fails here because target was cleared at the end of the first call.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");

  target.mSettingBindTitle = null;
  target.settingBindPhoneBack = null;
  target.mSettingBindPhoneMcc = null;
  target.mSettingBindPhoneNumberLine = null;
  target.mSettingBindPhoneNumber = null;
  target.txt_error_phone = null;
  target.mLoadingButton = null;
  target.btRegisterBindView = null;
  target.textAccountSkip = null;
  target.relTitleView = null;

  // Listeners are removed only after the target's fields are nulled, which is why the separate
  // view references are needed.
  view2131822386.setOnClickListener(null);
  view2131822386 = null;
  view2131822387.setOnClickListener(null);
  view2131822387 = null;
  view2131822391.setOnClickListener(null);
  view2131822391 = null;
  view2131821401.setOnClickListener(null);
  view2131821401 = null;

  this.target = null;
 }
}
