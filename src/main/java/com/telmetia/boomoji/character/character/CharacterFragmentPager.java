/*
 * Supplies the feature pages to a ViewPager from a replaceable list of CharacterFragments;
 * setFragments swaps the list and tells the pager to count again.
 */
package com.telmetia.boomoji.character.character;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's feature pages, one CharacterFragment per feature type.
 */
public class CharacterFragmentPager extends FragmentPagerAdapter {

    private List<CharacterFragment> mFragments = new ArrayList<>();

    public CharacterFragmentPager(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<CharacterFragment> fragments) {
        // The caller's list is kept by reference, so later changes to it show up at the pager's
        // next count.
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
