package com.telmetia.boomoji.user.usermodel;

/**
 * One phone contact of the device: its name, number and the letter it is sorted under.
 */
public class ContactInfo {

    private String name;
    private String phoneNumber;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
