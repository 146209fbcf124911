package com.telmetia.boomoji.subscription.info;

/**
 * Body of the FCM token upload: {"country", "fcm_token"}.
 */
public class FcmInfo {

    public String country;
    public String fcm_token;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFcm_token(String fcm_token) {
        this.fcm_token = fcm_token;
    }
}
