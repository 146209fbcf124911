/*
 * Wires a camera screen's fragment to its layout. The constructor looks up ten views in the source
 * view, stores each in a field of the target, and attaches click listeners to six of them, all
 * forwarding to the target's single onClick method. The six clicked views are also held here so
 * that unbind can detach their listeners, null the target's view fields and drop the target, after
 * which a second unbind call fails.
 */
package com.telmetia.boomoji.home.homeunity.homecamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class HomeCameraFragment_ViewBinding<T extends HomeCameraFragment> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other five numbered
   * fields below serve the same role.
   */
  private View view2131296357;

  private View view2131296720;

  private View view2131296721;

  private View view2131296761;

  private View view2131296764;

  private View view2131296769;

  @UiThread
  public HomeCameraFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ar_cancel, "field 'btnArCancel' and method 'onClick'");
    target.btnArCancel = Utils.castView(view, R.id.btn_ar_cancel, "field 'btnArCancel'", ImageButton.class);
    view2131296357 = view;
    // The debouncing listener drops clicks on this or any other debounced view until a re-enable
    // task, posted after the accepted click, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, which must tell the views apart by the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_switch_check_tv, "field 'homeSwitchCheckTv' and method 'onClick'");
    target.homeSwitchCheckTv = Utils.castView(view, R.id.home_switch_check_tv, "field 'homeSwitchCheckTv'", CheckedTextView.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_takevideo_image, "field 'homeTakevideoImage' and method 'onClick'");
    target.homeTakevideoImage = Utils.castView(view, R.id.home_takevideo_image, "field 'homeTakevideoImage'", ImageView.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_takepicture_text, "field 'homeTakepictureText' and method 'onClick'");
    target.homeTakepictureText = Utils.castView(view, R.id.home_takepicture_text, "field 'homeTakepictureText'", TextView.class);
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_takevideo_text, "field 'homeTakevideoText' and method 'onClick'");
    target.homeTakevideoText = Utils.castView(view, R.id.home_takevideo_text, "field 'homeTakevideoText'", TextView.class);
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two layouts get no listener, so no extra field keeps them for unbind.
    target.relTakePhoto = Utils.findRequiredViewAsType(source, R.id.rel_take_photo, "field 'relTakePhoto'", RelativeLayout.class);
    target.rvLay = Utils.findRequiredViewAsType(source, R.id.rv_lay, "field 'rvLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_switch_photo, "field 'relSwitchPhoto' and method 'onClick'");
    target.relSwitchPhoto = Utils.castView(view, R.id.rel_switch_photo, "field 'relSwitchPhoto'", RelativeLayout.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // CompletedView is resolved from this package, since it has no import.
    target.home_record_view = Utils.findRequiredViewAsType(source, R.id.home_record_view, "field 'home_record_view'", CompletedView.class);
    target.home_take_picture_image = Utils.findRequiredViewAsType(source, R.id.home_take_picture_image, "field 'home_take_picture_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnArCancel = null;
    target.homeSwitchCheckTv = null;
    target.homeTakevideoImage = null;
    target.homeTakepictureText = null;
    target.homeTakevideoText = null;
    target.relTakePhoto = null;
    target.rvLay = null;
    target.relSwitchPhoto = null;
    target.home_record_view = null;
    target.home_take_picture_image = null;

    // Each anonymous listener captures target, so leaving them set would keep the fragment
    // reachable from these views.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
