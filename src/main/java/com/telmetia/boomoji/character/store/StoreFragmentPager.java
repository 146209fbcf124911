/*
 * Backs the store's ViewPager with the StoreFragments passed to setFragments, one page per list
 * entry and in list order.
 */
package com.telmetia.boomoji.character.store;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's pages, one StoreFragment per store type.
 */
public class StoreFragmentPager extends FragmentPagerAdapter {

    private List<StoreFragment> mFragments = new ArrayList<>();

    public StoreFragmentPager(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<StoreFragment> fragments) {
        // The list is held as given, not copied; notifyDataSetChanged makes the pager ask for the
        // new page count.
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
