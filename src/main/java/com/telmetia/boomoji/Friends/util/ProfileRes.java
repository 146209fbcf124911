/*
 * Carries four string fields that have getters only; nothing in this class sets them, so each
 * stays null until filled from outside, and the friend limit is kept as text.
 */
package com.telmetia.boomoji.Friends.util;

/**
 * The decrypted /profile data.
 */
public class ProfileRes {

    private String phone;
    private String nickname;
    private String sex;
    private String max_friend_count;

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getMax_friend_count() {
        return max_friend_count;
    }
}
