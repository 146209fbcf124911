/*
 * Binds the games row of the discover tab: each row view holds a horizontal RecyclerView whose own
 * MultiTypeAdapter shows one cell per TabGameModel. onCreateViewHolder builds the nested list once
 * per row view, and onBindViewHolder only swaps in the row's game list, so a recycled row reuses
 * its inner adapter. A cell click goes through this binder's listener with the game and the cell's
 * position inside the row.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The games row: a horizontal list of game icons. A tap hands the game and its position to the
 * listener.
 */
public class DiscoverGameViewBinder extends ItemViewBinder<DiscoverGame, DiscoverGameViewBinder.ViewHolder> {

    /**
     * Callback for a tapped game; position is the cell's index inside the row, not the row's index
     * in the tab list.
     */
    public interface DiscoverGameClickListeren {
        void onDiscoverGameClick(View v, TabGameModel tabGameModel, int position);
    }

    /**
     * May be null; every cell click checks it first, so a binder built without a listener shows
     * games that do nothing when tapped.
     */
    private final DiscoverGameClickListeren mListener;

    public DiscoverGameViewBinder(DiscoverGameClickListeren listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_discover_row, parent, false);
        // A fresh GameCellViewBinder for each row view; as an inner class it reads mListener of
        // this binder.
        return new ViewHolder(view, new GameCellViewBinder());
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DiscoverGame item) {
        // A row whose game list is null shows an empty inner list rather than keeping the games of
        // the item it showed before it was recycled.
        holder.adapter.setItems(item.getTabGameModelList() == null ? new ArrayList<>() : item.getTabGameModelList());
        // setItems alone does not redraw; a full notify is used because the new list may differ
        // from the previous one in both size and content.
        holder.adapter.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final MultiTypeAdapter adapter = new MultiTypeAdapter();

        ViewHolder(View itemView, GameCellViewBinder cellViewBinder) {
            super(itemView);
            RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.discover_row_rv);
            // Horizontal and not reversed, so the first game of the list sits at the start edge of
            // the row.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter.register(TabGameModel.class, cellViewBinder);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * One game: its round icon and name.
     */
    class GameCellViewBinder extends ItemViewBinder<TabGameModel, GameCellViewBinder.CellHolder> {

        @NonNull
        @Override
        protected CellHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new CellHolder(inflater.inflate(R.layout.item_discover_cell, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull final CellHolder holder, @NonNull final TabGameModel item) {
            holder.nameTv.setText(item.getGameName());
            Glide.with(holder.itemView.getContext()).load(item.getCircleIcon())
                    .placeholder(R.drawable.discover_placehold).into(holder.iconIv);
            // A new click listener is set on each bind, so a recycled cell always reports the game
            // it shows now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position comes from the holder when the tap happens, not from a
                        // value captured at bind time.
                        mListener.onDiscoverGameClick(v, item, getPosition(holder));
                    }
                }
            });
        }

        class CellHolder extends RecyclerView.ViewHolder {
            final ImageView iconIv;
            final TextView nameTv;

            CellHolder(View itemView) {
                super(itemView);
                iconIv = (ImageView) itemView.findViewById(R.id.discover_cell_iv);
                nameTv = (TextView) itemView.findViewById(R.id.discover_cell_tv);
            }
        }
    }
}
