/*
 * Binds four views of a BooGuideDialog layout into the dialog's fields and sends taps on the
 * cancel image and the download text to target.onViewClicked. The constructor looks each view up
 * by id in source; Utils throws if a required view is missing or has the wrong type. unbind
 * reverses all of this, and a second call throws because target is already null.
 */
package com.telmetia.boomoji.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class BooGuideDialog_ViewBinding<T extends BooGuideDialog> implements Unbinder {
    protected T target;

    /**
     * Holds the clickable views only so that unbind can detach their listeners, even after the
     * target's fields are nulled.
     */
    private View ivBooGuideCancelView;
    private View tvDownBooView;

    @UiThread
    public BooGuideDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_boo_guide_cancel, "field 'ivBooGuideCancel' and method 'onViewClicked'");
        target.ivBooGuideCancel = Utils.castView(view, R.id.iv_boo_guide_cancel, "field 'ivBooGuideCancel'", ImageView.class);
        ivBooGuideCancelView = view;
        // The debouncing listener drops a repeat tap that arrives before the first one is handled,
        // so onViewClicked does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.ivBooGuide = Utils.findRequiredViewAsType(source, R.id.iv_boo_guide, "field 'ivBooGuide'", ImageView.class);
        // Reuses the local view for the second clickable view, which needs both the field cast and
        // a listener.
        view = Utils.findRequiredView(source, R.id.tv_down_boo, "field 'tvDownBoo' and method 'onViewClicked'");
        target.tvDownBoo = Utils.castView(view, R.id.tv_down_boo, "field 'tvDownBoo'", TextView.class);
        tvDownBooView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target's fields are nulled before the listeners are removed, so any later use of
        // these fields fails with a null pointer.
        target.ivBooGuideCancel = null;
        target.tvChat = null;
        target.ivBooGuide = null;
        target.tvDownBoo = null;

        // Removing the listeners stops the anonymous classes from keeping target reachable through
        // the views.
        ivBooGuideCancelView.setOnClickListener(null);
        ivBooGuideCancelView = null;
        tvDownBooView.setOnClickListener(null);
        tvDownBooView = null;

        this.target = null;
    }
}
