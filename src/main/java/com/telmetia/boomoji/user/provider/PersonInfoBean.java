package com.telmetia.boomoji.user.provider;

/**
 * One sign-in record of this device (see UserSaveLoginState): the account, its BooMoji id and
 * token, whether it is still signed in (1) or not (0), and the paths of its BooMoji and chat GIFs.
 */
public class PersonInfoBean {

    private String username;
    private String booid;
    private String token;
    private int loginState;
    private String boomojiGifPath;
    private String booChatPath;

    public PersonInfoBean(String username, String booid, String token, int loginState) {
        this.username = username;
        this.booid = booid;
        this.token = token;
        this.loginState = loginState;
    }

    public String getUsername() {
        return username;
    }

    public int isLoginState() {
        return loginState;
    }

    public void setBoomojiGifPath(String boomojiGifPath) {
        this.boomojiGifPath = boomojiGifPath;
    }

    public void setBooChatPath(String booChatPath) {
        this.booChatPath = booChatPath;
    }
}
