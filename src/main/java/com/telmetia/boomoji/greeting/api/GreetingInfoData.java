/*
 * A fastjson bean, filled through its no-argument constructor and setters. Keys are named after
 * the fields, except where @JSONField gives the snake_case key, and the nested info list is built
 * from GreetingData in the same way. Keys missing from the response leave String fields null and
 * int fields 0, so callers must handle a null name or info list.
 */
package com.telmetia.boomoji.greeting.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A greeting category of the resource server's greeting list, with its greetings in "info".
 * Category type "2" is the running campaign's (activity's) category.
 */
public class GreetingInfoData {

    private String uid;
    private String name;
    private String gender;
    /**
     * The annotation alone decides which key is read: renaming the field keeps the mapping, while
     * changing the annotation's name changes it.
     */
    @JSONField(name = "category_type")
    private String categoryType;
    /**
     * A plain int, so a missing order key reads as 0.
     */
    private int order;
    /**
     * Read for every category, so active_id and active_name stay null wherever the server sends
     * none.
     */
    @JSONField(name = "active_id")
    private String activeId;
    @JSONField(name = "active_name")
    private String activeName;
    /**
     * Stays null, not empty, when the server leaves out info.
     */
    private List<GreetingData> info;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public List<GreetingData> getInfo() {
        return info;
    }

    public void setInfo(List<GreetingData> info) {
        this.info = info;
    }

    /**
     * A greeting of the category: its resource (res_name, res_version) and how it is shown and
     * unlocked.
     */
    public static class GreetingData {

        /**
         * The greeting's own uid, separate from the uid of its category.
         */
        private String uid;
        @JSONField(name = "show_name")
        private String showName;
        @JSONField(name = "res_name")
        private String resName;
        /**
         * Kept as the server's text, not parsed as a number.
         */
        @JSONField(name = "res_version")
        private String resVersion;
        private String gender;
        /**
         * visible, order, lock_type and lock_status are ints and default to 0 when the key is
         * absent.
         */
        private int visible;
        private int order;
        @JSONField(name = "lock_type")
        private int lockType;
        @JSONField(name = "lock_status")
        private int lockStatus;
        private String tips;
        /**
         * Kept as a string, so any comparison with the app's version is left to the code that
         * reads it.
         */
        @JSONField(name = "last_app_version")
        private String lastAppVersion;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public String getResVersion() {
            return resVersion;
        }

        public void setResVersion(String resVersion) {
            this.resVersion = resVersion;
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

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getLastAppVersion() {
            return lastAppVersion;
        }

        public void setLastAppVersion(String lastAppVersion) {
            this.lastAppVersion = lastAppVersion;
        }
    }
}
