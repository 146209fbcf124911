package com.telmetia.boomoji.home.homeunity.service;

import java.util.List;

/**
 * A group of a resource catalog: its type and the items of that type ("info").
 */
public class HomeInfo<T> {

    private String type;
    private List<T> info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<T> getInfo() {
        return info;
    }

    public void setInfo(List<T> info) {
        this.info = info;
    }
}
