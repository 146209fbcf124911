/*
 * Builds the sticker keyboard's pages. The pager asks for a page by position, gets a new
 * four-column RecyclerView grid over that page's sticker list, and removes the view again when the
 * page leaves. The editor package name sits in a static field, so it is shared across the process
 * and overwritten by whichever adapter is constructed last.
 */
package com.telmetia.boomoji.boomojikeyboard;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.discover.sticker.model.StickerModel;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The pages of the sticker keyboard: each page is a four-column grid of StickeModelViewBinder
 * cells. packageName is the app being typed into; a tapped sticker is sent to it.
 */
public class KeyboardViewPagerAdapter extends PagerAdapter {

    /**
     * Never null after construction: a null editor name is stored as the empty string.
     */
    public static String packageName = "";

    private final List<List<StickerModel>> mPages;

    public KeyboardViewPagerAdapter(List<List<StickerModel>> pages, String editorPackageName) {
        mPages = pages;
        packageName = editorPackageName == null ? "" : editorPackageName;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so comparing by identity is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(container.getContext());
        page.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
        MultiTypeAdapter adapter = new MultiTypeAdapter(mPages.get(position));
        adapter.register(StickerModel.class, new StickeModelViewBinder());
        page.setAdapter(adapter);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
