/*
 * Binds the lock dialog's three view fields and sends clicks on its two clickable views to one
 * handler, onViewClicked(View). The clicked view is passed through, so the fragment tells the
 * lock-down text and the cancel image apart by that view. unbind nulls the fields, detaches both
 * listeners and clears the target, and it can succeed only once.
 */
package com.telmetia.boomoji.discover.sticker.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LockClickDialogFragment_ViewBinding<T extends LockClickDialogFragment> implements Unbinder {
    protected T target;

    /**
     * One field per clickable view, so unbind can detach each listener after the target's fields
     * are nulled.
     */
    private View tvLockDownBooView;
    private View ivBooLockCancelView;

    @UiThread
    public LockClickDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivBooLock = Utils.findRequiredViewAsType(source, R.id.iv_boo_lock, "field 'ivBooLock'", SimpleDraweeView.class);
        // The description names both field and method, since this view is bound as a field and as
        // a click source.
        view = Utils.findRequiredView(source, R.id.tv_lock_down_boo, "field 'tvLockDownBoo' and method 'onViewClicked'");
        target.tvLockDownBoo = Utils.castView(view, R.id.tv_lock_down_boo, "field 'tvLockDownBoo'", TextView.class);
        tvLockDownBooView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v gives the shared handler the view that was clicked.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_boo_lock_cancel, "field 'ivBooLockCancel' and method 'onViewClicked'");
        target.ivBooLockCancel = Utils.castView(view, R.id.iv_boo_lock_cancel, "field 'ivBooLockCancel'", ImageView.class);
        ivBooLockCancelView = view;
        // A separate debouncing listener, so each clickable view filters its own repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This throws on a second unbind, because target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBooLock = null;
        target.tvLockDownBoo = null;
        target.ivBooLockCancel = null;

        // Both listeners hold the fragment, so each is removed before its view reference is
        // dropped.
        tvLockDownBooView.setOnClickListener(null);
        tvLockDownBooView = null;
        ivBooLockCancelView.setOnClickListener(null);
        ivBooLockCancelView = null;

        this.target = null;
    }
}
