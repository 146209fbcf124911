package com.telmetia.boomoji.coins.tiger.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * The items a WheelView shows.
 */
public abstract class AbstractWheelAdapter {

    public abstract int getItemsCount();

    /**
     * The view of item index; convertView is the view that showed an item in this place before, to
     * be reused, or null.
     */
    public abstract View getItem(int index, View convertView, ViewGroup parent);
}
