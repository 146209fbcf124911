/*
 * Connects the four views of the download screen to the fields of a BoomojiVirfilmDownloadActivity
 * and sends taps on the back button to onViewClicked; unbind reverses this. Each lookup in the
 * constructor fails with an exception when its id is missing from the source view, so the layout
 * must contain all four. unbind clears the fields and the listener, and it may run only once.
 */
package com.telmetia.boomoji.discover.vrfilm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class BoomojiVirfilmDownloadActivity_ViewBinding<T extends BoomojiVirfilmDownloadActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back button only so that unbind can remove its click listener.
     */
    private View view8fe;

    @UiThread
    public BoomojiVirfilmDownloadActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivLoadingVrfilmBg = Utils.findRequiredViewAsType(source, R.id.iv_loading_vrfilm_bg, "field 'ivLoadingVrfilmBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onViewClicked'");
        target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", AppCompatImageView.class);
        view8fe = view;
        // The debouncing listener lets only the first of several rapid taps through to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.pbSlideVrfilmProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_slide_vrfilm_progressbar, "field 'pbSlideVrfilmProgressbar'", ProgressBar.class);
        target.tvLoadingProgress = Utils.findRequiredViewAsType(source, R.id.tv_loading_progress, "field 'tvLoadingProgress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of reaching the null view field below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLoadingVrfilmBg = null;
        target.nacBtnBack = null;
        target.pbSlideVrfilmProgressbar = null;
        target.tvLoadingProgress = null;

        // The listener is removed before the reference is dropped, so the button can no longer
        // call into the released activity.
        view8fe.setOnClickListener(null);
        view8fe = null;

        this.target = null;
    }
}
