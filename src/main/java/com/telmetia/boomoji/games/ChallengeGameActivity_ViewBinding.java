/*
 * Looks up the game screen's views by id in a source view, stores them in the activity's fields,
 * and wires both close buttons to onViewClicked. unbind reverses all of it: it nulls every field
 * and detaches both click listeners, so the activity no longer holds the views.
 */
package com.telmetia.boomoji.games;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.games.widget.ProgressView;

/**
 * Binds the game screen's views into the activity's fields; both close buttons call onViewClicked.
 */
public class ChallengeGameActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses this to refuse a second call.
     */
    private ChallengeGameActivity target;

    /**
     * The close views are kept here only so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View viewClose;
    private View viewClose1;

    @UiThread
    public ChallengeGameActivity_ViewBinding(ChallengeGameActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChallengeGameActivity_ViewBinding(final ChallengeGameActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the view has another type, and the
        // quoted text names the field in the message.
        target.dwebview = Utils.findRequiredViewAsType(source, R.id.dwebview, "field 'dwebview'", MyDWebView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", ConstraintLayout.class);
        target.spv = Utils.findRequiredViewAsType(source, R.id.spv, "field 'spv'", ProgressView.class);
        target.nativeIcon = Utils.findRequiredViewAsType(source, R.id.nativeIcon, "field 'nativeIcon'", LinearLayout.class);
        target.nativeIcon1 = Utils.findRequiredViewAsType(source, R.id.nativeIcon_1, "field 'nativeIcon1'", LinearLayout.class);
        target.flUnitylay = Utils.findRequiredViewAsType(source, R.id.fl_unitylay, "field 'flUnitylay'", RelativeLayout.class);
        // Both the field and the click method are bound to this view, which is why it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewClose = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_1, "field 'ivClose1' and method 'onViewClicked'");
        target.ivClose1 = Utils.castView(view, R.id.iv_close_1, "field 'ivClose1'", ImageView.class);
        viewClose1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChallengeGameActivity target = this.target;
        // A second unbind fails loudly rather than touching already-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dwebview = null;
        target.username = null;
        target.avatar = null;
        target.code = null;
        target.llLayout = null;
        target.spv = null;
        target.nativeIcon = null;
        target.nativeIcon1 = null;
        target.flUnitylay = null;
        target.ivClose = null;
        target.ivClose1 = null;

        // The listeners are removed before the view references are dropped; doing it after would
        // need the views again.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewClose1.setOnClickListener(null);
        viewClose1 = null;
    }
}
