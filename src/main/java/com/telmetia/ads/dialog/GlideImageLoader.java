/*
 * Banner image loader: Glide loads each given path or URL into the slide's ImageView, with the
 * request bound to the application context.
 */
package com.telmetia.ads.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(path).into(imageView);

    }

}
