/*
 * Connects BoomojiGuideActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each required view by id, casts it into the target's field, and sends
 * clicks on the four clickable views to target.onClick. unbind undoes this by clearing every field
 * and click listener so the views no longer point back to the activity.
 */
package com.telmetia.boomoji.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BoomojiGuideActivity_ViewBinding<T extends BoomojiGuideActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View btnSignUpView;

  private View tvLoginView;

  private View btTermsView;

  private View btPriacyView;

  @UiThread
  public BoomojiGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method so the error message points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onClick'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", TextView.class);
    btnSignUpView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables
    // itself; the activity's own one-second isonclick gate applies on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step, and no reference to them is
    // kept for unbind.
    target.txtNameTerms = Utils.findRequiredViewAsType(source, R.id.txt_name_terms, "field 'txtNameTerms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_terms, "field 'btTerms' and method 'onClick'");
    target.btTerms = Utils.castView(view, R.id.bt_terms, "field 'btTerms'", TextView.class);
    btTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_priacy, "field 'btPriacy' and method 'onClick'");
    target.btPriacy = Utils.castView(view, R.id.bt_priacy, "field 'btPriacy'", TextView.class);
    btPriacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGuideOnePoint = Utils.findRequiredViewAsType(source, R.id.ll_guide_one_point, "field 'llGuideOnePoint'", LinearLayout.class);
    target.imageLogoName = Utils.findRequiredViewAsType(source, R.id.image_logo_name, "field 'imageLogoName'", SimpleDraweeView.class);
    target.relBoomojiLogo = Utils.findRequiredViewAsType(source, R.id.rel_boomoji_logo, "field 'relBoomojiLogo'", RelativeLayout.class);
    target.relBooidName = Utils.findRequiredViewAsType(source, R.id.rel_booid_name, "field 'relBooidName'", RelativeLayout.class);
    target.text_splash = Utils.findRequiredViewAsType(source, R.id.text_splash, "field 'text_splash'", TextView.class);
    target.textLogin = Utils.findRequiredViewAsType(source, R.id.text_login, "field 'textLogin'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSignUp = null;
    target.tvLogin = null;
    target.txtNameTerms = null;
    target.btTerms = null;
    target.btPriacy = null;
    target.llGuideOnePoint = null;
    target.imageLogoName = null;
    target.relBoomojiLogo = null;
    target.relBooidName = null;
    target.text_splash = null;
    target.textLogin = null;
    target.llLogin = null;

    // Removing the listeners stops the anonymous classes, which hold target, from keeping the
    // activity alive through its views.
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    btTermsView.setOnClickListener(null);
    btTermsView = null;
    btPriacyView.setOnClickListener(null);
    btPriacyView = null;

    this.target = null;
  }
}
