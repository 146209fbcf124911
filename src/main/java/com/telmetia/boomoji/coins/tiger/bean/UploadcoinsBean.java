package com.telmetia.boomoji.coins.tiger.bean;

/**
 * Body of tiger/coins: the spin's prize, and is_double when an ad was watched to double it.
 */
public class UploadcoinsBean {
    private String booid;
    private int coins;
    private boolean is_double;

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public boolean isIs_double() {
        return is_double;
    }

    public void setIs_double(boolean is_double) {
        this.is_double = is_double;
    }
}
