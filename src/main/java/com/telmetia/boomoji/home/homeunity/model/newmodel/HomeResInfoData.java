/*
 * Holds one resource record parsed by fastjson, with a nested PayInfo for its price. Fields with
 * @JSONField are bound to the snake_case key named in the annotation. The rest are matched by
 * field name, so renaming one of those changes the JSON key it reads. Unlike the stored
 * HomeResInfoLocalData, price and discount sit inside PayInfo here rather than on the record
 * itself.
 */
package com.telmetia.boomoji.home.homeunity.model.newmodel;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One home resource (a wall, a floor or a sticker) of a type in the home resource catalog, as the
 * resource server sends it.
 */
public class HomeResInfoData {

    /**
     * uid, gender, visible, order and size carry no annotation, so their JSON keys are these exact
     * names.
     */
    private String uid;
    private String gender;
    /**
     * Primitive fields keep 0 when their key is absent, so a 0 here cannot be told apart from a
     * missing value.
     */
    private int visible;
    private int order;
    private int size;
    /**
     * The annotation's name is the JSON key; the Java field name plays no part in binding this
     * field.
     */
    @JSONField(name = "res_id")
    private String resId;
    @JSONField(name = "res_name")
    private String resName;
    @JSONField(name = "show_name")
    private String showName;
    @JSONField(name = "res_version")
    private String resVersion;
    @JSONField(name = "res_format")
    private String resFormat;
    @JSONField(name = "icon_url")
    private String iconUrl;
    @JSONField(name = "is_default")
    private int isDefault;
    @JSONField(name = "lock_type")
    private int lockType;
    @JSONField(name = "lock_status")
    private int lockStatus;
    /**
     * The key last_sup_app_version binds here, while the matching stored field in
     * HomeResInfoLocalData is named lastAppVersion.
     */
    @JSONField(name = "last_sup_app_version")
    private String lastSupAppVersion;
    @JSONField(name = "extra_info")
    private String extraInfo;
    /**
     * A nested JSON object; when the key is missing the field stays null, so getPayInfo() can
     * return null.
     */
    @JSONField(name = "pay_info")
    private PayInfo payInfo;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getResVersion() {
        return resVersion;
    }

    public void setResVersion(String resVersion) {
        this.resVersion = resVersion;
    }

    public String getResFormat() {
        return resFormat;
    }

    public void setResFormat(String resFormat) {
        this.resFormat = resFormat;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getLastSupAppVersion() {
        return lastSupAppVersion;
    }

    public void setLastSupAppVersion(String lastSupAppVersion) {
        this.lastSupAppVersion = lastSupAppVersion;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * What the resource costs in BooCoins (0: free), and the discount shown with it.
     */
    public static class PayInfo {

        /**
         * A long, so a price beyond the int range still fits.
         */
        private long price;
        /**
         * Stored as parsed; nothing here checks its range.
         */
        private float discount;

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public float getDiscount() {
            return discount;
        }

        public void setDiscount(float discount) {
            this.discount = discount;
        }
    }
}
