/*
 * Stand-in for Banner 1.4.x's BannerConfig (com.youth.banner:banner, not served): the style and gravity codes.
 */
package com.youth.banner;

public class BannerConfig {
    /** setBannerStyle: a dot per image */
    public static final int CIRCLE_INDICATOR = 1;
    /** setIndicatorGravity: dots centred */
    public static final int CENTER = 6;
}
