/*
 * Cuts the centred square out of the loaded bitmap and paints it as a circle into a square bitmap,
 * taking that bitmap from the pool when one is free, with an optional ring stroked round the edge.
 * getId puts both border values after the class name, so Glide caches each border style apart.
 */
package com.telmetia.boomoji.Friends.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops an image to a circle with a border of borderWidth px in borderColor.
 */
public class GlideCircleTransform extends BitmapTransformation {

    private final int mBorderWidth;
    private final int mBorderColor;

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        super(context);
        mBorderWidth = borderWidth;
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // For a 300x200 image, size is 200, x is 50 and y is 0, so the middle 200x200 square is
        // kept; outWidth and outHeight are not used.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // A stroke is centred on its path, so drawing at r minus half the width keeps the ring
        // inside the bitmap. Width 4 on size 200 gives radius 98, a ring from 96 to 100.
        if (mBorderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(mBorderColor);
            border.setStrokeWidth(mBorderWidth);
            canvas.drawCircle(r, r, r - mBorderWidth / 2f, border);
        }
        // createBitmap can hand back the source itself when the crop is the whole image; that
        // bitmap belongs to Glide and is not recycled here.
        if (squared != toTransform) {
            squared.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + mBorderWidth + "_" + mBorderColor;
    }
}
