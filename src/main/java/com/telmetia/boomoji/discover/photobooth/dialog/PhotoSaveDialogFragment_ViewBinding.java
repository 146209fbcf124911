/*
 * Connects a PhotoSaveDialogFragment to its save text and close icon. The constructor stores both
 * views in the fragment and routes their debounced clicks to the fragment's onClick, and unbind
 * reverses this once.
 */
package com.telmetia.boomoji.discover.photobooth.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class PhotoSaveDialogFragment_ViewBinding<T extends PhotoSaveDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the save text's listener; the next field does the same for the
   * close icon.
   */
  private View view2131821679;

  private View view2131820964;

  @UiThread
  public PhotoSaveDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both views are required, so a layout lacking either id makes binding fail.
    view = Utils.findRequiredView(source, R.id.dialog_media_single_actv, "field 'dialogMediaSingleActv' and method 'onClick'");
    target.dialogMediaSingleActv = Utils.castView(view, R.id.dialog_media_single_actv, "field 'dialogMediaSingleActv'", AppCompatTextView.class);
    view2131821679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClick'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view2131820964 = view;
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
    // A second call throws here, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogMediaSingleActv = null;
    target.closeIv = null;

    // Detaching the listeners drops the references from the views back to the fragment.
    view2131821679.setOnClickListener(null);
    view2131821679 = null;
    view2131820964.setOnClickListener(null);
    view2131820964 = null;

    this.target = null;
  }
}
