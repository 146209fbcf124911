/*
 * Plain holder of one suggested friend with setters and getters only: type and count carry the
 * same names and types as SuggestionFriendBean.DataBean's fields, while booid and the remaining
 * fields match SchoolFriendInfo.DataBean's, so one instance can hold what both replies say about
 * the same user. Nothing is validated; each getter returns what its setter stored.
 */
package com.telmetia.boomoji.Friends.service.model;

/**
 * A suggested friend (a school or contacts match) as it is kept in the friends database: why he is
 * suggested (type, count) and his public details.
 */
public class FriendsSchoolBean {

    /**
     * Primitive, so 0 until setType is called; any int is kept as given, with no check of its
     * value.
     */
    private int type;
    private String booid;
    /**
     * Also 0 until set, and stored as given with no range check.
     */
    private int count;
    private String avatar;
    private String newSchoolName;
    private String newSchooleId;
    private String newSchoolGrandYear;
    private String username;
    private String nickname;
    /**
     * Both false until set; they are stored independently, so all four combinations can occur.
     */
    private boolean inMyContacts;
    private boolean beInContacts;

    public void setType(int type) {
        this.type = type;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNewSchoolName(String newSchoolName) {
        this.newSchoolName = newSchoolName;
    }

    public void setNewSchooleId(String newSchooleId) {
        this.newSchooleId = newSchooleId;
    }

    public void setNewSchoolGrandYear(String newSchoolGrandYear) {
        this.newSchoolGrandYear = newSchoolGrandYear;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setInMyContacts(boolean inMyContacts) {
        this.inMyContacts = inMyContacts;
    }

    public void setBeInContacts(boolean beInContacts) {
        this.beInContacts = beInContacts;
    }

    public int getType() {
        return type;
    }

    public String getBooid() {
        return booid;
    }

    public int getCount() {
        return count;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNewSchoolName() {
        return newSchoolName;
    }

    public String getNewSchooleId() {
        return newSchooleId;
    }

    public String getNewSchoolGrandYear() {
        return newSchoolGrandYear;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isInMyContacts() {
        return inMyContacts;
    }

    public boolean isBeInContacts() {
        return beInContacts;
    }
}
