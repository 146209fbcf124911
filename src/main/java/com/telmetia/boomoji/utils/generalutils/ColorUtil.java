package com.telmetia.boomoji.utils.generalutils;

/**
 * Colour blending for the guide's page transitions.
 */
public class ColorUtil {

    /**
     * Blends fromColor into toColor channel by channel (alpha included); fraction 0 gives
     * fromColor and 1 gives toColor.
     */
    public static int caculateColor(int fromColor, int toColor, float fraction) {
        if (fraction < 0f) {
            fraction = 0f;
        } else if (fraction > 1f) {
            fraction = 1f;
        }
        int color = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int from = (fromColor >>> shift) & 0xff;
            int to = (toColor >>> shift) & 0xff;
            int value = Math.round(from + (to - from) * fraction);
            color |= value << shift;
        }
        return color;
    }
}
