/*
 * Draws one step of the grade strip. The row always shows the same layout, because Grade holds
 * nothing to bind.
 */
package com.telmetia.boomoji.greeting.creation.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A step of the grade strip: its badge.
 */
public class GradeViewBinder extends ItemViewBinder<Grade, GradeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.greeting_creation_grade_item, parent, false));
    }

    /**
     * Left empty because a Grade has no fields to show.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Grade item) {
    }

    /**
     * The holder keeps no view references, since nothing is bound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
