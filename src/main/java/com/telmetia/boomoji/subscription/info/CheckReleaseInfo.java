/*
 * Response model of the release check: a numeric code plus data holding type, price type, product
 * IDs and product types.
 */
package com.telmetia.boomoji.subscription.info;

public class CheckReleaseInfo {

    public int code;
    public DataBean data;

    public static class DataBean {

        public int type;
        public int price_type;
        public ProductIdBean product_id;
        public ProductTypeBean product_type;

        /**
         * Each pairs a normal and a favorable string.
         */
        public static class ProductIdBean {

            public String normal;
            public String favorable;
        }

        public static class ProductTypeBean {

            public String normal;
            public String favorable;
        }
    }
}
