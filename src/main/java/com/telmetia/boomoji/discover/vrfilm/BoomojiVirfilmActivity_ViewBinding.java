/*
 * Connects the views of the film screen's layout to the fields of a BoomojiVirfilmActivity, sends
 * clicks on three of them to the activity's onClick, and undoes all of this in unbind. The
 * constructor finds each required view by id inside the source view, casts it to the field's type
 * and stores it in the target. The three clickable views are also kept in private fields so that
 * unbind can detach their listeners. unbind may run only once after construction, because a second
 * call finds target already null and throws.
 */
package com.telmetia.boomoji.discover.vrfilm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class BoomojiVirfilmActivity_ViewBinding<T extends BoomojiVirfilmActivity> implements Unbinder {
    protected T target;

    /**
     * These hold the same View objects as the three clickable target fields, so unbind can remove
     * their listeners.
     */
    private View view8fe, view7b6, view7b5;

    @UiThread
    public BoomojiVirfilmActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, cast into its field, stored for unbind
        // and then given a listener.
        View view;
        target.flVrflimunity = Utils.findRequiredViewAsType(source, R.id.fl_vrflim_unity, "field 'flVrflimunity'", RelativeLayout.class);
        target.unitytouchview = Utils.findRequiredViewAsType(source, R.id.unitytouchview, "field 'unitytouchview'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
        target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", ImageView.class);
        view8fe = view;
        // DebouncingOnClickListener ignores further taps until the pending click has been handled,
        // so a quick double tap on back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same onClick, which has to tell the views apart by
                // the View passed in.
                target.onClick(p0);
            }
        });
        target.llProfileShow = Utils.findRequiredViewAsType(source, R.id.ll_profile_show, "field 'llProfileShow'", LinearLayout.class);
        target.rvWhallRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_whall_recycler_view, "field 'rvWhallRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rel_text_button, "field 'relTextButton' and method 'onClick'");
        target.relTextButton = Utils.castView(view, R.id.rel_text_button, "field 'relTextButton'", TextView.class);
        view7b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_text_des, "field 'relTextDes' and method 'onClick'");
        target.relTextDes = Utils.castView(view, R.id.rel_text_des, "field 'relTextDes'", TextView.class);
        view7b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard makes a repeated unbind fail loudly instead of reaching the null view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flVrflimunity = null;
        target.unitytouchview = null;
        target.nacBtnBack = null;
        target.llProfileShow = null;
        target.rvWhallRecyclerView = null;
        target.relTextButton = null;
        target.relTextDes = null;
        target.relTitle = null;

        // Each listener is removed before its reference is dropped, so the view can no longer call
        // back into the released target.
        view8fe.setOnClickListener(null);
        view8fe = null;
        view7b6.setOnClickListener(null);
        view7b6 = null;
        view7b5.setOnClickListener(null);
        view7b5 = null;

        this.target = null;
    }
}
