/*
 * Binds palette swatches in a MultiTypeAdapter grid, and keeps one selection state shared by all
 * its rows: a selected position, a selected colour string and the last picked HSB. Binding draws
 * an HSB oval and rings it in yellow when selected. A tap updates the state and calls the
 * listener. The binder itself notifies no adapter, so other rows keep their old ring until they
 * are bound again.
 */
package com.telmetia.boomoji.character.character;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.character.model.HSB;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.orhanobut.logger.Logger;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One swatch of a feature type's palette. A swatch is ringed when it is the selected position, or
 * when its colour "h,s/100,b/100" is the selected colour (the first swatch only while showFirst).
 * A tap selects it and reports it.
 */
public class HSBViewBinder extends ItemViewBinder<HSB, HSBViewBinder.ViewHolder> {

    public interface OnHSBSelectedListener {
        void onHSBSelected(int position, HSB hsb);
    }

    private final int mType;
    private final String mGender;
    private final OnHSBSelectedListener mListener;
    /**
     * -1 matches no position, so before any pick only the colour test can ring a swatch.
     */
    private int mSelectedPosition = -1;
    private String mSelectedColor;
    /**
     * While false, a swatch at position 0 that matches the selected colour stays unringed; any tap
     * sets it true.
     */
    private boolean mShowFirst;
    private HSB mSelectedHSB;

    public HSBViewBinder(int type, String gender, OnHSBSelectedListener listener) {
        mType = type;
        mGender = gender;
        mListener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    public void setSelectedColor(String selectedColor) {
        mSelectedColor = selectedColor;
    }

    public String getSelectedColor() {
        return mSelectedColor;
    }

    public void setShowFirst(boolean showFirst) {
        mShowFirst = showFirst;
    }

    /**
     * The swatch picked last, null before any pick.
     */
    public HSB getSelectedHSB() {
        return mSelectedHSB;
    }

    static String colorOf(HSB hsb) {
        // s and b are whole numbers 0-100 and come out as fractions, so s 60 and b 80 become 0.6
        // and 0.8, the h,s,b form that CharacterUtil keeps under selected_color_.
        return hsb.getH() + "," + (float) hsb.getS() / 100 + "," + (float) hsb.getB() / 100;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_character_color, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HSB hsb) {
        // The adapter position at bind time; the click handler reads it again because the row may
        // have moved since it was bound.
        int position = getPosition(holder);
        boolean selected = position == mSelectedPosition
                || (colorOf(hsb).equals(mSelectedColor) && (position != 0 || mShowFirst));
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        // Color.HSVToColor expects saturation and value in 0-1, hence the division by 100.
        swatch.setColor(Color.HSVToColor(new float[]{hsb.getH(), hsb.getS() / 100f, hsb.getB() / 100f}));
        if (selected) {
            swatch.setStroke(DevUtil.dip2px(holder.itemView.getContext(), 3), Color.rgb(0xFB, 0xCF, 0x00));
        }
        holder.colorView.setBackground(swatch);
        holder.colorView.setSelected(selected);
        holder.itemView.setOnClickListener(v -> {
            int clicked = getPosition(holder);
            Logger.d("==character== color " + clicked + " of type " + mType + " gender " + mGender);
            mSelectedPosition = clicked;
            mSelectedColor = colorOf(hsb);
            mShowFirst = true;
            mSelectedHSB = hsb;
            mListener.onHSBSelected(clicked, hsb);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View colorView;

        ViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.character_color_view);
        }
    }
}
