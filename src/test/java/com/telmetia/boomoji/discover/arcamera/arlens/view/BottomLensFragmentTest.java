/*
 * Drives the lens bar end to end. setUp publishes three lenses on the backend rule and fetches
 * them through StoreLensDelegate. It then builds the bar with a listener that writes each callback
 * as a line in calls, and opens the lens list. The tests tap cells and read back calls, started
 * intents, toasts and lock views. A lens tap records "mask true", then "mask false", then the lens
 * line, so the tests wait on the size of calls before reading entries.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.lens;
import com.telmetia.boomoji.discover.arcamera.arlens.server.StoreLensDelegate;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The lens bar of the lens camera: the lenses the home screen fetched, and what a tap on each does
 * by its lock and download state.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomLensFragmentTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Each listener callback appends one line here. Assertions compare exact strings, so the
     * format built in the listener must match them, e.g. "lens free <path> Hat fun".
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private BottomLensFragment bar;

    @Before
    public void setUp() throws Exception {
        // The assertions rely on cells 1, 2 and 3 being free, boo and sub in this order, after the
        // close entry at position 0.
        backend.server().addLens("free", "Hat", "fun", 0, "free-bundle".getBytes(), new byte[]{1});
        backend.server().addLens("boo", "Cat", "fun", 1, "boo-bundle".getBytes(), new byte[]{2});
        backend.server().addLens("sub", "Crown", "fun", 4, "sub-bundle".getBytes(), new byte[]{3});
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a user without Boo and without the subscription
        BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITYBOO, false);
        PreferenceManager.getInstance().setSubPurchase(false);
        // the home screen fetches the lenses (HomePresenter)
        boolean[] fetched = new boolean[1];
        // The fetch reports back through a callback, so completion is kept in a one-element array
        // the anonymous class can write; error() fails setUp at once with the message.
        StoreLensDelegate.instance(activity).fetchDatas(3, new StoreLensDelegate.Callback() {
            @Override
            public void complete() {
                fetched[0] = true;
            }

            @Override
            public void error(String msg) {
                throw new AssertionError(msg);
            }
        });
        // Blocks until complete() sets the flag, or fails after ten seconds; the bar is created
        // only after this.
        waitFor(() -> fetched[0]);
        bar = new BottomLensFragment(activity, "singlelens", 999, 1, false);
        // Only the callbacks the tests check are recorded. A lens tap records id, name, the lens
        // data's effectname (or null) and type, joined by spaces.
        bar.addBackChangeListener(new BottomLensFragment.IBottomLensFragmentListener() {
            public void showMask(boolean bShow) { calls.add("mask " + bShow); }
            public void closeViewPageMove(Boolean bol) { }
            public void onClick(String id, String name, lens lensdata, String type) {
                calls.add("lens " + id + " " + name + " " + (lensdata == null ? null : lensdata.effectname) + " " + type);
            }
            public void back() { calls.add("back"); }
            public void recordBtnClick() { calls.add("photo"); }
            public void recordBtnMinClick() { }
            public void recordBtnLongClickStart() { }
            public void recordBtnLongClickFinish() { }
            public void musicController() { }
        });
        // The bar is attached as the activity's content before btnLens is clicked, so the list can
        // lay out and cells can be found by position; idle then runs the work the click posted.
        activity.setContentView(bar);
        bar.btnLens.performClick();
        idle();
    }

    /**
     * Runs the tasks queued on the main looper up to the current time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 10 ms, idling the main looper between checks so posted callbacks run; fails with
     * "timed out" once 10000 ms pass without the condition becoming true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(10);
        }
    }

    /**
     * Returns the item view at that adapter position; it throws a NullPointerException when no
     * view holder is bound there, e.g. before layout.
     */
    private View cell(int position) {
        return bar.rvMenu.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void lensBarShowsTheLocksAndAppliesThemOnATap() throws Exception {
        assertEquals(View.VISIBLE, bar.rvMenulay.getVisibility());
        // One more than the number of lenses, because position 0 is the close entry.
        assertEquals("close entry and three lenses", 4, bar.rvMenu.getAdapter().getItemCount());
        assertEquals(View.GONE, cell(1).findViewById(R.id.sdv_lock).getVisibility());
        assertEquals(View.VISIBLE, cell(2).findViewById(R.id.sdv_lock).getVisibility());
        assertEquals(View.VISIBLE, cell(3).findViewById(R.id.sdv_lock).getVisibility());

        // locked until Boo is activated: the lock dialog, whose button opens Boo's store page
        cell(2).performClick();
        idle();
        // The dialog is looked up by the tag it is shown under; null here means the tap did not
        // open the lock dialog.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("LockClickDialogFragment");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.tv_lock_down_boo).performClick();
        assertEquals(Constant.DOWNLOADBOOURL, shadowOf(activity).getNextStartedActivity().getDataString());

        // subscribers only: the subscription screen
        cell(3).performClick();
        // Unlike the Boo lens, this tap starts the subscription activity directly with no dialog,
        // and subscribe_from is expected to be 4.
        Intent subscription = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.telmetia.boomoji.subscription.SubscriptionActivity", subscription.getComponent().getClassName());
        assertEquals(4, subscription.getIntExtra("subscribe_from", 0));
        // Neither locked tap reached the listener, not even the mask callbacks.
        assertTrue("no lens chosen yet", calls.isEmpty());

        // a free lens is downloaded first, then chosen with its bundle
        cell(1).performClick();
        // Three entries: mask shown while downloading, mask hidden, then the lens. The wait is
        // needed because the download completes only after later looper passes.
        waitFor(() -> calls.size() == 3);
        // The bundle is stored under the app's external files directory in arlens, named by lens
        // id plus .bundle. Its absolute path is what onClick receives as the name argument.
        File bundle = new File(activity.getExternalFilesDir("arlens"), "free.bundle");
        assertEquals("mask true", calls.get(0));
        assertEquals("mask false", calls.get(1));
        // Traced: id free, name the bundle path, effectname Hat, type fun.
        assertEquals("lens free " + bundle.getAbsolutePath() + " Hat fun", calls.get(2));
        // The file holds exactly the bytes the backend served for this lens.
        assertArrayEquals("free-bundle".getBytes(), Files.readAllBytes(bundle.toPath()));

        // once Boo is activated its lens is no longer locked
        BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITYBOO, true);
        // The bar picks up the new Boo state on resume; after that, the lock on cell 2 is expected
        // to be gone.
        bar.resume();
        idle();
        assertEquals(View.GONE, cell(2).findViewById(R.id.sdv_lock).getVisibility());
        cell(2).performClick();
        // Six entries in all: three from the free lens and three from the Boo lens, whose last
        // line is its lens call.
        waitFor(() -> calls.size() == 6);
        assertTrue(calls.get(5), calls.get(5).startsWith("lens boo "));

        // the close entry takes the lens off
        cell(0).performClick();
        // The close entry calls onClick with empty id, name and type and null lens data. That
        // formats as "lens", three spaces, "null" and one trailing space.
        assertEquals("lens   null ", calls.get(6));
    }

    @Test
    public void failedDownloadIsShownAndTheLensStaysUnchosen() throws Exception {
        // With the backend reset, the free lens's download is expected to fail.
        backend.server().reset();
        cell(1).performClick();
        // A failed download still shows and hides the mask but never calls onClick, so calls stops
        // at two.
        waitFor(() -> calls.size() == 2);
        assertEquals("mask true", calls.get(0));
        assertEquals("mask false", calls.get(1));
        // The toast uses a custom view, so its text is read from common_toast_text rather than the
        // toast's own text.
        assertEquals(activity.getString(R.string.s_lens_download_failed),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_text)).getText().toString());
        // The failed cell is expected to show its error marker, and no activity is started.
        assertEquals(View.VISIBLE, cell(1).findViewById(R.id.sdv_error).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTapOnTheShutterTakesAPhoto() {
        // A down and an up 100 ms apart at the same point form a short tap, which is expected to
        // record only "photo".
        long now = SystemClock.uptimeMillis();
        bar.rbRecorder.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bar.rbRecorder.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(List.of("photo"), calls);
    }
}
