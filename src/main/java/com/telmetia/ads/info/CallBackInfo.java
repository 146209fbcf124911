/*
 * Plain data holder that pairs a bundle_id string with a from string, exposed through matching
 * getters and setters.
 */
package com.telmetia.ads.info;

public class CallBackInfo {

    private String bundle_id;

    private String from;

    public String getBundle_id() {
        return bundle_id;
    }

    public void setBundle_id(String bundle_id) {
        this.bundle_id = bundle_id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
