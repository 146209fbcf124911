/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each page object is the View itself,
 * so isViewFromObject compares identity and destroyItem removes that same view.
 */
package com.telmetia.boomoji.Activity.booguide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows the guide's page views, one page each, in list order.
 */
public class MyPagerAdapter extends PagerAdapter {
    private final List<View> mListViews;

    public MyPagerAdapter(List<View> listViews) {
        // The list is kept, not copied, so later changes to it reach the pager only after
        // notifyDataSetChanged.
        mListViews = listViews;
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mListViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
