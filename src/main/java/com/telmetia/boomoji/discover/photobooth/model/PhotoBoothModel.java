/*
 * Holds one photo-booth item as an ObjectBox entity. Every field is private and has a plain getter
 * and setter, and PhotoBoothModelCursor.put reads each stored value through its getter. The long
 * key decides which row a put writes, and the cursor writes the assigned key back. copy splits the
 * fields into two groups: the values sent by the server stay on the target object, while the key,
 * local paths, temp values and status come from the stored object.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for a photo-booth template. The long key is photoboothmodelId; "id" is the
 * server's own string id.
 */
@Entity
public class PhotoBoothModel {

    /**
     * The key is 0 until the first put. PhotoBoothModelCursor.put then writes the assigned key
     * back through setPhotoboothmodelId.
     */
    @Id
    private long photoboothmodelId;
    /**
     * This is an ordinary string property, with no unique or index annotation here. Two rows can
     * carry the same value, and finding a row by it does not go through the key.
     */
    private String id;
    private long order;
    private String extraInfo;
    /**
     * The underscore is kept in the getter, the setter and the property name "lock_type" in
     * PhotoBoothModel_.
     */
    private int lock_type;
    private String showName;
    /**
     * This is kept as a string, so nothing here compares it as a number.
     */
    private String lastSupAppVersion;
    private String iconUrl;
    private long category;
    private String configFile;
    private String resId;
    private int resVersion;
    private int sex;
    private String downloadUrl;
    private String resName;
    private long size;
    private String type;
    /**
     * The fields from here through status are left alone by the server's copy, and copy carries
     * them over from the stored object.
     */
    private String localPath;
    private String localZipPath;
    private String localGifPath;
    private String localSequencePath;
    private String firstSequencePath;
    /**
     * temp1 to temp5 are plain strings. Nothing in this class reads them beyond the accessors and
     * copy.
     */
    private String temp1;
    private String temp2;
    private String temp3;
    private String temp4;
    private String temp5;
    private int status;

    public long getPhotoboothmodelId() {
        return photoboothmodelId;
    }

    /**
     * The cursor calls this with the assigned key after each put. Setting a nonzero value by hand
     * makes the next put target that row instead of a new one.
     */
    public void setPhotoboothmodelId(long photoboothmodelId) {
        this.photoboothmodelId = photoboothmodelId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getLock_type() {
        return lock_type;
    }

    public void setLock_type(int lock_type) {
        this.lock_type = lock_type;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getLastSupAppVersion() {
        return lastSupAppVersion;
    }

    public void setLastSupAppVersion(String lastSupAppVersion) {
        this.lastSupAppVersion = lastSupAppVersion;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getCategory() {
        return category;
    }

    public void setCategory(long category) {
        this.category = category;
    }

    public String getConfigFile() {
        return configFile;
    }

    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public int getResVersion() {
        return resVersion;
    }

    public void setResVersion(int resVersion) {
        this.resVersion = resVersion;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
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

    public void setSize(long size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getLocalGifPath() {
        return localGifPath;
    }

    public void setLocalGifPath(String localGifPath) {
        this.localGifPath = localGifPath;
    }

    public String getLocalSequencePath() {
        return localSequencePath;
    }

    public void setLocalSequencePath(String localSequencePath) {
        this.localSequencePath = localSequencePath;
    }

    public String getFirstSequencePath() {
        return firstSequencePath;
    }

    public void setFirstSequencePath(String firstSequencePath) {
        this.firstSequencePath = firstSequencePath;
    }

    public String getTemp1() {
        return temp1;
    }

    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    public String getTemp2() {
        return temp2;
    }

    public void setTemp2(String temp2) {
        this.temp2 = temp2;
    }

    public String getTemp3() {
        return temp3;
    }

    public void setTemp3(String temp3) {
        this.temp3 = temp3;
    }

    public String getTemp4() {
        return temp4;
    }

    public void setTemp4(String temp4) {
        this.temp4 = temp4;
    }

    public String getTemp5() {
        return temp5;
    }

    public void setTemp5(String temp5) {
        this.temp5 = temp5;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Hands this stored object's key and local state (download paths, temp values and status) to
     * model, the fresh copy from the server that replaces it, so that putting model keeps the same
     * row and the downloaded files.
     */
    public void copy(PhotoBoothModel model) {
        // The key goes first so that putting model writes over this stored row. If model's key
        // were left at 0, the put would add a second row instead.
        model.photoboothmodelId = photoboothmodelId;
        // Fields not listed here keep model's own values. For example, if the stored object has
        // resVersion 3 and a localPath, and model arrives with resVersion 4 and a null localPath,
        // then after copy model has resVersion 4 and the old localPath. The path can therefore
        // point at files from the earlier version.
        model.localPath = localPath;
        model.localZipPath = localZipPath;
        model.localGifPath = localGifPath;
        model.localSequencePath = localSequencePath;
        model.firstSequencePath = firstSequencePath;
        model.temp1 = temp1;
        model.temp2 = temp2;
        model.temp3 = temp3;
        model.temp4 = temp4;
        model.temp5 = temp5;
        // status is the only int carried over. order, lock_type, resVersion and sex stay as model
        // has them.
        model.status = status;
    }
}
