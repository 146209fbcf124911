/*
 * Pages a horizontal list forward on a timer. openAutoScroll posts mScrollTask on the view's own
 * queue, and each run reschedules itself SCROLL_DELAY later. Each run reads the first visible
 * position from the LinearLayoutManager and moves one item on. The flags are read at each touch or
 * run, so the setters take effect without a restart.
 */
package com.telmetia.boomoji.subscription;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The paywall's banner: once opened, it moves on one page every few seconds, and after the last
 * page starts again at the first when looping. Without canTouch the finger does not move it.
 */
public class AutoScrollRecyclerView extends RecyclerView {

    /**
     * The gap in milliseconds between steps, and also the wait before the first step.
     */
    private static final long SCROLL_DELAY = 3000;

    private boolean mCanTouch = true;
    private boolean mLoopEnabled;
    private boolean mAutoScroll;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // Returning here does not repost the task, so the chain stops until openAutoScroll is
            // called again.
            if (!mAutoScroll || getAdapter() == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            int count = getAdapter().getItemCount();
            int next = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition() + 1;
            // With 3 items and item 2 first visible, next is 3. Since 3 is not below 3, the list
            // jumps to 0 when looping; otherwise it stays on the last item while the task keeps
            // rescheduling.
            if (next < count) {
                smoothScrollToPosition(next);
            } else if (mLoopEnabled && count > 0) {
                scrollToPosition(0);
            }
            postDelayed(this, SCROLL_DELAY);
        }
    };

    public AutoScrollRecyclerView(Context context) {
        super(context);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanTouch(boolean canTouch) {
        mCanTouch = canTouch;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        mLoopEnabled = loopEnabled;
    }

    public void openAutoScroll() {
        mAutoScroll = true;
        // Removing the pending task first leaves only one in the queue, so a second call does not
        // double the pace.
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, SCROLL_DELAY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false both keeps the list from taking drags away from its children and ignores
        // its own touches.
        return mCanTouch && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return mCanTouch && super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This drops the pending step so that the task does not keep running for a detached view.
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
