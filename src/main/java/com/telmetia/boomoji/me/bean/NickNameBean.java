package com.telmetia.boomoji.me.bean;

/**
 * Body of the profile update: {"nickname"}.
 */
public class NickNameBean {

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
