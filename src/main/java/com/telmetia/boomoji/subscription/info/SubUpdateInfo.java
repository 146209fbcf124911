package com.telmetia.boomoji.subscription.info;

/**
 * Body of the subscription check: {"data": {"package_name", "sku", "token"}}. Public fields so that
 * the converter writes them; snake_case names are the request keys.
 */
public class SubUpdateInfo {

    public DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public String package_name;
        public String sku;
        public String token;

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
