/*
 * Binds a Label item of the feature grid to a row inflated from item_character_label, showing the
 * label's name in the row's text view. The holder looks up the view once, so rebinding only sets
 * the text.
 */
package com.telmetia.boomoji.character.character;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.character.model.Label;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The heading row of a sub-type in the feature grid.
 */
public class LabelViewBinder extends ItemViewBinder<Label, LabelViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_character_label, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Label label) {
        // The name is shown as given; TextView shows a null name as an empty row.
        holder.nameTv.setText(label.getName());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.character_label_tv);
        }
    }
}
