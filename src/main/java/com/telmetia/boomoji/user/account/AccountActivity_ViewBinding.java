/*
 * Looks up the views of an AccountActivity layout under a given root view, stores them in the
 * activity's fields, and routes clicks on the show-password view to the activity's no-argument
 * onClick. unbind undoes all of this. The constructor must run on the UI thread once the layout
 * exists under source. Each lookup throws if its id is missing or the view has the wrong type, and
 * the message names the field. unbind works only once, because it clears target and a second call
 * throws.
 */
package com.telmetia.boomoji.user.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;
import com.humrousz.sequence.AnimationImageView;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
     */
    protected T target;

    /**
     * Holds the show-password view so that unbind can still remove its click listener after the
     * activity's own field has been nulled.
     */
    private View view2131820890;

    @UiThread
    public AccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mLoadingButton = Utils.findRequiredViewAsType(source, R.id.loading_button, "field 'mLoadingButton'", LoadingButton.class);
        target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUsernameEditText'", EditText.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'mPasswordEditText'", EditText.class);
        target.mPasswordErrorTextView = Utils.findRequiredViewAsType(source, R.id.login_password_error, "field 'mPasswordErrorTextView'", TextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
        // Found as a plain View first, because the same reference serves both the typed field and
        // the listener registration below.
        view = Utils.findRequiredView(source, R.id.show_password, "field 'mShowPassword' and method 'onClick'");
        target.mShowPassword = Utils.castView(view, R.id.show_password, "field 'mShowPassword'", ImageView.class);
        view2131820890 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.ageHint = Utils.findRequiredViewAsType(source, R.id.age_hint, "field 'ageHint'", TextView.class);
        target.imageWelcomeIconStart = Utils.findRequiredViewAsType(source, R.id.image_welcome_icon_start, "field 'imageWelcomeIconStart'", AnimationImageView.class);
        target.topImageViewStart = Utils.findRequiredViewAsType(source, R.id.top_image_view_start, "field 'topImageViewStart'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadingButton = null;
        target.mUsernameEditText = null;
        target.mPasswordEditText = null;
        target.mPasswordErrorTextView = null;
        target.mRootView = null;
        target.mShowPassword = null;
        target.ageHint = null;
        target.imageWelcomeIconStart = null;
        target.topImageViewStart = null;

        // Removing the listener drops the anonymous class's hold on target, which it captured as a
        // final constructor parameter.
        view2131820890.setOnClickListener(null);
        view2131820890 = null;

        this.target = null;
    }
}
