/*
 * Connects the layout under source to the fields of target. Each required view is found by id and
 * cast to its field's type, and the back and continue clicks go to target.onClick. Views that
 * carry a listener are also kept in this binder's own fields, so unbind can detach them; the
 * continue view has no field on target at all. unbind clears the target's fields and listeners,
 * then nulls target, so a binding can be used once only.
 */
package com.telmetia.boomoji.subscription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * Binds the views of SubscribePreferentialActivity into its fields and sends the clicks of back and
 * continue to onClick. unbind() reverses both.
 */
public class SubscribePreferentialActivity_ViewBinding<T extends SubscribePreferentialActivity> implements Unbinder {
  protected T target;

  private View viewIvToolBarLeft;

  private View viewTextContinueView;

  @UiThread
  public SubscribePreferentialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and method in the exception thrown when source has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.iv_tool_bar_left, "field 'ivToolBarLeft' and method 'onClick'");
    target.ivToolBarLeft = Utils.castView(view, R.id.iv_tool_bar_left, "field 'ivToolBarLeft'", ImageView.class);
    viewIvToolBarLeft = view;
    // The debouncing listener passes on only the first of several clicks that arrive together, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views take no clicks, so the combined find-and-cast suffices and no view is kept in
    // the binder.
    target.textContinue = Utils.findRequiredViewAsType(source, R.id.text_continue, "field 'textContinue'", TextView.class);
    target.freeDayTitleTv = Utils.findRequiredViewAsType(source, R.id.free_day_title_tv, "field 'freeDayTitleTv'", TextView.class);
    target.descBottomOnlyTv = Utils.findRequiredViewAsType(source, R.id.desc_bottom_only_tv, "field 'descBottomOnlyTv'", TextView.class);
    target.descBottomOnlyLl = Utils.findRequiredViewAsType(source, R.id.desc_bottom_only_ll, "field 'descBottomOnlyLl'", LinearLayout.class);
    target.priceTitleTv = Utils.findRequiredViewAsType(source, R.id.price_title_tv, "field 'priceTitleTv'", TextView.class);
    target.descBottomLl = Utils.findRequiredViewAsType(source, R.id.desc_bottom_ll, "field 'descBottomLl'", LinearLayout.class);
    target.text_des_sub = Utils.findRequiredViewAsType(source, R.id.text_des_sub, "field 'text_des_sub'", TextView.class);
    // This view is bound only for its click, so viewTextContinueView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.text_continue_view, "method 'onClick'");
    viewTextContinueView = view;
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
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivToolBarLeft = null;
    target.textContinue = null;
    target.freeDayTitleTv = null;
    target.descBottomOnlyTv = null;
    target.descBottomOnlyLl = null;
    target.priceTitleTv = null;
    target.descBottomLl = null;
    target.text_des_sub = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // point back at it.
    viewIvToolBarLeft.setOnClickListener(null);
    viewIvToolBarLeft = null;
    viewTextContinueView.setOnClickListener(null);
    viewTextContinueView = null;

    // Clearing target last arms the check above for any later call.
    this.target = null;
  }
}
