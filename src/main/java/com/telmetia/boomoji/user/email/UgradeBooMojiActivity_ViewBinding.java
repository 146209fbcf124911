/*
 * Connects UgradeBooMojiActivity's view fields to a view hierarchy and routes clicks on four of
 * those views to the activity's onClick. The constructor looks up each id in source and assigns
 * the matching field, failing if an id is missing or has the wrong type. It keeps each clickable
 * view in its own field so that unbind can later detach its listener. unbind clears every field
 * and listener, then nulls target, so a second call throws.
 */
package com.telmetia.boomoji.user.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

@SuppressWarnings("ALL")
public class UgradeBooMojiActivity_ViewBinding<T extends UgradeBooMojiActivity> implements Unbinder {
    /**
     * Set to null by unbind, and that null is how unbind detects it has already run.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the listener set on this view.
     */
    private View btnSignUpView;

    private View tvLoginView;

    private View btTermsView;

    private View btPriacyView;

    @UiThread
    public UgradeBooMojiActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the exception thrown when the id is absent or
        // the view is of another type.
        target.textLogo = Utils.findRequiredViewAsType(source, R.id.text_logo, "field 'textLogo'", TextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        // Looked up and cast in two steps because the same view also needs a click listener, which
        // is attached to the uncast view.
        view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onClick'");
        target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", TextView.class);
        btnSignUpView = view;
        // ButterKnife's DebouncingOnClickListener drops quick repeat clicks before they reach
        // target.onClick, on top of the activity's own isonclick lock.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
        target.txtNameTerms = Utils.findRequiredViewAsType(source, R.id.txt_name_terms, "field 'txtNameTerms'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_terms, "field 'btTerms' and method 'onClick'");
        target.btTerms = Utils.castView(view, R.id.bt_terms, "field 'btTerms'", TextView.class);
        btTermsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_priacy, "field 'btPriacy' and method 'onClick'");
        target.btPriacy = Utils.castView(view, R.id.bt_priacy, "field 'btPriacy'", TextView.class);
        btPriacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llGuideOnePoint = Utils.findRequiredViewAsType(source, R.id.ll_guide_one_point, "field 'llGuideOnePoint'", LinearLayout.class);
        target.relLoginSininFirst = Utils.findRequiredViewAsType(source, R.id.rel_login_sinin_first, "field 'relLoginSininFirst'", RelativeLayout.class);
        target.textBooAccount = Utils.findRequiredViewAsType(source, R.id.text_boo_account, "field 'textBooAccount'", TextView.class);
        target.relLogoUpgrade = Utils.findRequiredViewAsType(source, R.id.rel_logo_upgrade, "field 'relLogoUpgrade'", ImageView.class);
        target.relUpgradeLogin = Utils.findRequiredViewAsType(source, R.id.rel_upgrade_login, "field 'relUpgradeLogin'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, after which every field would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textLogo = null;
        target.textTitle = null;
        target.btnSignUp = null;
        target.tvLogin = null;
        target.llLogin = null;
        target.txtNameTerms = null;
        target.btTerms = null;
        target.btPriacy = null;
        target.llGuideOnePoint = null;
        target.relLoginSininFirst = null;
        target.textBooAccount = null;
        target.relLogoUpgrade = null;
        target.relUpgradeLogin = null;

        // Removing each listener drops the reference it holds to target, so the views no longer
        // keep the activity reachable.
        btnSignUpView.setOnClickListener(null);
        btnSignUpView = null;

        tvLoginView.setOnClickListener(null);
        tvLoginView = null;

        btTermsView.setOnClickListener(null);
        btTermsView = null;

        btPriacyView.setOnClickListener(null);
        btPriacyView = null;

        // Cleared last so the check at the top of unbind only marks bindings cleared once all the
        // work above has finished.
        this.target = null;
    }
}
