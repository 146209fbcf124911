/*
 * Binds single StoreLocalData items through StoreLocalDataViewBinder in a one-item
 * MultiTypeAdapter to check price, owned badge, lock and visibility. It also shows
 * CommoditySortDialog in its character and home modes. Binder and sort callbacks record strings in
 * events, which the tests compare in order. The last test recreates an activity while the sort
 * sheet is showing, and checks that the restored sheet reports to the new host.
 */
package com.telmetia.boomoji.character.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.home.widget.CommoditySortDialog;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A store cell's price, owned badge and lock, and the store's sort sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCellTest {

    /**
     * Filled by the binder and sort callbacks. Each test method gets a new instance, so the list
     * starts empty.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Builds and binds the cell at position 0 as a RecyclerView would, passing category "1" to the
     * binder. Each call uses a fresh adapter, so each bind sees the current preferences.
     */
    private View bind(StoreLocalData item) {
        MultiTypeAdapter adapter = new MultiTypeAdapter(Collections.singletonList(item));
        adapter.register(StoreLocalData.class, new StoreLocalDataViewBinder(new StoreLocalDataViewBinder.OnStoreLocalDataSelectListener() {
            @Override
            public void onStoreLocalDataSelected(StoreLocalData storeLocalDatatem) {
                events.add("selected " + storeLocalDatatem.getUid());
            }

            @Override
            public void onDownload(StoreLocalDataViewBinder.ViewHolder holder, StoreLocalData storeLocalDatatem, int position) {
                events.add("download " + storeLocalDatatem.getUid());
            }
        }, "1"));
        // The parent carries the app theme so that theme attributes in the cell layout resolve
        // during inflation.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    /**
     * Builds a visible item with u3dType 301. Callers vary price, status and lockType.
     */
    private static StoreLocalData item(String uid, long price, int status, int lockType) {
        StoreLocalData item = new StoreLocalData();
        item.setUid(uid);
        item.setU3dType(301);
        item.setVisible(1);
        item.setIconUrl("http://127.0.0.1:9/icon.png");
        item.setPrice(price);
        item.setStatus(status);
        item.setLockType(lockType);
        return item;
    }

    @Test
    public void cellShowsPriceOwnedBadgeAndLock() {
        // Without a subscription, the type 4 lock can show on an unowned priced item.
        PreferenceManager.getInstance().setSubPurchase(false);
        // Priced and unowned: the price row reads 120, the purchase icon is hidden and the lock
        // shows.
        View priced = bind(item("p", 120, 0, 4));
        assertEquals(View.VISIBLE, priced.findViewById(R.id.character_ll).getVisibility());
        assertEquals("120", ((TextView) priced.findViewById(R.id.greeting_creation_option_actv)).getText().toString());
        assertEquals(View.GONE, priced.findViewById(R.id.character_purchase_aciv).getVisibility());
        assertEquals(View.VISIBLE, priced.findViewById(R.id.greeting_creation_option_lock_aciv).getVisibility());

        // Status 1 swaps the price row for the purchase icon and drops the lock, even though
        // lockType is still 4.
        View owned = bind(item("o", 120, 1, 4));
        assertEquals(View.GONE, owned.findViewById(R.id.character_ll).getVisibility());
        assertEquals(View.VISIBLE, owned.findViewById(R.id.character_purchase_aciv).getVisibility());
        assertEquals(View.GONE, owned.findViewById(R.id.greeting_creation_option_lock_aciv).getVisibility());

        // A zero price also hides the price row and shows the purchase icon, with status left at
        // 0.
        View free = bind(item("f", 0, 0, 0));
        assertEquals(View.GONE, free.findViewById(R.id.character_ll).getVisibility());
        assertEquals(View.VISIBLE, free.findViewById(R.id.character_purchase_aciv).getVisibility());

        // without its bundle a tap downloads; with it the cell is framed when picked
        free.performClick();
        assertEquals("[download f]", events.toString());
        // Setting visible to 0 hides the whole cell at bind.
        StoreLocalData hidden = item("h", 0, 0, 0);
        hidden.setVisible(0);
        assertEquals(View.GONE, bind(hidden).getVisibility());
    }

    @Test
    public void sortSheetShowsTheStoredOrderAndReportsTheNewOne() {
        // A FragmentActivity supplies the support FragmentManager that the sheet is shown with.
        // The theme is set for the views the sheet inflates.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        CommoditySortDialog.CommodityClickListener listener = new CommoditySortDialog.CommodityClickListener() {
            @Override
            public void sortArrivals() {
                events.add("arrivals");
            }

            @Override
            public void sortMine() {
                events.add("mine");
            }
        };
        // The character mode reads "sort", so a stored 2 gives mine first the selected background
        // when the sheet opens.
        BooMojiApplication.getLocalData().setInt("sort", 2);
        CommoditySortDialog dialog = new CommoditySortDialog(listener, CommoditySortDialog.CommodityCharacter);
        dialog.show(activity.getSupportFragmentManager(), "sort");
        shadowOf(Looper.getMainLooper()).idle();
        View mine = dialog.getView().findViewById(R.id.tv_sort_mine_first);
        assertEquals(R.drawable.home_sort_selected_bg, shadowOf(mine.getBackground()).getCreatedFromResId());
        // Picking arrivals reports it and dismisses the sheet, so after the looper idles the tag
        // finds no fragment.
        dialog.onViewClicked(dialog.getView().findViewById(R.id.tv_sort_arrivals));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[arrivals]", events.toString());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("sort"));

        // the home screen's sheet reads its own key: nothing stored (-1) is new arrivals
        BooMojiApplication.getLocalData().setInt("homesor", -1);
        CommoditySortDialog home = new CommoditySortDialog(listener, CommoditySortDialog.CommodityHome);
        home.show(activity.getSupportFragmentManager(), "home");
        shadowOf(Looper.getMainLooper()).idle();
        View arrivals = home.getView().findViewById(R.id.tv_sort_arrivals);
        assertEquals(R.drawable.home_sort_selected_bg, shadowOf(arrivals.getBackground()).getCreatedFromResId());
        // Picking mine first reports to the same listener, appending to the list.
        home.onViewClicked(home.getView().findViewById(R.id.tv_sort_mine_first));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[arrivals, mine]", events.toString());
    }

    /** A host that is the sort listener, as the character and home design screens are. */
    public static class SortHost extends FragmentActivity implements CommoditySortDialog.CommodityClickListener {
        /**
         * Filled by the sort callbacks, so a test can tell which host instance received a pick.
         */
        final List<String> sorted = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // setTheme runs before super.onCreate, so the theme applies to everything inflated
            // afterwards, including a restored sheet.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void sortArrivals() {
            sorted.add("arrivals");
        }

        @Override
        public void sortMine() {
            sorted.add("mine");
        }
    }

    @Test
    public void aShownSortSheetComesBackWithItsHostAfterTheScreenIsRecreated() {
        // The host itself is the listener passed to the sheet.
        ActivityController<SortHost> controller = Robolectric.buildActivity(SortHost.class).setup();
        new CommoditySortDialog(controller.get(), CommoditySortDialog.CommodityHome)
                .show(controller.get().getSupportFragmentManager(), "sort");
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys this host and builds a new one. The framework rebuilds the sheet from
        // its saved fragment state, without the constructor arguments.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // controller.get now returns the new host, so [mine] in its list shows the restored sheet
        // reports to the new activity and not the destroyed one.
        CommoditySortDialog restored = (CommoditySortDialog) controller.get().getSupportFragmentManager().findFragmentByTag("sort");
        restored.onViewClicked(restored.getView().findViewById(R.id.tv_sort_mine_first));
        assertEquals("[mine]", controller.get().sorted.toString());
    }
}
