/*
 * Connects a BottomLensFragment to views inside a given root, using ButterKnife's runtime helpers.
 * The constructor looks up each view by id, casts it to its field type, and stores it on the
 * target; the lens and cancel buttons also get debouncing click listeners that call the target's
 * onViewClicked overloads. unbind reverses this by nulling every field, detaching both listeners
 * and dropping the target, so a second call throws.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.arcamera.arlens.videoview.NewRecordButton;

public class BottomLensFragment_ViewBinding<T extends BottomLensFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener; the target field alone is nulled and cannot be used
   * for that.
   */
  private View btnLensClickView;

  private View btnArCancelClickView;

  @UiThread
  public BottomLensFragment_ViewBinding(final T target, View view) {
    this.target = target;

    // The required-view helpers throw when the id is missing from the layout or the view is not of
    // the expected type, so binding fails at once rather than leaving a null field.
    target.rvTab = Utils.findRequiredViewAsType(view, R.id.rv_tab, "field 'rvTab'", MyRecyclerView.class);
    target.rvMenu = Utils.findRequiredViewAsType(view, R.id.rv_menu, "field 'rvMenu'", MyRecyclerView.class);
    target.rvMenulay = Utils.findRequiredViewAsType(view, R.id.rv_menulay, "field 'rvMenulay'", RelativeLayout.class);
    View lensView = Utils.findRequiredView(view, R.id.btn_lens, "field 'btnLens' and method 'onViewClicked'");
    target.btnLens = Utils.castView(lensView, R.id.btn_lens, "field 'btnLens'", ImageButton.class);
    btnLensClickView = lensView;
    // ButterKnife's debouncing listener ignores extra clicks posted before the previous one has
    // been handled.
    btnLensClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The lens button calls the no-argument onViewClicked, while the cancel button below
        // passes the clicked view to the one-argument overload.
        target.onViewClicked();
      }
    });
    target.rbRecorder = Utils.findRequiredViewAsType(view, R.id.rb_recorder, "field 'rbRecorder'", NewRecordButton.class);
    target.rvBomlay = Utils.findRequiredViewAsType(view, R.id.rv_bomlay, "field 'rvBomlay'", RelativeLayout.class);
    target.rvLay = Utils.findRequiredViewAsType(view, R.id.rv_lay, "field 'rvLay'", RelativeLayout.class);
    target.bottomRcy = Utils.findRequiredViewAsType(view, R.id.bottom_rcy, "field 'bottomRcy'", RelativeLayout.class);
    View cancelView = Utils.findRequiredView(view, R.id.btn_ar_cancel, "field 'btnArCancel' and method 'onViewClicked'");
    target.btnArCancel = Utils.castView(cancelView, R.id.btn_ar_cancel, "field 'btnArCancel'", ImageButton.class);
    btnArCancelClickView = cancelView;
    btnArCancelClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvFilter = Utils.findRequiredViewAsType(view, R.id.rv_filter, "field 'rvFilter'", MyRecyclerView.class);
    target.rlfilter = Utils.findRequiredViewAsType(view, R.id.rl_filter, "field 'rlfilter'", RelativeLayout.class);
    target.btnfilter = Utils.findRequiredViewAsType(view, R.id.btn_filter, "field 'btnfilter'", ImageButton.class);
    target.rlfilterRecycler = Utils.findRequiredViewAsType(view, R.id.rl_filterRecycler, "field 'rlfilterRecycler'", RelativeLayout.class);
    target.btnarcamerachange = Utils.findRequiredViewAsType(view, R.id.btn_ar_camerachange, "field 'btnarcamerachange'", ImageButton.class);
    target.tvdoublets = Utils.findRequiredViewAsType(view, R.id.tv_doublets, "field 'tvdoublets'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this guard is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTab = null;
    target.rvMenu = null;
    target.rvMenulay = null;
    target.btnLens = null;
    target.rbRecorder = null;
    target.rvBomlay = null;
    target.rvLay = null;
    target.bottomRcy = null;
    target.btnArCancel = null;
    target.rvFilter = null;
    target.rlfilter = null;
    target.btnfilter = null;
    target.rlfilterRecycler = null;
    target.btnarcamerachange = null;
    target.tvdoublets = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // fragment.
    btnLensClickView.setOnClickListener(null);
    btnLensClickView = null;
    btnArCancelClickView.setOnClickListener(null);
    btnArCancelClickView = null;

    this.target = null;
  }
}
