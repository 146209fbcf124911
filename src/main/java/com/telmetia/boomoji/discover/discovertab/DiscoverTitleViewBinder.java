/*
 * Binds a section title row: it shows the DiscoverTitle text and, on a click, passes only the
 * title's type string to the listener, which decides what to open.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmetia.boomoji.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A section title with its "more" link. A click anywhere on the row hands the title's type to the
 * listener.
 */
public class DiscoverTitleViewBinder extends ItemViewBinder<DiscoverTitle, DiscoverTitleViewBinder.ViewHolder> {

    public interface TitleViewBinderClickListen {
        void onDiscoverTitleClick(String type);
    }

    /**
     * May be null, in which case clicks on titles do nothing.
     */
    private final TitleViewBinderClickListen mListener;

    public DiscoverTitleViewBinder(TitleViewBinderClickListen listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_discover_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final DiscoverTitle item) {
        holder.titleTv.setText(item.getTitle());
        // Set again on every bind, so a recycled row reports the type of the title it shows now; a
        // null type is passed on unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDiscoverTitleClick(item.getType());
                }
            }
        });
    }

    /**
     * Static, since it needs nothing from the binder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.discover_title_tv);
        }
    }
}
