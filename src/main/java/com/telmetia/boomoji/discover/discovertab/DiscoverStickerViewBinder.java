package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.sticker.StickerItemViewBinder;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The stickers row: a horizontal list of sticker cells. It keeps the list it shows, so that a
 * sticker whose GIF was just made (notifyItemUpdata) replaces its stale copy and is redrawn.
 */
public class DiscoverStickerViewBinder extends ItemViewBinder<DiscoverSticker, DiscoverStickerViewBinder.ViewHolder> {

    public interface StickerClickListener {
        void onStickItemClick(View view, StickerModel stickerModel, boolean isLockMode);
    }

    private final StickerClickListener mListener;
    private List<StickerModel> mStickersList = new ArrayList<>();
    private MultiTypeAdapter mRowAdapter;

    public DiscoverStickerViewBinder(StickerClickListener listener) {
        mListener = listener;
    }

    public void setStickersList(List<StickerModel> stickersList) {
        mStickersList = stickersList;
    }

    /**
     * Replaces the sticker with the same stored id by the given one and redraws its cell; a sticker
     * that is not in the row changes nothing.
     */
    public void notifyItemUpdata(StickerModel stickerModel) {
        for (int i = 0; i < mStickersList.size(); i++) {
            if (mStickersList.get(i).getId() == stickerModel.getId()) {
                mStickersList.set(i, stickerModel);
                if (mRowAdapter != null) {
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
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DiscoverSticker item) {
        mRowAdapter = holder.adapter;
        holder.adapter.setItems(item.getStickerModels() == null ? new ArrayList<>() : item.getStickerModels());
        holder.adapter.notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final MultiTypeAdapter adapter = new MultiTypeAdapter();

        ViewHolder(View itemView) {
            super(itemView);
            RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.discover_row_rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter.register(StickerModel.class, new StickerItemViewBinder(mListener));
            recyclerView.setAdapter(adapter);
        }
    }
}
