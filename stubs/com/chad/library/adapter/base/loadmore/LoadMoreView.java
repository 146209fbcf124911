// Stand-in for com.chad.library.adapter.base.loadmore.LoadMoreView of BaseRecyclerViewAdapterHelper 2.9.x (not
// served): the last row of a BaseQuickAdapter that loads more. Its layout holds one view for each state
// (loading, failed, no more), and the adapter shows the one for its state.
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {

    public abstract int getLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    public abstract int getLoadEndViewId();
}
