package com.vungle.warren;

/**
 * Test side of the ads SDK stand-in: whether the network has an ad to give.
 */
public class TestAds {

    public static void fill(boolean fill) {
        Vungle.sTestFill = fill;
    }
}
