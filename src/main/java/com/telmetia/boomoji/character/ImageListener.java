package com.telmetia.boomoji.character;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.orhanobut.logger.Logger;

/**
 * Logs the icon loads of the item cells; a failed load leaves the cell's failure image.
 */
public class ImageListener extends BaseControllerListener<ImageInfo> {

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        Logger.d("==image== loaded " + id);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        Logger.d("==image== failed " + id + ": " + throwable);
    }
}
