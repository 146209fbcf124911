package com.telmetia.boomoji.View.GeneralView;

import com.telmetia.boomoji.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The sticker list's load-more row: a spinner while loading, a retry text on failure and an end
 * text when there is no more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
