/*
 * Reads its arguments in onCreateView, pins its window to the bottom at full width and sends all
 * three buttons to onClick. A GIF save copies the sticker's local GIF. A video save reuses the
 * static path, or asks GifVideoMakeHelper for a 1:1 video (the double form for "doubleframe") and
 * saves it in the done callback. Every tap is counted before saving, and the dialog dismisses
 * right away even while a video is still being made.
 */
package com.telmetia.boomoji.discover.sticker.widget;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.tools.GifVideoMakeHelper;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Bottom sheet that saves a sticker to the gallery folder (<external storage>/<s_boomoji>/), as
 * its GIF or as a video. The video is made once per share screen: its path is kept in a static
 * field that the share screen clears when it closes. Each save is counted for the sticker (and
 * its friend, for a double sticker).
 */
public class SaveBottomDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance and outlives each dialog; "" means no video has
     * been made yet.
     */
    private static String mCurrentGifVideoPaht = "";

    private StickerModel mStickerModel;
    private String mUserId;
    private int mType;
    private int mCrush;
    private String mShareType;

    /**
     * The values go into the arguments Bundle, which the system keeps and restores.
     */
    public static SaveBottomDialog newInstance(StickerModel stickerModel, String userId, int type, int crush, String shareType) {
        Bundle args = new Bundle();
        args.putSerializable("sticker", stickerModel);
        args.putString("userId", userId);
        args.putInt("type", type);
        args.putInt("crush", crush);
        args.putString("shareType", shareType);
        SaveBottomDialog dialog = new SaveBottomDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Any value is accepted. saveVideo treats null, "" and a path to a missing file alike and
     * records a new video.
     */
    public static void setmCurrentGifVideoPaht(String path) {
        mCurrentGifVideoPaht = path;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null here, so the dialog has to be built with newInstance. A
        // missing "type" or "crush" reads as 0.
        mStickerModel = (StickerModel) getArguments().getSerializable("sticker");
        mUserId = getArguments().getString("userId");
        mType = getArguments().getInt("type");
        mCrush = getArguments().getInt("crush");
        mShareType = getArguments().getString("shareType");
        // Must come before the dialog's content view is set, which DialogFragment does only after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width makes the window sit as a full-width sheet at the
        // screen's bottom.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        View view = inflater.inflate(R.layout.dialog_save_bottom, container, false);
        view.findViewById(R.id.save_gif_tv).setOnClickListener(this);
        view.findViewById(R.id.save_video_tv).setOnClickListener(this);
        view.findViewById(R.id.save_cancel_tv).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The cancel button matches neither branch and only reaches dismiss.
        int id = v.getId();
        if (id == R.id.save_gif_tv) {
            count("save_gif");
            saveToGallery(mStickerModel.getLocalGifPath(), ".gif");
        } else if (id == R.id.save_video_tv) {
            count("save_video");
            saveVideo();
        }
        // The pending video callback still works after dismissal: saveToGallery uses the
        // application context, not this dialog's views.
        dismiss();
    }

    /**
     * A video made earlier on this share screen is saved again; otherwise Unity makes it first.
     */
    private void saveVideo() {
        if (mCurrentGifVideoPaht != null && !"".equals(mCurrentGifVideoPaht) && new File(mCurrentGifVideoPaht).exists()) {
            saveToGallery(mCurrentGifVideoPaht, ".mp4");
            return;
        }
        GifVideoMakeHelper helper = GifVideoMakeHelper.getInstance();
        // The helper is a singleton that keeps one listener, so a later save from any screen
        // replaces this one.
        helper.addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
            @Override
            public void unityGifVideoRecorderDone(String path) {
                // Kept so that a second video save on the same share screen copies this file
                // instead of recording again.
                mCurrentGifVideoPaht = path;
                saveToGallery(path, ".mp4");
            }

            @Override
            public void unityGifVideoRecorderErro(String erro) {
                Logger.d("save video error:" + erro);
            }
        });
        // The type check ignores case. Both branches hand Unity the sticker's localZipPath.
        if ("doubleframe".equalsIgnoreCase(mStickerModel.getType())) {
            helper.makeDoubleVideo(mStickerModel);
        } else {
            helper.makeVideo(mStickerModel);
        }
    }

    /**
     * Copies the file on an io thread, has the media scanner add the copy and says "saved". A
     * missing file saves nothing.
     */
    private void saveToGallery(final String path, final String suffix) {
        final Context context = BooMojiApplication.getAppContext();
        // Checked on the calling thread before any io work. A null or missing source returns with
        // no message to the user.
        if (path == null || !new File(path).exists()) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Target is the external storage root, then the s_boomoji folder name, then the
                // current time plus the suffix, for example "<time>.mp4".
                String filePath = Environment.getExternalStorageDirectory() + "/"
                        + context.getResources().getString(R.string.s_boomoji) + "/" + TimeUtil.getCurrentTime() + suffix;
                DevUtil.copyfile(new File(path), new File(filePath), false);
                // Has the media scanner index the copy so the gallery lists it.
                DevUtil.scanFile(context, filePath);
                e.onNext(filePath);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Runs on the main thread because of observeOn.
                DevUtil.showInfo(context, context.getResources().getString(R.string.s_common_saved));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed copy is only logged; the user sees no message.
                Logger.d("save error:" + throwable.getMessage());
            }
        });
    }

    private void count(String action) {
        // A null or empty user id counts a single sticker. Otherwise the double event carries the
        // friend's id with type and crush as strings, for example 2 becomes "2". The share event
        // is counted in both cases.
        if (mUserId == null || "".equals(mUserId)) {
            DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(),
                    mStickerModel.getResName(), action);
        } else {
            DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(), mStickerModel.getType(),
                    mUserId, mStickerModel.getResName(), action, "" + mType, "" + mCrush);
        }
        DipperStatisticsHelper.eventShare(mShareType, action);
    }
}
