package com.telmetia.boomoji.Friends.anony.bean;

/**
 * Reply of a call that only reports its outcome: {"code", "data"}.
 */
public class SendSuccessInfo {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
