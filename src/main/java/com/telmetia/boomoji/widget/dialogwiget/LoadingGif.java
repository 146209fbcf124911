package com.telmetia.boomoji.widget.dialogwiget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with an optional line of text under it, for the share panels' wait overlay.
 */
public class LoadingGif extends LinearLayout {

    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public LoadingGif(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setVisibility(GONE);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the text line under the spinner.
     */
    public void textLoading() {
        mTextView.setVisibility(VISIBLE);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * Stops and hides the spinner.
     */
    public void stopAnim() {
        mProgressBar.setIndeterminate(false);
        mProgressBar.setVisibility(View.GONE);
    }
}
