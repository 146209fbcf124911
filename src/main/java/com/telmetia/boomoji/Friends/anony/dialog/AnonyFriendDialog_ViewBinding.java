/*
 * Connects AnonyFriendDialog to its inflated layout. The constructor looks up the close image,
 * guide image, title, message and OK text in the source view, stores them in the dialog's fields,
 * and routes clicks on the close and OK views to the dialog's onClick. The two views that get
 * listeners are kept in fields so unbind can detach them. unbind then nulls these references and
 * can succeed only once.
 */
package com.telmetia.boomoji.Friends.anony.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class AnonyFriendDialog_ViewBinding<T extends AnonyFriendDialog> implements Unbinder {
    protected T target;

    private View view2131821586;
    private View view2131821589;

    @UiThread
    public AnonyFriendDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView needs the id to be present in source. The text names the field and
        // method it is reported for when the view is missing.
        view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onClick'");
        target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
        view2131821586 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run again after
        // one is handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imageGuide = Utils.findRequiredViewAsType(source, R.id.image_guide, "field 'imageGuide'", ImageView.class);
        target.guideTitle = Utils.findRequiredViewAsType(source, R.id.guide_title, "field 'guideTitle'", TextView.class);
        target.guideMessage = Utils.findRequiredViewAsType(source, R.id.guide_message, "field 'guideMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
        target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", TextView.class);
        view2131821589 = view;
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
        // A second call throws, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageClose = null;
        target.imageGuide = null;
        target.guideTitle = null;
        target.guideMessage = null;
        target.textOk = null;

        // The listeners are removed so the kept views no longer reference the dialog through the
        // anonymous listener classes.
        view2131821586.setOnClickListener(null);
        view2131821586 = null;
        view2131821589.setOnClickListener(null);
        view2131821589 = null;

        // target is cleared last, and it is the marker checked at the top of this method.
        this.target = null;
    }
}
