package com.telmetia.boomoji.greeting.api;

/**
 * The resource server's answer: {"code", "data"}, data of the call's own type.
 */
public class ResponseData<T> {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
