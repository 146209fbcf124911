/*
 * Builds an edit screen from the boomoji_video_edit layout, embeds a BooChatEdit_Video player
 * inside its boochat_video container, and shows a photo in an ImageView. Cancel, save and share
 * clicks are forwarded to the IBooChatEditChangedListener registered through addChangeListener,
 * which has to be set before any button is pressed. The play, path, stop and pause methods
 * delegate to the embedded player and do nothing once it has been removed. A decoded photo is kept
 * in the bitmap field until recycBitmap frees it.
 */
package com.telmetia.boomoji.View.VideoView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

/**
 * 画面编辑界面 视频播放类封装
 */
public class BooMojiVideoEdit extends FrameLayout implements View.OnClickListener {

    private RelativeLayout mViewMainGroup = null;
    private Activity mContext = null;
    private RelativeLayout boochat_video = null;
    BooChatEdit_Video mBooChatEdit_Video = null;
    private ImageButton boomoji_main_back = null;
    private ImageButton boomoji_main_save = null;
    private Button boomoji_main_share = null;
    private ImageView iv_phone;
    private IBooChatEditChangedListener mIBooChatEditChangedListener = null;
    private Bitmap bitmap;

    public BooMojiVideoEdit(Activity context) {
        super(context);
        mContext = context;
        loadView();
    }

    public void loadView() {

        // The main layout is inflated only once, or again if it was detached, so repeated calls
        // reuse the same tree.
        if (mViewMainGroup == null || indexOfChild(mViewMainGroup) == -1) {
            mViewMainGroup = (RelativeLayout) View.inflate(mContext, R.layout.boomoji_video_edit, null);
            addView(mViewMainGroup);
        }

        // Unlike the layout and buttons, a new player view is created and added on every call.
        addVideoPlayView();

        // Each button is looked up only the first time, but its click listener is reassigned on
        // every call.
        if (boomoji_main_back == null)
            boomoji_main_back = (ImageButton) mViewMainGroup.findViewById(R.id.btn_video_cancel);
        boomoji_main_back.setOnClickListener(this);

        if (boomoji_main_save == null)
            boomoji_main_save = (ImageButton) mViewMainGroup.findViewById(R.id.btn_video_save);
        boomoji_main_save.setOnClickListener(this);

        if (boomoji_main_share == null)
            boomoji_main_share = (Button) mViewMainGroup.findViewById(R.id.btn_video_share);
        boomoji_main_share.setOnClickListener(this);

        if (iv_phone == null)
            iv_phone = (ImageView) mViewMainGroup.findViewById(R.id.iv_take_phone);
    }

    private void addVideoPlayView() {
        mBooChatEdit_Video = new BooChatEdit_Video(mContext);

        boochat_video = (RelativeLayout) mViewMainGroup.findViewById(R.id.boochat_video);
        boochat_video.addView(mBooChatEdit_Video);
    }

    private void remove() {

        // Sets isplaystate false before stopping, then detaches and nulls the player so the public
        // delegates become no-ops.
        if (mBooChatEdit_Video != null && boochat_video.indexOfChild(mBooChatEdit_Video) != -1) {
            mBooChatEdit_Video.setplay(false);
            mBooChatEdit_Video.StopPlay();

            boochat_video.removeView(mBooChatEdit_Video);
            mBooChatEdit_Video = null;
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_video_cancel://点击取消
                // Back and save are forwarded only when DevUtil.isFastClick() returns true.
                if (DevUtil.isFastClick()) {
                    mIBooChatEditChangedListener.back();
                }
                break;
            case R.id.btn_video_save://点击保存
                if (DevUtil.isFastClick()) {
                    mIBooChatEditChangedListener.savePath();
                }
                break;
            case R.id.btn_video_share://点击分享
                mIBooChatEditChangedListener.sharePath();
                // Share is disabled for 2000 ms after each press, so repeated taps in that window
                // are ignored.
                boomoji_main_share.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boomoji_main_share.setClickable(true);
                    }
                },2000);
                break;
        }
    }

    public void addChangeListener(IBooChatEditChangedListener mIBooChatEditChangedListener) {
        this.mIBooChatEditChangedListener = mIBooChatEditChangedListener;
    }

    public interface IBooChatEditChangedListener {

        void back();

        void savePath();

        void sharePath();
    }


    /**
     * 播放视频
     *
     * @param videoPaht
     */
    public void playVideo(String videoPaht) {
        if (mBooChatEdit_Video != null) {
            // Marks the player to keep running, then starts it; StartPlay creates nothing while a
            // player is already active.
            mBooChatEdit_Video.setplay(true);
            Log.e("----", "startPlayVideo: ");
            mBooChatEdit_Video.StartPlay(videoPaht);
        }
    }

    /**
     * 设置视频路径
     *
     * @param videoPaht
     */
    public void setVideoPath(String videoPaht) {
        if (mBooChatEdit_Video != null) {
            // Only stores the path; playback starts with it when the player's texture becomes
            // available.
            mBooChatEdit_Video.setVideoPath(videoPaht);
        }
    }

    /**
     * 停止视频
     */
    public void stopPlayVideo() {
        if (mBooChatEdit_Video != null) {
            Log.e("----", "stopPlayVideo: ");
            // Clearing isplaystate means a player restarted by a new texture is stopped again 500
            // ms after it starts.
            mBooChatEdit_Video.setplay(false);
            mBooChatEdit_Video.StopPlay();
        }
    }

    public void pausePlayVideo() {

        if (mBooChatEdit_Video != null) {
            Log.e("----", "stopPlayVideo: ");

            mBooChatEdit_Video.PausePlay();
        }

    }

    /**
     * 显示图片
     *
     * @param photePaht
     */
    public void showPhote(String photePaht) {
        iv_phone.setVisibility(VISIBLE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the file at full resolution.
        options.inSampleSize = 1;
        bitmap = BitmapFactory.decodeFile(photePaht, options);
        iv_phone.setImageBitmap(bitmap);
    }


    /**
     * 回收bitmap
     */
    public void recycBitmap() {
        if (iv_phone != null && bitmap != null && !bitmap.isRecycled()) {
            // The ImageView drops its reference before recycle so it never draws a recycled
            // bitmap.
            iv_phone.setImageBitmap(null);
            bitmap.recycle();
            bitmap = null;
        }

    }
}
