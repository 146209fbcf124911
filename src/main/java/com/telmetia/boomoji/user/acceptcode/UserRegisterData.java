package com.telmetia.boomoji.user.acceptcode;

/**
 * A verified phone number sent to the account server: its country calling code, the national
 * number and the device id. Gson writes the fields under these names.
 */
public class UserRegisterData {
    private String mcc;
    private String phone;
    private String did;

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
