package com.telmetia.boomoji.discover.sticker.tools;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

/**
 * Has Unity record a sticker as an MP4 for sharing: 1:1 (makeVideo) or 16:9 (make16Video), and the
 * double (two-avatar) forms. Unity renders the sticker's unpacked bundle into the sticker video
 * folder and calls back with the file; the listener set last hears the result.
 */
public class GifVideoMakeHelper {

    private static final String TAG = "GifVideoMakeHelper";
    private static GifVideoMakeHelper sInstance;
    private IvideoMakeDoneListener mListener;

    public interface IvideoMakeDoneListener {
        void unityGifVideoRecorderDone(String path);

        void unityGifVideoRecorderErro(String erro);
    }

    /**
     * Unity's render callbacks, handed to the current listener.
     */
    private final unityclass.IunityclassChangedListener mUnityListener = new unityclass.IunityclassChangedListener() {
        @Override
        public void unityReloadData(String stickerPath) {
        }

        @Override
        public void margeGifFromNativeReceived(String sticker) {
            LogUtil.e(TAG, "video done " + sticker);
            if (mListener != null) {
                mListener.unityGifVideoRecorderDone(sticker);
            }
        }

        @Override
        public void margeGifFromNativeError(String sticker) {
            LogUtil.e(TAG, "video error " + sticker);
            if (mListener != null) {
                mListener.unityGifVideoRecorderErro(sticker);
            }
        }
    };

    public static synchronized GifVideoMakeHelper getInstance() {
        if (sInstance == null) {
            sInstance = new GifVideoMakeHelper();
        }
        return sInstance;
    }

    private GifVideoMakeHelper() {
    }

    /**
     * One listener at a time: a later call replaces the earlier one. It also takes Unity's render
     * callbacks back from whoever had them.
     */
    public void addChangeListener(IvideoMakeDoneListener listener) {
        mListener = listener;
        unityclass.getMunityclass().addChangeListener(mUnityListener);
    }

    public void makeVideo(StickerModel stickerModel) {
        prepare(stickerModel).setvideobundlepath();
    }

    public void make16Video(StickerModel stickerModel) {
        prepare(stickerModel).setvideo16bundlepath();
    }

    public void makeDoubleVideo(StickerModel stickerModel) {
        prepare(stickerModel).setdoublevideobundlepath(stickerModel.getLocalZipPath());
    }

    public void makeDouble16Video(StickerModel stickerModel) {
        prepare(stickerModel).setdoublevideo16bundlepath(stickerModel.getLocalZipPath());
    }

    public void stopVideoRecorder() {
        unityclass.getMunityclass().stopvideorecorder();
    }

    public void stopDoubleVideoRecorder() {
        unityclass.getMunityclass().stopdoublevideorecorder();
    }

    private unityclass prepare(StickerModel stickerModel) {
        unityclass unity = unityclass.getMunityclass();
        unity.addChangeListener(mUnityListener);
        unity.SetCurrentGifBundlePath(stickerModel.getLocalZipPath());
        unity.SetCurrentRenderGifSaveFolder(BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerVideoPath());
        return unity;
    }
}
