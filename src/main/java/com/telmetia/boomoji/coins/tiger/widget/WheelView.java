/*
 * Shows three rows of adapter items and turns them with a ValueAnimator. On each frame the
 * fractional turn is split into a whole item step and an offset within a row. The whole step goes
 * through setCurrentItem, which fires the change listeners when the index moves, and the rows are
 * then redrawn shifted by the offset. Scroll listeners hear the start and finish of each turn.
 * Nothing is drawn until setViewAdapter is called.
 */
package com.telmetia.boomoji.coins.tiger.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.coins.tiger.widget.adapters.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of adapter items: the current item in the middle, its neighbours above and
 * below. scroll() turns it by a number of items over a given time, slowing down at the end.
 */
public class WheelView extends LinearLayout {

    /**
     * With three rows, VISIBLE_ITEMS / 2 is 1, so the middle row shows currentItem.
     */
    private static final int VISIBLE_ITEMS = 3;

    private AbstractWheelAdapter viewAdapter;
    private int currentItem = 0;
    private boolean isCyclic = false;
    /**
     * The last turn started, kept so a new turn can cancel it.
     */
    private ValueAnimator scroller;
    /**
     * Built once in the constructor and reused for every item shown.
     */
    private final List<RelativeLayout> rows = new ArrayList<>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            RelativeLayout row = new RelativeLayout(context);
            // Zero height with weight 1 splits the wheel's height into three equal rows.
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            rows.add(row);
        }
    }

    public void setViewAdapter(AbstractWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Redraws at once around the current index, without clamping that index to the new
        // adapter's count.
        showItems(currentItem, 0f);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out of range indexes wrap round on a cyclic wheel and are clamped on the others.
     */
    public void setCurrentItem(int index) {
        // With no adapter or no items the call does nothing: currentItem stays the same and
        // nothing is redrawn.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (isCyclic) {
            // Wraps both ways. With 10 items, -1 becomes ((-1 % 10) + 10) % 10 = 9, and 23 becomes
            // 3.
            index = ((index % count) + count) % count;
        } else {
            // With 10 items, 12 is clamped to 9 and -4 to 0.
            index = Math.max(0, Math.min(index, count - 1));
        }
        // Listeners fire only when the index really changes, but the rows are redrawn either way.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        showItems(currentItem, 0f);
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        // Does not re-wrap currentItem, which only matters if it is later set out of range.
        showItems(currentItem, 0f);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Turns the wheel by itemsToScroll items (negative: backwards) in time milliseconds. The
     * current item follows the turn and is start + itemsToScroll when it ends. A turn still
     * running is stopped where it is first.
     */
    public void scroll(final int itemsToScroll, int time) {
        if (scroller != null) {
            scroller.cancel();
        }
        // Read after cancel above. Cancelling a running turn runs its end handler at once, which
        // leaves currentItem where that turn stopped.
        final int start = currentItem;
        scroller = ValueAnimator.ofFloat(0f, itemsToScroll);
        scroller.setDuration(time);
        scroller.setInterpolator(new DecelerateInterpolator());
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // For example, with itemsToScroll 7, a frame value of 3.4 gives whole 3 and an
                // offset of 0.4, so the rows show start + 3 moved up by 40% of a row. A value of
                // -1.3 floors to -2, which leaves an offset of 0.7.
                float turned = (float) animation.getAnimatedValue();
                int whole = (int) Math.floor(turned);
                setCurrentItem(start + whole);
                // This overrides the zero-offset redraw that setCurrentItem has just made.
                showItems(currentItem, turned - whole);
            }
        });
        scroller.addListener(new AnimatorListenerAdapter() {
            // Each turn has its own listener, so this flag only reflects this turn.
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(WheelView.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // The animator calls this before onAnimationEnd when a turn is cancelled, so the
                // end handler can see it.
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    // A finished turn snaps exactly to start + itemsToScroll with no offset. A
                    // cancelled turn keeps its last frame, and finish listeners are told in both
                    // cases.
                    setCurrentItem(start + itemsToScroll);
                }
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
        scroller.start();
    }

    /**
     * Fills the rows with center and its neighbours, moved up by offset (0 to 1) of a row.
     */
    private void showItems(int center, float offset) {
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            RelativeLayout row = rows.get(i);
            // Row 0 shows center - 1 and row 2 shows center + 1.
            int index = center + i - VISIBLE_ITEMS / 2;
            if (isCyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            // On a non-cyclic wheel, the rows past either end are left blank.
            if (index < 0 || index >= count) {
                row.removeAllViews();
                continue;
            }
            View old = row.getChildCount() > 0 ? row.getChildAt(0) : null;
            // The adapter may hand back the old view filled with new content, and then the row is
            // left as it is.
            View item = viewAdapter.getItem(index, old, row);
            if (item != old) {
                row.removeAllViews();
                row.addView(item);
            }
            // getHeight is 0 before the first layout, so early calls place the rows without a
            // shift.
            row.setTranslationY(-offset * row.getHeight());
        }
    }
}
