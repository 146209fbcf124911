package com.telmetia.boomoji.coins.tiger.bean;

/**
 * Answer of tiger/coins: code 200 when the coins are added, else a code and errmsg.
 */
public class LuckBoocoinBean {
    private int code;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
