/*
 * Wires ProfilePhoteSelectActivity's title, profile image, background list and three clickable
 * views from a source view into the activity's fields, using ButterKnife lookups. The toolbar-left
 * image and the save and share buttons all forward clicks to the activity's single onViewClicked.
 * Those three views are kept here so unbind can detach their listeners before clearing the
 * activity's fields and its own target reference.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class ProfilePhoteSelectActivity_ViewBinding<T extends ProfilePhoteSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor; the same holds for
   * the two fields below.
   */
  private View view2131821071;

  private View view2131821322;

  private View view2131821323;

  @UiThread
  public ProfilePhoteSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail immediately if the id is absent from source, so the layout must
    // contain every bound view.
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tool_bar_left, "field 'ivToolBarLeft' and method 'onViewClicked'");
    target.ivToolBarLeft = Utils.castView(view, R.id.iv_tool_bar_left, "field 'ivToolBarLeft'", ImageView.class);
    view2131821071 = view;
    // The debouncing listener filters rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // One handler serves all three views, so onViewClicked has to branch on the passed view's
        // id.
        target.onViewClicked(clicked);
      }
    });
    target.ivProfilePhote = Utils.findRequiredViewAsType(source, R.id.iv_profile_phote, "field 'ivProfilePhote'", ImageView.class);
    target.rvProfileBackgroud = Utils.findRequiredViewAsType(source, R.id.rv_profile_backgroud, "field 'rvProfileBackgroud'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_profile, "field 'btnSaveProfile' and method 'onViewClicked'");
    target.btnSaveProfile = Utils.castView(view, R.id.btn_save_profile, "field 'btnSaveProfile'", Button.class);
    view2131821322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_profile, "field 'btnShareProfile' and method 'onViewClicked'");
    target.btnShareProfile = Utils.castView(view, R.id.btn_share_profile, "field 'btnShareProfile'", Button.class);
    view2131821323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle4 = null;
    target.ivToolBarLeft = null;
    target.ivProfilePhote = null;
    target.rvProfileBackgroud = null;
    target.btnSaveProfile = null;
    target.btnShareProfile = null;

    // Removing listeners drops the anonymous classes' captured reference to the activity.
    view2131821071.setOnClickListener(null);
    view2131821071 = null;
    view2131821322.setOnClickListener(null);
    view2131821322 = null;
    view2131821323.setOnClickListener(null);
    view2131821323 = null;

    this.target = null;
  }
}
