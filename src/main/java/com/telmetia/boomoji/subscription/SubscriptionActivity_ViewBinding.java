/*
 * Connects the layout under source to the fields of target. Each required view is found by id and
 * cast to the type its field declares. The back, finish, continue and not-now views route their
 * clicks to target.onClick through debouncing listeners, and those four views are also kept here.
 * unbind nulls target's fields, detaches the four listeners and then nulls target, which makes a
 * second unbind throw.
 */
package com.telmetia.boomoji.subscription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * Binds the views of SubscriptionActivity into its fields and sends the clicks of back, not now,
 * finish and continue to onClick. unbind() reverses both.
 */
public class SubscriptionActivity_ViewBinding<T extends SubscriptionActivity> implements Unbinder {
  protected T target;

  private View viewIvToolBarLeft;

  private View viewFinishDescTv;

  private View viewTextContinueView;

  private View viewIvToolBarNotNow;

  @UiThread
  public SubscriptionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent from source or
    // the view has another type.
    target.text_des_sub = Utils.findRequiredViewAsType(source, R.id.text_des_sub, "field 'text_des_sub'", TextView.class);
    // The banner must be an AutoScrollRecyclerView in the layout, or this cast fails with an error
    // naming 'mBanner'.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", AutoScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_tool_bar_left, "field 'ivToolBarLeft' and method 'onClick'");
    target.ivToolBarLeft = Utils.castView(view, R.id.iv_tool_bar_left, "field 'ivToolBarLeft'", ImageView.class);
    viewIvToolBarLeft = view;
    // Back, finish, continue and not-now all call the same onClick, which tells them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.freeDayTitleTv = Utils.findRequiredViewAsType(source, R.id.free_day_title_tv, "field 'freeDayTitleTv'", TextView.class);
    target.priceTitleTv = Utils.findRequiredViewAsType(source, R.id.price_title_tv, "field 'priceTitleTv'", TextView.class);
    // finishDescTv is both a target field and a click source, so the view goes to target and is
    // kept here too.
    view = Utils.findRequiredView(source, R.id.finish_desc_tv, "field 'finishDescTv' and method 'onClick'");
    target.finishDescTv = Utils.castView(view, R.id.finish_desc_tv, "field 'finishDescTv'", TextView.class);
    viewFinishDescTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textContinue = Utils.findRequiredViewAsType(source, R.id.text_continue, "field 'textContinue'", TextView.class);
    // The continue and not-now views carry only a click, so the binder holds the only reference to
    // each of them.
    view = Utils.findRequiredView(source, R.id.text_continue_view, "method 'onClick'");
    viewTextContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tool_bar_not_now, "method 'onClick'");
    viewIvToolBarNotNow = view;
    // The debouncing listener lets only the first of several clicks that arrive together through,
    // so a double tap does not run onClick twice.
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
    // target becomes null at the end of unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_des_sub = null;
    target.mBanner = null;
    target.ivToolBarLeft = null;
    target.freeDayTitleTv = null;
    target.priceTitleTv = null;
    target.finishDescTv = null;
    target.textContinue = null;

    // Each of the four listener-holding views is detached and then forgotten, so none of them
    // keeps target reachable through its listener.
    viewIvToolBarLeft.setOnClickListener(null);
    viewIvToolBarLeft = null;
    viewFinishDescTv.setOnClickListener(null);
    viewFinishDescTv = null;
    viewTextContinueView.setOnClickListener(null);
    viewTextContinueView = null;
    viewIvToolBarNotNow.setOnClickListener(null);
    viewIvToolBarNotNow = null;

    // Clearing target last is what arms the check at the top of unbind for any later call.
    this.target = null;
  }
}
