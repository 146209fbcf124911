/*
 * Local, serializable copy of a promoted app. It has the same keys as CrossAppInfo.DataBean plus a
 * display counter, with setters so that it can be built and changed before it is stored. Its
 * feature list holds FeatureDownBean records, which pair each remote address with a file name and
 * local path. Every nested type implements Serializable as well. Because no serialVersionUID is
 * declared, adding or removing fields changes the default one, and Java serialization then rejects
 * objects written before the change.
 */
package com.telmetia.ads.info;

import java.io.Serializable;
import java.util.List;

/**
 * 本地保存的推广应用信息，以JSON存入SharedPreferences（CrossRequestUtils.CROSS_APP_MESSAGE）
 */
public class LocalAdsAppBean implements Serializable {

    /**
     * Field names double as the JSON keys of the stored copy, so renaming one drops that value
     * from data already saved.
     */
    private String android_url;
    private String banner;
    private String desc;
    private String feature_icon;
    private String icon;
    private String ios_url;
    /**
     * 展示次数
     */
    private int mcount;
    private String package_name;
    private String title;
    private String name;
    private String scheme;
    /**
     * Null when the app has no media. Code reading the list must check this and media_list.
     */
    private FeatureListBean feature_list;

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFeature_icon() {
        return feature_icon;
    }

    public void setFeature_icon(String feature_icon) {
        this.feature_icon = feature_icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIos_url() {
        return ios_url;
    }

    public void setIos_url(String ios_url) {
        this.ios_url = ios_url;
    }

    public int getMcount() {
        return mcount;
    }

    /**
     * Stores any value as given; nothing here keeps the count from going negative or resets it.
     */
    public void setMcount(int mcount) {
        this.mcount = mcount;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public FeatureListBean getFeature_list() {
        return feature_list;
    }

    public void setFeature_list(FeatureListBean feature_list) {
        this.feature_list = feature_list;
    }

    /**
     * 推广素材：类型（png、gif、video）和素材文件列表
     */
    public static class FeatureListBean implements Serializable {

        /**
         * Same values as the reply's media_type, copied over unchanged.
         */
        private String media_type;
        /**
         * One entry for each media file. For Java serialization the List itself must be a
         * serializable implementation such as ArrayList.
         */
        private List<FeatureDownBean> media_list;

        public String getMedia_type() {
            return media_type;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public List<FeatureDownBean> getMedia_list() {
            return media_list;
        }

        public void setMedia_list(List<FeatureDownBean> media_list) {
            this.media_list = media_list;
        }
    }

    /**
     * 单个素材文件：文件名、本地路径、下载地址
     */
    public static class FeatureDownBean implements Serializable {

        private String file_name;
        /**
         * Local path of the downloaded copy. It stays empty or null until the file has been
         * fetched.
         */
        private String file_path;
        /**
         * The address the file is fetched from, copied from the reply's plain media_list string.
         */
        private String remote_url;

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getFile_path() {
            return file_path;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public String getRemote_url() {
            return remote_url;
        }

        public void setRemote_url(String remote_url) {
            this.remote_url = remote_url;
        }
    }
}
