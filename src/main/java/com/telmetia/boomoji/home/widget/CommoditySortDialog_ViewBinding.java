/*
 * Finds the two sort labels of a CommoditySortDialog layout by id, stores them in the dialog's
 * fields, and routes taps on either label to target.onViewClicked, which tells them apart by view
 * id. Utils throws if either view is missing or is not a TextView. unbind nulls the fields and
 * detaches the listeners, and throws if it is called again.
 */
package com.telmetia.boomoji.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class CommoditySortDialog_ViewBinding<T extends CommoditySortDialog> implements Unbinder {
    protected T target;

    /**
     * These are kept apart from the target's fields so that unbind can still reach the views after
     * nulling those fields.
     */
    private View tvSortArrivalsView;
    private View tvSortMineFirstView;

    @UiThread
    public CommoditySortDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_sort_arrivals, "field 'tvSortArrivals' and method 'onViewClicked'");
        target.tvSortArrivals = Utils.castView(view, R.id.tv_sort_arrivals, "field 'tvSortArrivals'", TextView.class);
        tvSortArrivalsView = view;
        // Both labels share one debounced listener type that forwards the tapped view, so
        // onViewClicked's switch on getId decides which sort applies.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_mine_first, "field 'tvSortMineFirst' and method 'onViewClicked'");
        target.tvSortMineFirst = Utils.castView(view, R.id.tv_sort_mine_first, "field 'tvSortMineFirst'", TextView.class);
        tvSortMineFirstView = view;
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

        target.tvSortArrivals = null;
        target.tvSortMineFirst = null;

        // Detaching the listeners releases the references the anonymous classes hold to target.
        tvSortArrivalsView.setOnClickListener(null);
        tvSortArrivalsView = null;
        tvSortMineFirstView.setOnClickListener(null);
        tvSortMineFirstView = null;

        this.target = null;
    }
}
