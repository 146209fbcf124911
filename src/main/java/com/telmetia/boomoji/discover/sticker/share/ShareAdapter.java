package com.telmetia.boomoji.discover.sticker.share;

import android.app.Activity;
import android.content.Context;

import com.telmetia.boomoji.Friends.share.BoomojiShareViewAdapter;
import com.telmetia.boomoji.Friends.share.event.SharePhotoBoothGooplayEvent;
import com.telmetia.boomoji.Friends.share.event.ShareStickerGooplayEvent;
import com.telmetia.boomoji.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The share targets of ShareStickerActivity: the photo list when the screen shows a photo (it was
 * started with PHONT_BOOT_PATH), else the sticker list. A tap posts the target's openType, as a
 * photo booth share or a sticker share; the screen's event handlers map it to the target.
 */
public class ShareAdapter extends BoomojiShareViewAdapter {

    private final boolean mPhotoMode;

    public ShareAdapter(Context context) {
        super(context);
        mPhotoMode = context instanceof Activity
                && ((Activity) context).getIntent().getStringExtra(ShareStickerActivity.PHONT_BOOT_PATH) != null;
        addIBottomLensFragmentListener(new IBottomLensFragmentListener() {
            @Override
            public void onClickchina(int openType) {
                post(openType);
            }

            @Override
            public void onClickgoogle(int openType) {
                post(openType);
            }
        });
    }

    private void post(int openType) {
        if (mPhotoMode) {
            EventBus.getDefault().post(new SharePhotoBoothGooplayEvent(openType));
        } else {
            EventBus.getDefault().post(new ShareStickerGooplayEvent(openType));
        }
    }

    @Override
    protected int getNamesRes(boolean google) {
        if (mPhotoMode) {
            return google ? R.array.share_photo_google : R.array.share_photo_china;
        }
        return google ? R.array.share_sticker_google : R.array.share_sticker_china;
    }

    @Override
    protected int getIconsRes(boolean google) {
        if (mPhotoMode) {
            return google ? R.array.share_photo_google_icons : R.array.share_photo_china_icons;
        }
        return google ? R.array.share_sticker_google_icons : R.array.share_sticker_china_icons;
    }
}
