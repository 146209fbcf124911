package com.telmetia.boomoji.Model;

/**
 * One entry of the mcc.json asset: a country name and its calling code.
 */
public class Mcc {
    private String name;
    private String mcc;

    public String getName() {
        return name;
    }

    public String getMcc() {
        return mcc;
    }
}
