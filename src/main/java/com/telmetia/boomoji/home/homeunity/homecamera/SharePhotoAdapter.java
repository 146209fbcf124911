package com.telmetia.boomoji.home.homeunity.homecamera;

import android.content.Context;

import com.telmetia.boomoji.Friends.share.BoomojiShareViewAdapter;
import com.telmetia.boomoji.R;

/**
 * The row of share targets under a photo: the video row's behaviour with the photo targets
 * (Instagram post and story, message, save, more on the Google build).
 */
public class SharePhotoAdapter extends BoomojiShareViewAdapter {

    public SharePhotoAdapter(Context context) {
        super(context);
    }

    public interface ISharePhotoListener extends IBottomLensFragmentListener {
    }

    public void addISharePhotoListener(ISharePhotoListener listener) {
        addIBottomLensFragmentListener(listener);
    }

    @Override
    protected int getNamesRes(boolean google) {
        return google ? R.array.share_photo_google : R.array.share_photo_china;
    }

    @Override
    protected int getIconsRes(boolean google) {
        return google ? R.array.share_photo_google_icons : R.array.share_photo_china_icons;
    }
}
