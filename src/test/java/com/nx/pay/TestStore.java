package com.nx.pay;

/**
 * Test side of the com.nx.pay stand-in: what the store offers and which goods a payment buys.
 */
public class TestStore {

    public static void offer(String goodsId, String price) {
        NXPayUtil.sTestPrices.put(goodsId, price);
    }

    public static void payFor(String goodsId) {
        NXPayUtil.sTestPaid.add(goodsId);
    }

    public static void clear() {
        NXPayUtil.sTestPrices.clear();
        NXPayUtil.sTestPaid.clear();
    }
}
