/*
 * Holds the user side of a statistics record: locale settings from the device, user id, gender and
 * login state from the preferences, a location, and school fields, with an id the store assigns.
 * initUserInfo fills the locale and preference fields, and the location comes in through the two
 * setters.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Stored entity for the user the statistics are sent for.
 */
@Entity
public class UserModel {

    /**
     * 0 until the first put; UserModelCursor.put then writes the assigned id back through setId.
     */
    @Id
    private long id;
    private String locale;
    private String timeZone;
    private String country;
    private String language;
    private String gender;
    /**
     * Stays 0.0 unless set, and is stored even then, since a double cannot be null.
     */
    private double longitude;
    private double latitude;
    private String userId;
    /**
     * 1 when the preferences report a login at the time of initUserInfo, otherwise 0.
     */
    private int loginStatus;
    private String school;
    private String schoolId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocale() {
        return locale;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getGender() {
        return gender;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getUserId() {
        return userId;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getSchool() {
        return school;
    }

    public String getSchoolId() {
        return schoolId;
    }

    /**
     * Takes locale, language, country and time zone from the device, and user id, gender and
     * login state (1 logged in, 0 not) from the preferences. The location is set by the caller.
     */
    public void initUserInfo() {
        // For a default locale such as Locale.US, locale becomes "en_US", language "en" and
        // country "US". The time zone is stored by its id.
        Locale current = Locale.getDefault();
        locale = current.toString();
        language = current.getLanguage();
        country = current.getCountry();
        timeZone = TimeZone.getDefault().getID();
        PreferenceManager preferences = PreferenceManager.getInstance();
        userId = preferences.getRegisterBooId();
        gender = preferences.getRegisterSEX();
        loginStatus = preferences.getLoginState() ? 1 : 0;
    }
}
