/*
 * Binds the four TextViews of CoinsResultFragment's layout to its fields and sends clicks on the
 * confirm view to the fragment's onViewClicked. The confirm view is also kept in a private field,
 * so unbind can remove its listener. Unbind works once and throws if called again.
 */
package com.telmetia.boomoji.coins.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class CoinsResultFragment_ViewBinding<T extends CoinsResultFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener, which captures target.
   */
  private View view2131820972;

  @UiThread
  public CoinsResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    target.dialogContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field 'dialogContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_commit_tv, "field 'dialogCommitTv' and method 'onViewClicked'");
    target.dialogCommitTv = Utils.castView(view, R.id.dialog_commit_tv, "field 'dialogCommitTv'", TextView.class);
    view2131820972 = view;
    // Debouncing ignores repeat taps that arrive before the first one is handled, so dismiss runs
    // once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogFirstBugTv = Utils.findRequiredViewAsType(source, R.id.dialog_first_bug_tv, "field 'dialogFirstBugTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogTitleTv = null;
    target.dialogContentTv = null;
    target.dialogCommitTv = null;
    target.dialogFirstBugTv = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // fragment through it.
    view2131820972.setOnClickListener(null);
    view2131820972 = null;

    this.target = null;
  }
}
