/*
 * Binds the TikTok dialog's five view fields and sends clicks on the OK text to the dialog's
 * onClick through a debouncing listener. Only the OK text gets a listener here; the cancel text's
 * listener is set by the dialog itself. unbind reverses the binding and can succeed only once.
 */
package com.telmetia.boomoji.discover.sticker.share.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class ShareTikTokDialog_ViewBinding<T extends ShareTikTokDialog> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the OK listener after target.textOk has already been nulled.
     */
    private View textOkView;

    @UiThread
    public ShareTikTokDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.guideMessage = Utils.findRequiredViewAsType(source, R.id.guide_message, "field 'guideMessage'", TextView.class);
        target.textFirstAdd = Utils.findRequiredViewAsType(source, R.id.text_first_add, "field 'textFirstAdd'", TextView.class);
        // Looked up as a plain View first so the same reference can take the listener and be kept
        // in textOkView.
        view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
        target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", TextView.class);
        textOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
        target.text_cancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'text_cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.guideMessage = null;
        target.textFirstAdd = null;
        target.textOk = null;
        target.imageClose = null;
        target.text_cancel = null;

        // Removing the listener frees the OK view's reference to the listener, which holds the
        // dialog.
        textOkView.setOnClickListener(null);
        textOkView = null;

        this.target = null;
    }
}
