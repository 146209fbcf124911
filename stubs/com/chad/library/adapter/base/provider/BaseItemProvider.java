// Stand-in for com.chad.library.adapter.base.provider.BaseItemProvider of BaseRecyclerViewAdapterHelper 2.9.x
// (not served): one item type of a multi-type list, with its layout, binding and clicks.
package com.chad.library.adapter.base.provider;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    public abstract void onClick(V helper, T data, int position);

    public abstract boolean onLongClick(V helper, T data, int position);
}
