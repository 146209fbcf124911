/*
 * A write-only sign-up request: each setter stores its argument unchanged, with no checks, and any
 * field never set stays null.
 */
package com.telmetia.boomoji.Model;

/**
 * Sign-up request; Gson writes the fields under these names.
 */
public class RegisterReq {
    private String account;
    private String password;
    private String appkey;
    private String phone;
    /**
     * Holds a calling code as text, in the same string form as the mcc values of the Mcc entries.
     */
    private String mcc;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }
}
