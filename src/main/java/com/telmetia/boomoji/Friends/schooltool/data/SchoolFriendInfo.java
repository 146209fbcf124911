/*
 * Holds the school lookup reply as plain fields: a reply code and a list of DataBean, one per
 * user, each with ids, names, avatar, school details and two contact flags. Nothing here checks or
 * converts values; each getter returns exactly what its setter stored.
 */
package com.telmetia.boomoji.Friends.schooltool.data;

import java.util.List;

/**
 * Reply of the school (public details) lookup: {"code", "data": [{"booid", "avatar", ...}]}, each
 * user as the signed-in user sees him (inMyContacts, beInContacts).
 */
public class SchoolFriendInfo {

    private int code;
    /**
     * Null until setData is called, so iterating it without a null check throws when no list was
     * stored.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String booid;
        private String avatar;
        private String newSchoolName;
        /**
         * Kept as text, as is newSchoolGrandYear; neither is parsed to a number here.
         */
        private String newSchooleId;
        private String newSchoolGrandYear;
        /**
         * Username and nickname are separate fields; nothing here picks which one to show.
         */
        private String username;
        private String nickname;
        /**
         * Primitive, so both flags read false unless set, never null.
         */
        private boolean inMyContacts;
        private boolean beInContacts;

        public String getBooid() {
            return booid;
        }

        public void setBooid(String booid) {
            this.booid = booid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNewSchoolName() {
            return newSchoolName;
        }

        public void setNewSchoolName(String newSchoolName) {
            this.newSchoolName = newSchoolName;
        }

        public String getNewSchooleId() {
            return newSchooleId;
        }

        public void setNewSchooleId(String newSchooleId) {
            this.newSchooleId = newSchooleId;
        }

        public String getNewSchoolGrandYear() {
            return newSchoolGrandYear;
        }

        public void setNewSchoolGrandYear(String newSchoolGrandYear) {
            this.newSchoolGrandYear = newSchoolGrandYear;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public boolean isInMyContacts() {
            return inMyContacts;
        }

        public void setInMyContacts(boolean inMyContacts) {
            this.inMyContacts = inMyContacts;
        }

        public boolean isBeInContacts() {
            return beInContacts;
        }

        public void setBeInContacts(boolean beInContacts) {
            this.beInContacts = beInContacts;
        }
    }
}
