/*
 * Plain fields with one getter and one setter each. ThreaterInfoLocalDataCursor.put reads every
 * getter to write a row and then sets id. Because the class implements Serializable and no field
 * is transient, Java serialization of an instance carries every field, including the store key.
 */
package com.telmetia.boomoji.discover.vrfilm.model.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * Stored entity for a VR-theater film. temp1 holds the path of the downloaded icon.
 */
@Entity
public class ThreaterInfoLocalData implements Serializable {

    /**
     * Store key: 0 until the first put, then the id the cursor writes back. Since it is serialized
     * too, a deserialized copy that is put again updates that same row.
     */
    @Id
    private long id;
    /**
     * The int fields default to 0 and are written on every put, while the String fields are
     * skipped when null.
     */
    private int isDefault;
    /**
     * size is an int here, holding at most 2147483647, while VrFilmModel_ declares its size as
     * long.
     */
    private int size;
    private int visible;
    private String gender;
    private String resId;
    private String resName;
    private String iconUrl;
    private String lastAppVersion;
    private String extraInfo;
    private String uid;
    private int order;
    /**
     * resVersion is a String here, while VrFilmModel_ declares its resVersion as int.
     */
    private String resVersion;
    private String showName;
    private int lockType;
    private int lockStatus;
    private String threaterInfoTypeUid;
    /**
     * userCount and status are the two values sent in the cursor's closing call.
     */
    private int userCount;
    private String temp1;
    private String localPath;
    private String localZipPath;
    private int status;

    public long getId() {
        return id;
    }

    /**
     * Called by the cursor after each put with the assigned id.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getSize() {
        return size;
    }

    public int getVisible() {
        return visible;
    }

    public String getGender() {
        return gender;
    }

    public String getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLastAppVersion() {
        return lastAppVersion;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getUid() {
        return uid;
    }

    public int getOrder() {
        return order;
    }

    public String getResVersion() {
        return resVersion;
    }

    public String getShowName() {
        return showName;
    }

    public int getLockType() {
        return lockType;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public String getThreaterInfoTypeUid() {
        return threaterInfoTypeUid;
    }

    public int getUserCount() {
        return userCount;
    }

    public String getTemp1() {
        return temp1;
    }

    /**
     * temp1, localPath and localZipPath are the only String fields written in the cursor's third
     * and fourth calls; each is skipped while null.
     */
    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalZipPath() {
        return localZipPath;
    }

    public void setLocalZipPath(String localZipPath) {
        this.localZipPath = localZipPath;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stored as a plain int and written on every put, including the default 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLastAppVersion(String lastAppVersion) {
        this.lastAppVersion = lastAppVersion;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setResVersion(String resVersion) {
        this.resVersion = resVersion;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setThreaterInfoTypeUid(String threaterInfoTypeUid) {
        this.threaterInfoTypeUid = threaterInfoTypeUid;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
