package com.telmetia.boomoji.subscription.info;

/**
 * Answer of the subscription calls: {"code", "data": {"expiry_time", "server_time"}}, times in
 * milliseconds. The subscription is active while expiry_time is after server_time.
 */
public class SubSucessInfo {

    public int code;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public long expiry_time;
        public long server_time;

        public long getExpiry_time() {
            return expiry_time;
        }

        public long getServer_time() {
            return server_time;
        }
    }
}
