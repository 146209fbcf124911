/*
 * Connects a LockDialogFragment's view fields and its click handling to an inflated layout using
 * ButterKnife, and later undoes that link. The constructor looks up each view in the given root
 * and stores typed references on the target. It also attaches debouncing click listeners, and
 * every one of them forwards to the same onViewClicked method. unbind reverses both steps. The
 * constructor must run first, and unbind may run only once: a second call finds the target cleared
 * and throws.
 */
package com.telmetia.boomoji.character.character;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class LockDialogFragment_ViewBinding<T extends LockDialogFragment> implements Unbinder {
    /**
     * Kept so unbind can clear the target's fields. It is set to null at the end of unbind, and
     * that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These four views carry click listeners. Keeping them here lets unbind detach the listeners
     * even after the target's fields are nulled.
     */
    private View actionCommitTvView;
    private View conlayoutView;
    private View actionCommitRlView;
    private View relBackgroundView;

    @UiThread
    public LockDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source hierarchy. The typed lookups also
        // throw if the view has another type. The quoted text names the field in that error
        // message.
        target.actionIcon = Utils.findRequiredViewAsType(source, R.id.action_icon, "field 'actionIcon'", ImageView.class);
        target.actionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'actionName'", TextView.class);
        target.actionInfoTv = Utils.findRequiredViewAsType(source, R.id.action_info_tv, "field 'actionInfoTv'", TextView.class);
        // A view with both a field and a click handler is looked up once, untyped. That single
        // reference is then cast for the field and also given the listener.
        View view = Utils.findRequiredView(source, R.id.action_commit_tv, "field 'actionCommitTv' and method 'onViewClicked'");
        target.actionCommitTv = Utils.castView(view, R.id.action_commit_tv, "field 'actionCommitTv'", TextView.class);
        actionCommitTvView = view;
        // The debouncing listener ignores a click that follows the previous one too closely, so a
        // rapid double tap reaches onViewClicked once. Every listener here passes the clicked view
        // along, so onViewClicked must tell the four sources apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.conlayout, "field 'conlayout' and method 'onViewClicked'");
        target.conlayout = Utils.castView(view, R.id.conlayout, "field 'conlayout'", ConstraintLayout.class);
        conlayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAdLock = Utils.findRequiredViewAsType(source, R.id.iv_ad_lock, "field 'ivAdLock'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.action_commit_rl, "field 'actionCommitRl' and method 'onViewClicked'");
        target.actionCommitRl = Utils.castView(view, R.id.action_commit_rl, "field 'actionCommitRl'", RelativeLayout.class);
        actionCommitRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The background has no field on the target, so only its listener is bound, and
        // relBackgroundView is the only reference unbind has to it.
        view = Utils.findRequiredView(source, R.id.rel_background, "method 'onViewClicked'");
        relBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A completed unbind leaves this.target null, so a second call stops here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once these are nulled, any later use of the fields on the target fails with a
        // NullPointerException instead of touching views from the old layout.
        target.actionIcon = null;
        target.actionName = null;
        target.actionInfoTv = null;
        target.actionCommitTv = null;
        target.conlayout = null;
        target.ivAdLock = null;
        target.actionCommitRl = null;

        // Removing the listeners stops a late click from calling onViewClicked on a fragment whose
        // view fields are already null.
        actionCommitTvView.setOnClickListener(null);
        actionCommitTvView = null;
        conlayoutView.setOnClickListener(null);
        conlayoutView = null;
        actionCommitRlView.setOnClickListener(null);
        actionCommitRlView = null;
        relBackgroundView.setOnClickListener(null);
        relBackgroundView = null;

        // Cleared last; this is the value the check at the start of unbind tests.
        this.target = null;
    }
}
