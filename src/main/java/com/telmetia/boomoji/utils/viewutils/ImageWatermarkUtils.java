package com.telmetia.boomoji.utils.viewutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

/**
 * Draws the app's watermark onto a picture, or onto a clear screen-sized layer for videos. The
 * paddings are in dp from the chosen corner.
 */
public class ImageWatermarkUtils {

    /**
     * A clear screen-sized layer with the watermark at the bottom left.
     */
    public static Bitmap createWaterMask(Context context, Bitmap watermark, int paddingLeft, int paddingBottom) {
        return createWaterMaskLeftBottom(context, screenLayer(context), watermark, paddingLeft, paddingBottom);
    }

    /**
     * A clear screen-sized layer with the watermark at the top right.
     */
    public static Bitmap createWaterMaskRightTop(Context context, Bitmap watermark, int paddingRight, int paddingTop) {
        return createWaterMaskRightTop(context, screenLayer(context), watermark, paddingRight, paddingTop);
    }

    public static Bitmap createWaterMaskLeftBottom(Context context, Bitmap src, Bitmap watermark, int paddingLeft, int paddingBottom) {
        return draw(src, watermark, dp2px(context, paddingLeft),
                src.getHeight() - watermark.getHeight() - dp2px(context, paddingBottom));
    }

    public static Bitmap createWaterMaskRightTop(Context context, Bitmap src, Bitmap watermark, int paddingRight, int paddingTop) {
        return draw(src, watermark, src.getWidth() - watermark.getWidth() - dp2px(context, paddingRight),
                dp2px(context, paddingTop));
    }

    private static Bitmap draw(Bitmap src, Bitmap watermark, int left, int top) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(watermark, left, top, null);
        return result;
    }

    private static Bitmap screenLayer(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
    }

    private static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
