/*
 * Wires a PhotoBoothCreatActivity to the views of its inflated layout. The constructor looks up
 * eleven required views by id and stores them in the activity's fields. It also attaches a
 * debounced click listener to three image buttons, all of which forward to the activity's single
 * onViewClicked method. The three clickable views are kept in this object so unbind can detach
 * their listeners. unbind may run only once, and it leaves the activity's view fields null again.
 */
package com.telmetia.boomoji.discover.photobooth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.photobooth.widget.NoScrollViewPager;

public class PhotoBoothCreatActivity_ViewBinding<T extends PhotoBoothCreatActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Holds the back button so unbind can remove its click listener; the next two fields do the same
   * for the ok and reset buttons.
   */
  private View view2131820894;

  private View view2131821265;

  private View view2131821306;

  @UiThread
  public PhotoBoothCreatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlPhotoCreatUnity = Utils.findRequiredViewAsType(source, R.id.rl_photo_creat_unity, "field 'rlPhotoCreatUnity'", RelativeLayout.class);
    target.llUnityHeighView = Utils.findRequiredViewAsType(source, R.id.ll_unity_heigh_view, "field 'llUnityHeighView'", RelativeLayout.class);
    target.llNativeView = Utils.findRequiredViewAsType(source, R.id.ll_native_view, "field 'llNativeView'", LinearLayout.class);
    // findRequiredView fails if source lacks the id, so the layout must contain every id used
    // here. The description string only names the field and method for that failure.
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onViewClicked'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", ImageView.class);
    view2131820894 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked once. The activity must tell the three buttons apart by the id of
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nac_btn_ok, "field 'nacBtnOk' and method 'onViewClicked'");
    target.nacBtnOk = Utils.castView(view, R.id.nac_btn_ok, "field 'nacBtnOk'", ImageView.class);
    view2131821265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unity_reset, "field 'unityRest' and method 'onViewClicked'");
    target.unityRest = Utils.castView(view, R.id.unity_reset, "field 'unityRest'", ImageView.class);
    view2131821306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhotoBoothTitle = Utils.findRequiredViewAsType(source, R.id.ll_photo_booth_title, "field 'llPhotoBoothTitle'", LinearLayout.class);
    target.sbRotate = Utils.findRequiredViewAsType(source, R.id.sb_rotate, "field 'sbRotate'", SeekBar.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.sb_distance, "field 'sbDistance'", SeekBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_creat_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mCreatTabLayout = Utils.findRequiredViewAsType(source, R.id.m_creat_tab_layout, "field 'mCreatTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlPhotoCreatUnity = null;
    target.llUnityHeighView = null;
    target.llNativeView = null;
    target.nacBtnBack = null;
    target.nacBtnOk = null;
    target.unityRest = null;
    target.llPhotoBoothTitle = null;
    target.sbRotate = null;
    target.sbDistance = null;
    target.mViewPager = null;
    target.mCreatTabLayout = null;

    // Removing the listeners stops these views from holding references back to the activity.
    view2131820894.setOnClickListener(null);
    view2131820894 = null;
    view2131821265.setOnClickListener(null);
    view2131821265 = null;
    view2131821306.setOnClickListener(null);
    view2131821306 = null;

    this.target = null;
  }
}
