package com.telmetia.boomoji.greeting.api;

/**
 * The resource server's answer: a code (200: done), its data, and errmsg otherwise.
 */
public class ResponseData<T> {

    private int code;
    private String errmsg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
