/*
 * Binds coin packs to grid cells showing their picture, BooCoins and price. The list starts empty
 * and only grows through addAll, until removeAll clears it. Each cell's click listener passes its
 * bound pack to the ItemClick given at construction.
 */
package com.telmetia.boomoji.coins.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.coins.model.BooCoinsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin packs grid: picture, BooCoins and store price of each pack. A tap hands the pack to
 * ItemClick.
 */
public class BooCoinsAdapter extends RecyclerView.Adapter<BooCoinsAdapter.CoinsHolder> {

    private final Context context;
    private final ItemClick itemClick;
    /**
     * Owned by the adapter and changed only through addAll and removeAll, each of which redraws
     * the whole grid.
     */
    private final List<BooCoinsModel> models = new ArrayList<>();

    public interface ItemClick {
        void onItem(BooCoinsModel booCoinsModel);
    }

    public BooCoinsAdapter(Context context, ItemClick itemClick) {
        this.context = context;
        this.itemClick = itemClick;
    }

    /**
     * Appends the packs and refreshes the grid.
     */
    public void addAll(List<BooCoinsModel> list) {
        // Appends rather than replaces, so calling addAll twice without removeAll shows every pack
        // twice.
        models.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears the grid, for example before a fresh list of packs is added.
     */
    public void removeAll() {
        models.clear();
        notifyDataSetChanged();
    }

    @Override
    public CoinsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoinsHolder(LayoutInflater.from(context).inflate(R.layout.item_boo_coins, parent, false));
    }

    @Override
    public void onBindViewHolder(CoinsHolder holder, int position) {
        // model is final so the click listener below reports the pack bound at this moment, even
        // after the holder is reused.
        final BooCoinsModel model = models.get(position);
        holder.coinsIv.setImageResource(model.getImageDrawable());
        holder.coinsTv.setText(model.getCoins());
        holder.priceTv.setText(model.getGoodsPrice());
        // Each bind sets a new listener, replacing the one left by the holder's previous pack.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onItem(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Finds its three views once, when the holder is created, so binding only sets their contents.
     */
    static class CoinsHolder extends RecyclerView.ViewHolder {
        ImageView coinsIv;
        TextView coinsTv;
        TextView priceTv;

        CoinsHolder(View itemView) {
            super(itemView);
            coinsIv = itemView.findViewById(R.id.coins_item_iv);
            coinsTv = itemView.findViewById(R.id.coins_item_coins_tv);
            priceTv = itemView.findViewById(R.id.coins_item_price_tv);
        }
    }
}
