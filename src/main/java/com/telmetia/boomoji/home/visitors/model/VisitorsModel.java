package com.telmetia.boomoji.home.visitors.model;

/**
 * The answer to a home visit: whose home it is and how many visits it has had.
 */
public class VisitorsModel {

    private String booid;
    private int total;

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
