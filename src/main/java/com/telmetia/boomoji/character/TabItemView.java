package com.telmetia.boomoji.character;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Icon of one editor tab: the pressed icon while the tab is selected, the normal one otherwise.
 * The downloaded copies are shown when their files exist, the urls else.
 */
public class TabItemView extends SimpleDraweeView {

    private String mPressedUrl;
    private String mNormalUrl;
    private String mLocalPressedPath;
    private String mLocalNormalPath;

    public TabItemView(Context context) {
        super(context);
    }

    public void setImageUrl(String pressedUrl, String normalUrl) {
        mPressedUrl = pressedUrl;
        mNormalUrl = normalUrl;
        showIcon();
    }

    public void setLocalPath(String localPressedPath, String localNormalPath) {
        mLocalPressedPath = localPressedPath;
        mLocalNormalPath = localNormalPath;
        showIcon();
    }

    /**
     * TabLayout hands its tab's selected state to the custom view.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        showIcon();
    }

    private void showIcon() {
        String local = isSelected() ? mLocalPressedPath : mLocalNormalPath;
        String url = isSelected() ? mPressedUrl : mNormalUrl;
        if (local != null && new File(local).exists()) {
            setImageURI(Uri.fromFile(new File(local)));
        } else if (url != null) {
            setImageURI(Uri.parse(url));
        }
    }
}
