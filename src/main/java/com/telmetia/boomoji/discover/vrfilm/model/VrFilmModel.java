/*
 * ObjectBox entity for a VR film: server fields (download URL, names, version, size, lock,
 * visibility, gender, icon, user count, type), local paths and a status. Only vrfilmId has a
 * setter; every other field is read through getters alone. The long vrfilmId is the store's key,
 * separate from the server's string id.
 */
package com.telmetia.boomoji.discover.vrfilm.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for a VR film. The long key is vrfilmId; "id" is the server's own string id.
 */
@Entity
public class VrFilmModel {

    /**
     * ObjectBox key: 0 marks an object not yet stored, and put assigns the next id.
     */
    @Id
    private long vrfilmId;
    /**
     * Plain data to the store. Two rows may hold the same string id, because only vrfilmId is
     * unique.
     */
    private String id;
    private String downloadUrl;
    private String showName;
    private String resId;
    private int resVersion;
    private String resName;
    private long size;
    private String lastSupAppVersion;
    private String extraInfo;
    /**
     * Stored as a long value.
     */
    private long order;
    private int lock_type;
    private int lockStatus;
    private int visible;
    private int gender;
    private String iconUrl;
    private int userCount;
    private String type;
    private String localPath;
    private String localZipPath;
    private String temp1;
    private String temp2;
    private String temp3;
    private String temp4;
    private String temp5;
    private int status;

    public long getVrfilmId() {
        return vrfilmId;
    }

    /**
     * Setting 0 makes the next put store the object as a new row. Any other value makes put
     * overwrite the row with that id.
     */
    public void setVrfilmId(long vrfilmId) {
        this.vrfilmId = vrfilmId;
    }

    public String getId() {
        return id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getShowName() {
        return showName;
    }

    public String getResId() {
        return resId;
    }

    public int getResVersion() {
        return resVersion;
    }

    public String getResName() {
        return resName;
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

    public int getLockStatus() {
        return lockStatus;
    }

    public int getVisible() {
        return visible;
    }

    public int getGender() {
        return gender;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getUserCount() {
        return userCount;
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

    public String getTemp1() {
        return temp1;
    }

    public String getTemp2() {
        return temp2;
    }

    public String getTemp3() {
        return temp3;
    }

    public String getTemp4() {
        return temp4;
    }

    public String getTemp5() {
        return temp5;
    }

    public int getStatus() {
        return status;
    }
}
