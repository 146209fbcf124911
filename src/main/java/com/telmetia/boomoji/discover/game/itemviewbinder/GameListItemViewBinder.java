/*
 * Binds one game of the game list as a single cell: the game's name and its icon, not the round
 * icon the discover row uses, loaded by Glide over a placeholder. A click hands the game and the
 * holder's position to the listener.
 */
package com.telmetia.boomoji.discover.game.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.bumptech.glide.Glide;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One game of the game list: its banner icon and name. A tap hands the game and its position to
 * the listener.
 */
public class GameListItemViewBinder extends ItemViewBinder<TabGameModel, GameListItemViewBinder.ViewHolder> {

    public interface GameItemClickListeren {
        void ongameItemClick(View view, TabGameModel tabGameModel, int position);
    }

    /**
     * May be null, in which case taps on games do nothing.
     */
    private final GameItemClickListeren mListener;

    public GameListItemViewBinder(GameItemClickListeren listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_game_list, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final TabGameModel item) {
        holder.nameTv.setText(item.getGameName());
        Glide.with(holder.itemView.getContext()).load(item.getIcon())
                .placeholder(R.drawable.discover_placehold).into(holder.iconIv);
        // Replaced on each bind so a recycled cell reports the game it shows now; the position is
        // read from the holder at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ongameItemClick(v, item, getPosition(holder));
                }
            }
        });
    }

    /**
     * Static, since it needs nothing from the binder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            iconIv = (ImageView) itemView.findViewById(R.id.game_list_item_iv);
            nameTv = (TextView) itemView.findViewById(R.id.game_list_item_tv);
        }
    }
}
