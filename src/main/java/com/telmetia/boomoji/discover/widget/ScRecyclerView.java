package com.telmetia.boomoji.discover.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of the discover screens (the discover tab, the film list, the game list).
 */
public class ScRecyclerView extends RecyclerView {

    public ScRecyclerView(Context context) {
        super(context);
    }

    public ScRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
