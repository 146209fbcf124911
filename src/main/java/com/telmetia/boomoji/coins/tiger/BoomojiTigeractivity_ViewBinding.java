/*
 * Finds each view of the slot screen by id inside the source view and stores it in the matching
 * field of target; a missing id or a view of the wrong type throws at once. Seven of the views
 * take clicks. Each gets a DebouncingOnClickListener that forwards to target.onClick, and each is
 * also kept in a private field. unbind is meant to run once, after the constructor: it nulls every
 * target field, removes the seven listeners and throws if called again.
 */
package com.telmetia.boomoji.coins.tiger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.coins.tiger.widget.WheelView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views of BoomojiTigeractivity into its fields and sends the clicks of its buttons to
 * onClick. unbind() reverses both.
 */
public class BoomojiTigeractivity_ViewBinding<T extends BoomojiTigeractivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The seven clickable views are kept apart from the target fields because unbind nulls those
   * fields first and still needs these views to remove their listeners.
   */
  private View viewNacBtnBack;

  private View viewImageStartGo;

  private View viewImageGetCoin;

  private View viewImageGetTwo;

  private View viewImageBanner;

  private View viewImageAgain;

  private View viewImageDouble;

  /**
   * Must run on the main thread, since it looks up views and attaches click listeners.
   */
  @UiThread
  public BoomojiTigeractivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, then cast into the field and
    // given the listener.
    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not an
    // ImageView.
    target.imageTigerTitle = Utils.findRequiredViewAsType(source, R.id.image_tiger_title, "field 'imageTigerTitle'", ImageView.class);
    target.slot1 = Utils.findRequiredViewAsType(source, R.id.slot_1, "field 'slot1'", WheelView.class);
    target.slot2 = Utils.findRequiredViewAsType(source, R.id.slot_2, "field 'slot2'", WheelView.class);
    target.slot3 = Utils.findRequiredViewAsType(source, R.id.slot_3, "field 'slot3'", WheelView.class);
    // The description names both the field and onClick, so the error message shows which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.image_start_go, "field 'imageStartGo' and method 'onClick'");
    target.imageStartGo = Utils.castView(view, R.id.image_start_go, "field 'imageStartGo'", TextView.class);
    viewImageStartGo = view;
    // The debouncing listener lets only one of several rapid taps through to onClick, so a double
    // tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the same onClick, which has to tell them apart by the id of
        // p0.
        target.onClick(p0);
      }
    });
    // Non-clickable views are fetched and cast in one step, because no listener needs the plain
    // View.
    target.llWheelView = Utils.findRequiredViewAsType(source, R.id.ll_wheel_view, "field 'llWheelView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", ImageView.class);
    viewNacBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names mix styles, and each description string repeats its field's exact name.
    target.rel_tiger_coins = Utils.findRequiredViewAsType(source, R.id.rel_tiger_coins, "field 'rel_tiger_coins'", RelativeLayout.class);
    target.rel_title_view = Utils.findRequiredViewAsType(source, R.id.rel_title_view, "field 'rel_title_view'", RelativeLayout.class);
    target.textTiger = Utils.findRequiredViewAsType(source, R.id.text_tiger, "field 'textTiger'", TextView.class);
    target.rel_lucky_tiger = Utils.findRequiredViewAsType(source, R.id.rel_lucky_tiger, "field 'rel_lucky_tiger'", RelativeLayout.class);
    target.imageBackTomorrow = Utils.findRequiredViewAsType(source, R.id.image_back_tomorrow, "field 'imageBackTomorrow'", ImageView.class);
    target.rel_luck_sucess = Utils.findRequiredViewAsType(source, R.id.rel_luck_sucess, "field 'rel_luck_sucess'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_banner, "field 'imageBanner' and method 'onClick'");
    target.imageBanner = Utils.castView(view, R.id.image_banner, "field 'imageBanner'", TextView.class);
    viewImageBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_double, "field 'imageDouble' and method 'onClick'");
    target.imageDouble = Utils.castView(view, R.id.image_double, "field 'imageDouble'", TextView.class);
    viewImageDouble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as an ImageView, so if the layout uses another view type here, the cast throws.
    target.relReadBanner = Utils.findRequiredViewAsType(source, R.id.rel_read_banner, "field 'relReadBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_get_coin, "field 'imageGetCoin' and method 'onClick'");
    target.imageGetCoin = Utils.castView(view, R.id.image_get_coin, "field 'imageGetCoin'", TextView.class);
    viewImageGetCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_get_two, "field 'imageGetTwo' and method 'onClick'");
    target.imageGetTwo = Utils.castView(view, R.id.image_get_two, "field 'imageGetTwo'", TextView.class);
    viewImageGetTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Also bound as an ImageView; changing its type in the layout breaks this line.
    target.relLuckyBoocoins = Utils.findRequiredViewAsType(source, R.id.rel_lucky_boocoins, "field 'relLuckyBoocoins'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_again, "field 'imageAgain' and method 'onClick'");
    target.imageAgain = Utils.castView(view, R.id.image_again, "field 'imageAgain'", TextView.class);
    viewImageAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is a SimpleDraweeView, so the layout must hold that class, or a subclass of it, at this
    // id.
    target.image_failed = Utils.findRequiredViewAsType(source, R.id.image_failed, "field 'image_failed'", SimpleDraweeView.class);
    target.relLuckFailed = Utils.findRequiredViewAsType(source, R.id.rel_luck_failed, "field 'relLuckFailed'", RelativeLayout.class);
    target.textBoocoins = Utils.findRequiredViewAsType(source, R.id.text_boocoins, "field 'textBoocoins'", TextView.class);
    target.text_double_boocoins = Utils.findRequiredViewAsType(source, R.id.text_double_boocoins, "field 'text_double_boocoins'", TextView.class);
    target.text_banner_boocoins = Utils.findRequiredViewAsType(source, R.id.text_banner_boocoins, "field 'text_banner_boocoins'", TextView.class);
    target.text_failed_boocoins = Utils.findRequiredViewAsType(source, R.id.text_failed_boocoins, "field 'text_failed_boocoins'", TextView.class);
    target.relLuckDouble = Utils.findRequiredViewAsType(source, R.id.rel_luck_double, "field 'relLuckDouble'", RelativeLayout.class);
    target.relLuckBanner = Utils.findRequiredViewAsType(source, R.id.rel_luck_banner, "field 'relLuckBanner'", RelativeLayout.class);
    // Last lookup; any of the required views failing above leaves the target half bound.
    target.relDouble = Utils.findRequiredViewAsType(source, R.id.rel_double, "field 'relDouble'", ImageView.class);
  }

  /**
   * A subclass that overrides unbind has to call this version too, or the listeners stay attached.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of hitting null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its references to the views.
    target.imageTigerTitle = null;
    target.slot1 = null;
    target.slot2 = null;
    target.slot3 = null;
    target.imageStartGo = null;
    target.llWheelView = null;
    target.nacBtnBack = null;
    target.rel_tiger_coins = null;
    target.rel_title_view = null;
    target.textTiger = null;
    target.rel_lucky_tiger = null;
    target.imageBackTomorrow = null;
    target.rel_luck_sucess = null;
    target.imageBanner = null;
    target.imageDouble = null;
    target.relReadBanner = null;
    target.imageGetCoin = null;
    target.imageGetTwo = null;
    target.relLuckyBoocoins = null;
    target.imageAgain = null;
    target.image_failed = null;
    target.relLuckFailed = null;
    target.textBoocoins = null;
    target.text_double_boocoins = null;
    target.text_banner_boocoins = null;
    target.text_failed_boocoins = null;
    target.relLuckDouble = null;
    target.relLuckBanner = null;
    target.relDouble = null;

    // Each listener is removed through the kept view, because the target fields were nulled above.
    viewNacBtnBack.setOnClickListener(null);
    viewNacBtnBack = null;
    viewImageStartGo.setOnClickListener(null);
    viewImageStartGo = null;
    viewImageGetCoin.setOnClickListener(null);
    viewImageGetCoin = null;
    viewImageGetTwo.setOnClickListener(null);
    viewImageGetTwo = null;
    viewImageBanner.setOnClickListener(null);
    viewImageBanner = null;
    viewImageAgain.setOnClickListener(null);
    viewImageAgain = null;
    viewImageDouble.setOnClickListener(null);
    viewImageDouble = null;

    // Done last, so a failure in the steps above leaves the bindings marked as not yet cleared.
    this.target = null;
  }
}
