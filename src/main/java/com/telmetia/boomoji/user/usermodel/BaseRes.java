package com.telmetia.boomoji.user.usermodel;

/**
 * Reply of the user service: {"code": ..., "data": ...}. For /profile the data is the profile
 * JSON, AES-encrypted.
 */
public class BaseRes {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
