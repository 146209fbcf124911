/*
 * Binds single CharacterLocalData items through CharacterLocalDataViewBinder in a one-item
 * MultiTypeAdapter, then checks the lock badge, the download and selection states, and the
 * LockDialogFragment that explains an unlock. The binder and dialog callbacks record strings in
 * events, and the tests compare that list, so its order is the order of the callbacks.
 * PreferenceManager and BooMojiApplication state set in one step carries into the later binds of
 * the same test, so the steps inside a test depend on running in sequence.
 */
package com.telmetia.boomoji.character.character;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A feature cell's lock badge, download state and selection, and the unlock explainer it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class CharacterCellTest {

    /**
     * Filled by the binder and dialog callbacks. JUnit 4 builds a new test instance for each test
     * method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Inflates and binds one cell the way a RecyclerView would, but with no layout pass:
     * createViewHolder, then bindViewHolder at position 0 on a one-item adapter. The binder gets
     * category "2" and the register flag. Each call builds a fresh adapter, so a cell reflects the
     * preferences as they stand at that moment.
     */
    private View bind(CharacterLocalData item, boolean register) {
        MultiTypeAdapter adapter = new MultiTypeAdapter(Collections.singletonList(item));
        adapter.register(CharacterLocalData.class, new CharacterLocalDataViewBinder(new CharacterLocalDataViewBinder.OnCharacterLocalDataSelectListener() {
            @Override
            public void onCharacterLocalDataSelected(CharacterLocalData ld) {
                events.add("selected " + ld.getUid());
            }

            @Override
            public void onDonwload(CharacterLocalDataViewBinder.ViewHolder holder, CharacterLocalData ld, int position) {
                events.add("download " + ld.getUid());
            }
        }, "2", register));
        // The parent carries the app theme so that theme attributes in the cell layout resolve
        // while it inflates.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    /**
     * Builds a visible item with u3dType 101 and category "2". Callers vary only uid, lockType and
     * lockStatus, and override the other fields where a case needs it.
     */
    private static CharacterLocalData item(String uid, int lockType, int lockStatus) {
        CharacterLocalData item = new CharacterLocalData();
        item.setUid(uid);
        item.setU3dType(101);
        item.setVisible(1);
        item.setCategoryType("2");
        item.setIconUrl("http://127.0.0.1:9/icon.png");
        item.setLockType(lockType);
        item.setLockStatus(lockStatus);
        return item;
    }

    /**
     * Returns 0 when the lock image is not VISIBLE, otherwise the resource id its drawable was
     * built from. Since 0 is never a valid resource id, one int tells both whether a badge shows
     * and which one.
     */
    private static int badge(View cell) {
        ImageView lock = cell.findViewById(R.id.greeting_creation_option_lock_aciv);
        return lock.getVisibility() != View.VISIBLE ? 0 : shadowOf(lock.getDrawable()).getCreatedFromResId();
    }

    private static int resOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void lockBadgeFollowsLockTypeFriendsAdsAndSubscription() {
        // Baseline: no subscription, no watched ad for a or b, and a max friend count of 3, which
        // is below item a's lockStatus of 5.
        PreferenceManager.getInstance().setSubPurchase(false);
        PreferenceManager.getInstance().setPropLookAdv("a", false);
        PreferenceManager.getInstance().setPropLookAdv("b", false);
        PreferenceManager.getInstance().setMaxFriendCount(3);
        int lock = R.drawable.greeting_creation_option_sticker_lock_icon;
        // Under these settings lock types 2 and 3 show the lock icon, type 4 shows the diamond and
        // type 1 shows nothing. Passing true as register hides the badge of the otherwise locked
        // item a.
        assertEquals(lock, badge(bind(item("a", 2, 5), false)));
        assertEquals(lock, badge(bind(item("b", 3, 0), false)));
        assertEquals(R.mipmap.index_diamond_icon, badge(bind(item("c", 4, 0), false)));
        assertEquals(0, badge(bind(item("d", 1, 0), false)));
        assertEquals(0, badge(bind(item("a", 2, 5), true)));

        // enough friends unlock type 2 for good; a watched ad unlocks type 3
        PreferenceManager.getInstance().setMaxFriendCount(5);
        assertEquals(0, badge(bind(item("a", 2, 5), false)));
        // Dropping the count back to 0 still leaves a without a badge.
        PreferenceManager.getInstance().setMaxFriendCount(0);
        assertEquals(0, badge(bind(item("a", 2, 5), false)));
        PreferenceManager.getInstance().setPropLookAdv("b", true);
        assertEquals(0, badge(bind(item("b", 3, 0), false)));

        // The subscription removes the diamond on type 4. It also removes the lock on a new type 2
        // item whose lockStatus of 9 is above any friend count set so far.
        PreferenceManager.getInstance().setSubPurchase(true);
        assertEquals(0, badge(bind(item("c", 4, 0), false)));
        assertEquals(0, badge(bind(item("e", 2, 9), false)));
    }

    @Test
    public void cellShowsDownloadStateAndSelection() throws InterruptedException {
        // Category "1" is set only on this item, and it has no bundle path. The status image
        // therefore shows the download icon, and a tap reports download rather than selection.
        CharacterLocalData bundle = item("h1", 0, 0);
        bundle.setCategoryType("1");
        View cell = bind(bundle, false);
        ImageView status = cell.findViewById(R.id.greeting_creation_option_selected_aciv);
        assertEquals(R.drawable.common_download_icon, shadowOf(status.getDrawable()).getCreatedFromResId());
        cell.performClick();
        assertEquals("[download h1]", events.toString());

        // The downloading map is keyed by uid and read at bind time: "1" shows the progress bar
        // and "-1" shows the failure icon. Each state therefore needs a fresh bind.
        BooMojiApplication.getInstance().getDownloadingMap().put("h1", "1");
        assertEquals(View.VISIBLE, bind(bundle, false).findViewById(R.id.character_download_progress_cpb).getVisibility());
        BooMojiApplication.getInstance().getDownloadingMap().put("h1", "-1");
        status = bind(bundle, false).findViewById(R.id.greeting_creation_option_selected_aciv);
        assertEquals(R.drawable.common_donwload_fail, shadowOf(status.getDrawable()).getCreatedFromResId());

        // colour-only items need no bundle: the current pick is framed, else the saved one
        CharacterLocalData skin = item("s1", 0, 0);
        // With only the saved pick set, s1 gets the selected background.
        BooMojiApplication.getLocalData().setString("selected_2_101", "s1");
        assertEquals(R.drawable.greeting_creation_option_sticker_bg, resOf(bind(skin, false).findViewById(R.id.greeting_creation_option_selected_layout)));
        // Once the character map names s2, s1 falls back to the transparent background, yet a tap
        // on it still reports selection.
        BooMojiApplication.getInstance().getCharacterMap().put("101_character", "s2");
        View other = bind(skin, false);
        assertEquals(R.drawable.greeting_creation_option_sticker_transparent_bg, resOf(other.findViewById(R.id.greeting_creation_option_selected_layout)));
        Thread.sleep(600); // DevUtil.isFastClick(500): the cell takes one tap a half second
        other.performClick();
        assertEquals("selected s1", events.get(events.size() - 1));

        // A price of 20 makes the bind hide the whole cell.
        skin.setPrice(20);
        assertEquals(View.GONE, bind(skin, false).getVisibility());
    }

    @Test
    public void unlockExplainerOffersThePathOfItsType() {
        // A real Activity supplies the FragmentManager that the dialog is shown with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LockDialogFragment dialog = LockDialogFragment.newInstance("c", 4);
        // Both callbacks append to events, so the expected string records the order in which the
        // dialog calls them.
        dialog.setActionCallBlack(new LockDialogFragment.ActionCallBlack() {
            @Override
            public void closeDialog() {
                events.add("closed");
            }

            @Override
            public void toStartview(String uid, int type) {
                events.add("start " + uid + " " + type);
            }
        });
        // executePendingTransactions attaches the fragment right away so getView is not null.
        // Idling the main looper then runs work the dialog posted while showing.
        dialog.show(activity.getFragmentManager(), "lock");
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        // Type 4 shows the subscription text and hides the ad marker. Its commit button calls
        // toStartview with the uid and type, then closeDialog.
        assertEquals(activity.getString(R.string.s_sub_unlock), ((android.widget.TextView) view.findViewById(R.id.action_info_tv)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.iv_ad_lock).getVisibility());
        dialog.onViewClicked(view.findViewById(R.id.action_commit_tv));
        assertEquals("[start c 4, closed]", events.toString());

        LockDialogFragment ad = LockDialogFragment.newInstance("b", 3);
        // Reuses the first dialog's callback, so events keeps accumulating in one list.
        ad.setActionCallBlack(dialog.callBlack);
        ad.show(activity.getFragmentManager(), "lock");
        activity.getFragmentManager().executePendingTransactions();
        // Type 3 shows the ad marker and the watch label on the commit button.
        assertEquals(View.VISIBLE, ad.getView().findViewById(R.id.iv_ad_lock).getVisibility());
        assertEquals(activity.getString(R.string.s_commone_watch), ((android.widget.TextView) ad.getView().findViewById(R.id.action_commit_tv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // A tap on conlayout only closes: one more closed event and no start event.
        ad.onViewClicked(ad.getView().findViewById(R.id.conlayout));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[start c 4, closed, closed]", events.toString());
    }
}
