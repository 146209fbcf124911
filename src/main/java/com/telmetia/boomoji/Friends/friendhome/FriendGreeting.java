/*
 * ObjectBox entity for one greeting from a friend, with the greeting's fields and three local file
 * paths. Its only setter is for id, which FriendGreetingCursor.put writes back once the store has
 * assigned it.
 */
package com.telmetia.boomoji.Friends.friendhome;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for a greeting a friend sent, and the local paths of its downloaded files.
 */
@Entity
public class FriendGreeting {

    /**
     * 0 means the object has not been stored yet. put then assigns a new id, while a non-zero id
     * stores the object under that existing id.
     */
    @Id
    private long id;
    /**
     * booid ties the greeting to the friend who sent it.
     */
    private String booid;
    private String greetingId;
    private String res_name;
    private String voice;
    private int sort;
    private String show_name;
    private boolean visible;
    /**
     * localPath, localZipPath and localVoicePath are null until their files exist locally. put
     * skips null strings.
     */
    private String localPath;
    private String localZipPath;
    private String localVoicePath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBooid() {
        return booid;
    }

    public String getGreetingId() {
        return greetingId;
    }

    public String getRes_name() {
        return res_name;
    }

    public String getVoice() {
        return voice;
    }

    public int getSort() {
        return sort;
    }

    public String getShow_name() {
        return show_name;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getLocalZipPath() {
        return localZipPath;
    }

    public String getLocalVoicePath() {
        return localVoicePath;
    }
}
