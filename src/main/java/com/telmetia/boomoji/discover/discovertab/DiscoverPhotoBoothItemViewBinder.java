/*
 * Binds the photo booth row: a horizontal RecyclerView whose MultiTypeAdapter shows
 * PhotoBoothModel cells through PhotoBoothCellViewBinder, which gets this binder's click listener.
 * The binder remembers the inner adapter of the last bound row and, separately, a list set from
 * outside. notifyItemUpdata finds a model by id in that list, swaps it in place and redraws that
 * one cell. For the redraw to reach the right cell, the list passed to setPhotoBoothModelList must
 * be the list the row was bound with, in the same order.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.photobooth.PhotoBoothCellViewBinder;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The photo booth row: a horizontal list of photo booth cells. It keeps the list it shows, so that
 * a picture that was just rendered (notifyItemUpdata) replaces its stale model and is redrawn.
 */
public class DiscoverPhotoBoothItemViewBinder extends ItemViewBinder<PhotoItems, DiscoverPhotoBoothItemViewBinder.ViewHolder> {

    public interface PhotoBoothClickListener {
        void onPhotoBoothClick(View viewRoot, PhotoBoothModel photoBoothModel, boolean isLock);
    }

    private final PhotoBoothClickListener mListener;
    /**
     * Starts empty, so notifyItemUpdata before setPhotoBoothModelList finds nothing and changes
     * nothing.
     */
    private List<PhotoBoothModel> mPhotoBoothModelList = new ArrayList<>();
    /**
     * Null until the first bind; notifyItemUpdata still replaces the model then, it just has no
     * adapter to redraw.
     */
    private MultiTypeAdapter mRowAdapter;

    public DiscoverPhotoBoothItemViewBinder(PhotoBoothClickListener listener) {
        mListener = listener;
    }

    public void setPhotoBoothModelList(List<PhotoBoothModel> photoBoothModelList) {
        mPhotoBoothModelList = photoBoothModelList;
    }

    /**
     * Replaces the model with the same server id by the given one and redraws its cell.
     */
    public void notifyItemUpdata(PhotoBoothModel photoBoothModel) {
        // Linear search; only the first model with a matching id is replaced, then the method
        // returns, and a model with no match changes nothing.
        for (int i = 0; i < mPhotoBoothModelList.size(); i++) {
            // Ids are compared with equals, so two distinct id objects of equal value match.
            if (photoBoothModel.getId().equals(mPhotoBoothModelList.get(i).getId())) {
                mPhotoBoothModelList.set(i, photoBoothModel);
                if (mRowAdapter != null) {
                    // Index i is used on the adapter as is: the third booth of the list (i = 2)
                    // redraws the adapter's item 2.
                    mRowAdapter.notifyItemChanged(i);
                }
                return;
            }
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_discover_row, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PhotoItems item) {
        // Kept for notifyItemUpdata; when several photo booth rows are bound, only the last one
        // bound is redrawn.
        mRowAdapter = holder.adapter;
        holder.adapter.setItems(item.getPhotoBoothModels() == null ? new ArrayList<>() : item.getPhotoBoothModels());
        holder.adapter.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final MultiTypeAdapter adapter = new MultiTypeAdapter();

        ViewHolder(View itemView) {
            super(itemView);
            RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.discover_row_rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Each row view gets its own cell binder, and all of them share this binder's
            // listener.
            adapter.register(PhotoBoothModel.class, new PhotoBoothCellViewBinder(mListener));
            recyclerView.setAdapter(adapter);
        }
    }
}
