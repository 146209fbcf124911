/*
 * Binds a row of VR films: a horizontal RecyclerView whose inner adapter shows one cell per
 * ThreaterInfoLocalData through the inner FilmCellViewBinder. Each cell loads its icon from a
 * downloaded file when one exists, else from the film's URL, and shows the badge lockBadge picks
 * from the film's lock type and the user's friend count or subscription. A tap passes the film and
 * its raw lock type to the listener; the badge is only drawn and does not stop the tap.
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
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A row of VR films. A tap hands the film and its lock type to the listener, which decides: 1 is
 * locked, 2 opens once the user has lockStatus friends, 4 needs a subscription, others play.
 */
public class DiscoverVideoViewBinder extends ItemViewBinder<DiscoverVideo, DiscoverVideoViewBinder.ViewHolder> {

    /**
     * mAppltTag receives the film's lock type, the same value lockBadge switches on.
     */
    public interface DiscoverVideoClickListeren {
        void onDiscoverVideoClick(View viewRoot, ThreaterInfoLocalData threaterInfoLocalData, int mAppltTag);
    }

    /**
     * May be null, in which case taps on films do nothing.
     */
    private final DiscoverVideoClickListeren mListener;

    public DiscoverVideoViewBinder(DiscoverVideoClickListeren listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_discover_row, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DiscoverVideo item) {
        // A null film list shows an empty row instead of the films of the recycled row's previous
        // item.
        holder.adapter.setItems(item.getVrFilmModels() == null ? new ArrayList<>() : item.getVrFilmModels());
        holder.adapter.notifyDataSetChanged();
    }

    /**
     * The lock badge a film shows: none, the lock (locked, or not enough friends yet) or the
     * subscription diamond.
     */
    static int lockBadge(ThreaterInfoLocalData film) {
        // Returns a drawable id, or 0 for no badge, which the cell treats as hidden.
        switch (film.getLockType()) {
            case 1:
                return R.drawable.feature_lock_sm_icon;
            case 2:
                // Locked while the user's highest friend count is below the film's lockStatus:
                // with 3 friends and lockStatus 5 the lock shows; with 5 friends it does not.
                return PreferenceManager.getInstance().getMaxFriendCount() < film.getLockStatus()
                        ? R.drawable.feature_lock_sm_icon : 0;
            case 4:
                // Subscribers see no badge; everyone else sees the diamond.
                return PreferenceManager.getInstance().getSubPurchase() ? 0 : R.mipmap.index_diamond_icon;
            default:
                // Any other lock type, such as 0 or 3, gets no badge.
                return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final MultiTypeAdapter adapter = new MultiTypeAdapter();

        ViewHolder(View itemView) {
            super(itemView);
            RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.discover_row_rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // One FilmCellViewBinder per row view; as an inner class it reaches this binder's
            // mListener.
            adapter.register(ThreaterInfoLocalData.class, new FilmCellViewBinder());
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * One film: its icon (the downloaded one once there), name and lock badge.
     */
    class FilmCellViewBinder extends ItemViewBinder<ThreaterInfoLocalData, FilmCellViewBinder.CellHolder> {

        @NonNull
        @Override
        protected CellHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new CellHolder(inflater.inflate(R.layout.item_discover_cell, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull CellHolder holder, @NonNull final ThreaterInfoLocalData item) {
            holder.nameTv.setText(item.getShowName());
            // temp1 holds a local path; the file is used only while it exists, so a missing
            // download falls back to the icon URL.
            if (item.getTemp1() != null && new File(item.getTemp1()).exists()) {
                Glide.with(holder.itemView.getContext()).load(new File(item.getTemp1()))
                        .placeholder(R.drawable.vr_film_placehold_bg).into(holder.iconIv);
            } else {
                Glide.with(holder.itemView.getContext()).load(item.getIconUrl())
                        .placeholder(R.drawable.vr_film_placehold_bg).into(holder.iconIv);
            }
            int badge = lockBadge(item);
            // The badge view is hidden here, so it does not keep a badge from the cell's previous
            // film.
            if (badge == 0) {
                holder.lockIv.setVisibility(View.GONE);
            } else {
                holder.lockIv.setImageResource(badge);
                holder.lockIv.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Sent whatever badge the cell shows; the listener decides from the lock
                        // type.
                        mListener.onDiscoverVideoClick(v, item, item.getLockType());
                    }
                }
            });
        }

        class CellHolder extends RecyclerView.ViewHolder {
            final ImageView iconIv;
            final TextView nameTv;
            final ImageView lockIv;

            CellHolder(View itemView) {
                super(itemView);
                iconIv = (ImageView) itemView.findViewById(R.id.discover_cell_iv);
                nameTv = (TextView) itemView.findViewById(R.id.discover_cell_tv);
                lockIv = (ImageView) itemView.findViewById(R.id.discover_cell_lock_iv);
            }
        }
    }
}
