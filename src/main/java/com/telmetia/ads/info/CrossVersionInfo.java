/*
 * Holds the version-check reply; a missing "data" gives null, and a missing "version" leaves 0.
 */
package com.telmetia.ads.info;

/**
 * check_version.json的返回：{"data":{"version":1}}
 */
public class CrossVersionInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int version;

        public int getVersion() {
            return version;
        }
    }
}
