package com.telmetia.boomoji.Friends.service.request;

/**
 * Body of the user info request: whose info is asked for.
 */
public class UserinfoReq {

    private String booid;

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }
}
