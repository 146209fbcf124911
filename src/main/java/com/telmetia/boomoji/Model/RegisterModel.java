package com.telmetia.boomoji.Model;

/**
 * Decrypted data of a successful log-in or sign-up reply: the session token and the account it
 * belongs to.
 */
public class RegisterModel {
    private String token;
    private String account;
    private String username;

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public String getUsername() {
        return username;
    }
}
