package com.telmetia.boomoji.coins.model;

/**
 * One coin pack of the shop grid: its BooCoins, store goods id, store price text and picture.
 */
public class BooCoinsModel {
    private String coins;
    private String goodsId;
    private String goodsPrice;
    private int imageDrawable;

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }
}
