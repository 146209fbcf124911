package com.nx.pay;

/**
 * Test side of the com.nx.pay stand-in: which goods a payment buys.
 */
public class TestStore {

    public static void payFor(String goodsId) {
        NXPayUtil.sTestPaid.add(goodsId);
    }

    public static void clear() {
        NXPayUtil.sTestPaid.clear();
    }
}
