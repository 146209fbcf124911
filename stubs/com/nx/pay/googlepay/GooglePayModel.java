// Stand-in for com.nx.pay.googlepay.GooglePayModel of the maker's in-house payment SDK (not had): the goods and
// the server's order of one Google Play purchase.
package com.nx.pay.googlepay;

public class GooglePayModel {
    private String goodsId;
    private String orderId;

    public String getGoodsId() {
        return goodsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
