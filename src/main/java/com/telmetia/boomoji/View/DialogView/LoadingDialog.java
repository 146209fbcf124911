/*
 * Shows a themed loading dialog with a progress bar that the caller advances through
 * setProgressBar; a value of exactly 100 dismisses it 300 ms later. The layout is set and the
 * views are found in onCreate, which Dialog runs when it is first created or shown. Until then
 * progressBar is null, so setProgressBar needs the dialog to have been shown first.
 */
package com.telmetia.boomoji.View.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;

public class LoadingDialog extends Dialog {

    protected ProgressBar progressBar;
    private Context mContext;
    private RelativeLayout rl_loading_view;

    public LoadingDialog(Context context) {
        super(context, R.style.ADDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        full(false);
        initView();
    }

    /**
     * Passing false clears FLAG_FULLSCREEN, so the status bar can remain. FLAG_LAYOUT_NO_LIMITS is
     * added either way, which lets the window extend beyond the screen bounds.
     */
    private void full(boolean enable) {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        if (enable) {
            p.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            p.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        rl_loading_view = (RelativeLayout) findViewById(R.id.rl_loading_view);
        // Swallows clicks on the loading overlay
        rl_loading_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Updates the progress bar and dismisses the dialog shortly after it reaches 100.
     */
    public void setProgressBar(int progressBarValue) {
        progressBar.setProgress(progressBarValue);
        // Only exactly 100 schedules the dismissal; 99 or 101 do not. The new Handler posts the
        // delayed dismiss on the calling thread's looper.
        if (progressBarValue == 100) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 300);
        }
    }
}
