package com.telmetia.boomoji.character.model;

/**
 * One palette colour: hue h (0-360), saturation s and brightness b in percent, and wb, how far the
 * brightness slider may move b either way (0: no slider). uid is the item or sub-type it belongs
 * to. Stored as JSON ({"b","h","s","uid","wb"}) in the colors of the local data.
 */
public class HSB {

    private int h;
    private int s;
    private int b;
    private int wb;
    private String uid;

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public int getWb() {
        return wb;
    }

    public void setWb(int wb) {
        this.wb = wb;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
