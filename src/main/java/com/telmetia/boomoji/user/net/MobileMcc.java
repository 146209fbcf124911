package com.telmetia.boomoji.user.net;

/**
 * A phone number split into its country calling code (mcc) and the national number.
 */
public class MobileMcc {

    private final String mcc;
    private final String phone;

    public MobileMcc(String mcc, String phone) {
        this.mcc = mcc;
        this.phone = phone;
    }

    public String getMcc() {
        return mcc;
    }

    public String getPhone() {
        return phone;
    }
}
