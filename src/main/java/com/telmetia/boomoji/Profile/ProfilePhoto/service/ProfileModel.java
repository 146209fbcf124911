/*
 * Defines the stored form of one profile photo frame: the server fields parsed from the resource
 * list, plus local path, status and selection fields. ObjectBox writes every field through
 * ProfileModelCursor, which follows the property table in ProfileModel_. The key is profileId,
 * which stays 0 until the first put assigns it.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto.service;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for a profile photo frame. The long key is profileId; "id" is the server's own
 * string id.
 */
@Entity
public class ProfileModel {

    /**
     * A value of 0 means the object is not stored yet. Because each fetch clears the box, these
     * keys change on every refresh and should not be kept as references.
     */
    @Id
    private long profileId;
    /**
     * The server's id is kept as a plain string column. It is not the key, and nothing here makes
     * it unique.
     */
    private String id;
    private String downloadUrl;
    private String showName;
    private int sex;
    private int resVersion;
    private String resName;
    private long size;
    private String lastSupAppVersion;
    private String extraInfo;
    private long order;
    /**
     * Both the property and its getter keep the underscored name, which is also the column name
     * "lock_type" in ProfileModel_.
     */
    private int lock_type;
    private String type;
    /**
     * Each of these path strings is optional: a null one is skipped on put instead of being
     * stored.
     */
    private String localPath;
    private String localZipPath;
    private String localGifPath;
    private String localSequencePath;
    private String firstSequencePath;
    /**
     * Primitive fields are always written, so they default to 0 or false rather than being absent
     * the way a null string is.
     */
    private int status;
    /**
     * Stored as 1 or 0 by the cursor.
     */
    private boolean select;

    public long getProfileId() {
        return profileId;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getShowName() {
        return showName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getResVersion() {
        return resVersion;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public long getSize() {
        return size;
    }

    public String getLastSupAppVersion() {
        return lastSupAppVersion;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public long getOrder() {
        return order;
    }

    public int getLock_type() {
        return lock_type;
    }

    public String getType() {
        return type;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getLocalZipPath() {
        return localZipPath;
    }

    public String getLocalGifPath() {
        return localGifPath;
    }

    public String getLocalSequencePath() {
        return localSequencePath;
    }

    public String getFirstSequencePath() {
        return firstSequencePath;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelect() {
        return select;
    }
}
