/*
 * Renders the discover tab's camera row from a DiscoverCamera item through the multitype adapter.
 * Each bind attaches the one listener given at construction to both buttons.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The camera row: the AR camera (dis_camera_ar) and memoji camera (dis_camera_memoji) buttons, both
 * handed to the given click listener, which tells them apart by id.
 */
public class DiscoverCameraViewBinder extends ItemViewBinder<DiscoverCamera, DiscoverCameraViewBinder.ViewHolder> {

    /**
     * Shared by both buttons and by every bound row; passing null leaves the buttons with no click
     * handler.
     */
    private final View.OnClickListener mListener;

    public DiscoverCameraViewBinder(View.OnClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_discover_camera, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DiscoverCamera item) {
        // The item carries no data, so binding only sets the listeners. Redoing this on every bind
        // keeps recycled holders pointing at this listener.
        holder.arView.setOnClickListener(mListener);
        holder.memojiView.setOnClickListener(mListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View arView;
        final View memojiView;

        ViewHolder(View itemView) {
            super(itemView);
            arView = itemView.findViewById(R.id.dis_camera_ar);
            memojiView = itemView.findViewById(R.id.dis_camera_memoji);
        }
    }
}
