/*
 * Shows an untitled dialog with a transparent background for a locked item. The sticker form of
 * newInstance passes only the sticker's local GIF path in the arguments Bundle. onCreateView plays
 * that GIF when the file exists and otherwise falls back to the built-in lock picture.
 * onViewClicked opens the download page only for the download button, and every click ends by
 * dismissing the dialog.
 */
package com.telmetia.boomoji.discover.sticker.widget;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Tells the user that the tapped item (a sticker, lens, film or decoration locked until Boo is
 * activated) is locked, showing the sticker itself when one is given, and offers Boo's store page.
 */
public class LockClickDialogFragment extends DialogFragment {

    private static final String GIF_PATH = "gif_path";

    SimpleDraweeView ivBooLock;
    TextView tvLockDownBoo;
    ImageView ivBooLockCancel;

    /**
     * Sets no arguments, so onCreateView finds no GIF path and shows the plain lock picture.
     */
    public static LockClickDialogFragment newInstance() {
        return new LockClickDialogFragment();
    }

    public static LockClickDialogFragment newInstance(StickerModel stickerModel) {
        LockClickDialogFragment fragment = new LockClickDialogFragment();
        Bundle args = new Bundle();
        // Only the path is kept, not the model. A null getLocalGifPath is stored as null and leads
        // to the lock picture.
        args.putString(GIF_PATH, stickerModel.getLocalGifPath());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent decor view, only the inflated layout's own background shows.
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_lock_click, container, false);
        ButterKnife.bind(this, view);
        // Guards the no-argument newInstance, which never calls setArguments.
        String gifPath = getArguments() == null ? null : getArguments().getString(GIF_PATH);
        // The locked sticker plays in the dialog; without one the plain lock picture shows.
        if (gifPath != null && new File(gifPath).exists()) {
            // Plays the GIF from the file Uri of the same path; auto-play starts the animation
            // without a tap.
            ivBooLock.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.fromFile(new File(gifPath)))
                    .setAutoPlayAnimations(true)
                    .build());
        } else {
            ivBooLock.setActualImageResource(R.drawable.lock_boo);
        }
        return view;
    }

    /**
     * Any other clicked view, such as the cancel image, only dismisses. The download button first
     * opens the URL with whatever app handles ACTION_VIEW.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_lock_down_boo) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.DOWNLOADBOOURL)));
        }
        dismiss();
    }
}
