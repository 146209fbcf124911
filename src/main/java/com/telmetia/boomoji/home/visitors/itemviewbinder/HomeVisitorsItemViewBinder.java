/*
 * Shows each visitor of a multi-type list as a row with a nickname and a Glide-loaded icon. The
 * adapter calls onCreateViewHolder to inflate the row and find its two views once, then
 * onBindViewHolder for each item to fill them and attach a click handler that calls the listener
 * given at construction.
 */
package com.telmetia.boomoji.home.visitors.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.visitors.model.VisitorsListModel;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One visitor: the BooMoji icon and the nickname. A tap on any visitor goes to the listener.
 */
public class HomeVisitorsItemViewBinder extends ItemViewBinder<VisitorsListModel.UsersBean, HomeVisitorsItemViewBinder.ViewHolder> {

    /**
     * The callback takes no argument, so every row reports the same event and the listener cannot
     * tell which visitor was tapped.
     */
    public interface VisitorClickListener {
        void onVisitorClick();
    }

    private final VisitorClickListener mListener;

    public HomeVisitorsItemViewBinder(VisitorClickListener listener) {
        mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivVisitorIcon;
        final TextView tvVisitorName;

        ViewHolder(View itemView) {
            super(itemView);
            ivVisitorIcon = (ImageView) itemView.findViewById(R.id.iv_visitor_icon);
            tvVisitorName = (TextView) itemView.findViewById(R.id.tv_visitor_name);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false keeps the row out of parent because the RecyclerView attaches it itself,
        // while parent still supplies the layout parameters.
        return new ViewHolder(inflater.inflate(R.layout.item_home_visitors, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VisitorsListModel.UsersBean item) {
        holder.tvVisitorName.setText(item.getNickname());
        // The same drawable shows while the icon loads and when loading fails.
        Glide.with(holder.itemView.getContext()).load(item.getIcon())
                .placeholder(R.drawable.home_visitor_icon).error(R.drawable.home_visitor_icon)
                .into(holder.ivVisitorIcon);
        // A new listener is set on each bind and replaces the one left from the row's previous
        // item when the holder is recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onVisitorClick();
            }
        });
    }
}
