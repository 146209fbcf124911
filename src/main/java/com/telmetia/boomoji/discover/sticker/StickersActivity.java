/*
 * Builds the sticker screen from the stickers stored in ObjectBox. readTypes filters them by the
 * user's sex, sorts them by order and groups them into TypeModels. onCreate then makes one
 * StickerTabFragment per group, feeds each its list and wires them into a ViewPager with tabs.
 * mTypeModels and mFragments share positions, so tab i shows type i's stickers and title. onResume
 * starts one GIF task over all the tabs' stickers and onPause clears the task manager, which ties
 * the work to the screen being visible.
 */
package com.telmetia.boomoji.discover.sticker;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiStickerTask;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * All store stickers of the user's sex, one tab per sticker type (in the order of each type's
 * first sticker). While the screen is shown, the GIFs not yet made are made, tab by tab.
 */
public class StickersActivity extends BaseActivityLogin {

    /**
     * Stickers of this type are left out of every tab.
     */
    private static final String UI_RES_TYPE = "uires";

    private final List<TypeModel> mTypeModels = new ArrayList<>();
    private final List<StickerTabFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);
        showStatusBar(Color.argb(50, 0, 0, 0));
        setSwipeBackEnable(false);
        findViewById(R.id.stickers_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        mTypeModels.addAll(readTypes());
        for (TypeModel typeModel : mTypeModels) {
            // After a restore, FragmentPagerAdapter's fragments come back under its default tag
            // android:switcher:<pager id>:<position>. Reusing them keeps the pager and this list
            // on the same instances; mFragments.size() is the position being filled.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(
                    "android:switcher:" + R.id.stickers_view_pager + ":" + mFragments.size());
            StickerTabFragment fragment = restored instanceof StickerTabFragment
                    ? (StickerTabFragment) restored : StickerTabFragment.newInstance(typeModel.getType());
            // Given the fresh list even when restored, since the stored stickers may have changed.
            fragment.setStickerModels(typeModel.getStickerModels());
            mFragments.add(fragment);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.stickers_view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prepared fragment instead of creating one; FragmentPagerAdapter asks
                // only when no fragment is found under the position's tag.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The tab title is the raw type string.
                return mTypeModels.get(position).getType();
            }
        });
        ((TabLayout) findViewById(R.id.stickers_tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<StickerModel> stickers = new ArrayList<>();
        for (TypeModel typeModel : mTypeModels) {
            stickers.addAll(typeModel.getStickerModels());
        }
        // An empty store starts no task and leaves the manager untouched.
        if (stickers.size() > 0) {
            // Cleared first, as onPause does, then given a single task over the stickers of every
            // tab in tab order.
            BoomojiTaskManager.getInstance().clearAllTask();
            BoomojiTaskManager.getInstance().addTask(new BoomojiStickerTask(stickers));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BoomojiTaskManager.getInstance().clearAllTask();
    }

    private List<TypeModel> readTypes() {
        String sex = BooMojiApplication.getLocalData().getString(Constant.SEX);
        List<StickerModel> stickers = new ArrayList<>();
        for (StickerModel sticker : BooMojiApplication.getInstance().getBoxStore().boxFor(StickerModel.class).getAll()) {
            // The sex filter applies only when sex is a single digit from 1 to 9, the only form
            // Integer.parseInt receives here; null or any other value keeps stickers of every sex.
            // For example, "2" keeps only stickers with sex 2, while "0" or "12" keeps them all.
            if (!UI_RES_TYPE.equals(sticker.getType()) && (sex == null || !sex.matches("[1-9]")
                    || sticker.getSex() == Integer.parseInt(sex))) {
                stickers.add(sticker);
            }
        }
        Collections.sort(stickers, new Comparator<StickerModel>() {
            @Override
            public int compare(StickerModel a, StickerModel b) {
                // Ascending order; Collections.sort is stable, so stickers with equal orders keep
                // the box's order.
                return Long.compare(a.getOrder(), b.getOrder());
            }
        });
        List<TypeModel> types = new ArrayList<>();
        // The first sticker of a type creates its group, so the tabs follow each type's smallest
        // order and each tab keeps the sorted order.
        for (StickerModel sticker : stickers) {
            TypeModel typeModel = null;
            for (TypeModel t : types) {
                if (t.getType().equals(sticker.getType())) {
                    typeModel = t;
                }
            }
            if (typeModel == null) {
                typeModel = new TypeModel();
                typeModel.setType(sticker.getType());
                types.add(typeModel);
            }
            typeModel.getStickerModels().add(sticker);
        }
        return types;
    }
}
