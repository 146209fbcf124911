/*
 * Holds the promoted-apps reply as a list of app records, each with store links for both
 * platforms, image addresses, texts, a package name, a scheme and a feature list of media. There
 * are no setters or constructors, so the fields are filled from JSON by name. Renaming a
 * snake_case field therefore loses its value.
 */
package com.telmetia.ads.info;

import java.util.List;

/**
 * api.json的返回：{"data":[推广应用...]}
 */
public class CrossAppInfo {

    /**
     * Null when the reply has no "data" key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One promoted app. android_url and ios_url are kept side by side, one per platform.
     */
    public static class DataBean {

        private String android_url;
        private String banner;
        private String desc;
        private String feature_icon;
        private String icon;
        private String ios_url;
        private String package_name;
        private String title;
        private String name;
        private String scheme;
        /**
         * Null when the app has no feature media. LocalAdsAppBean keeps the same shape, but its
         * list holds FeatureDownBean records in place of plain strings.
         */
        private FeatureListBean feature_list;

        public String getAndroid_url() {
            return android_url;
        }

        public String getBanner() {
            return banner;
        }

        public String getDesc() {
            return desc;
        }

        public String getFeature_icon() {
            return feature_icon;
        }

        public String getIcon() {
            return icon;
        }

        public String getIos_url() {
            return ios_url;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getScheme() {
            return scheme;
        }

        public FeatureListBean getFeature_list() {
            return feature_list;
        }

        /**
         * 素材类型和素材下载地址列表
         */
        public static class FeatureListBean {

            private String media_type;
            /**
             * Plain address strings, in the order the reply lists them.
             */
            private List<String> media_list;

            public String getMedia_type() {
                return media_type;
            }

            public List<String> getMedia_list() {
                return media_list;
            }
        }
    }
}
