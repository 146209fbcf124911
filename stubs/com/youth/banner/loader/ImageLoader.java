/*
 * Stand-in for Banner 1.4.x's ImageLoader (com.youth.banner:banner, not served): the app's loader shows each page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
