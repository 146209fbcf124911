/*
 * Stored ObjectBox entity that mixes values from the server with local state. copy draws the line
 * between them: it hands the key, the local paths, temp1 to temp5 and status from a stored row to
 * a fresh server copy. Every other field comes from the fresh copy as it is.
 * PhotoBoothItemModelCursor writes these fields, and PhotoBoothItemModel_ maps each one to a
 * property id.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for a photo-booth item. The long key is photoboothId; "id" is the server's own
 * string id.
 */
@Entity
public class PhotoBoothItemModel {

    /**
     * Starts at 0, which makes a put insert a new row; the cursor writes the assigned key back
     * through setPhotoboothId.
     */
    @Id
    private long photoboothId;
    /**
     * A plain string column with no key role; rows are found by photoboothId.
     */
    private String id;
    private String downloadUrl;
    private String showName;
    private String resId;
    private int resVersion;
    private int sex;
    private String resName;
    private long size;
    private String lastSupAppVersion;
    private String extraInfo;
    private long order;
    /**
     * Stored as an int and written among the numeric values of the cursor's last call, so it is
     * never null, only 0 when unset.
     */
    private int lock_type;
    private String iconUrl;
    private String type;
    private String localPath;
    private String localZipPath;
    /**
     * localGifPath, localSequencePath and temp1 to temp5 have getters but no setters; within this
     * class only copy assigns them.
     */
    private String localGifPath;
    private String localSequencePath;
    private String firstSequencePath;
    private String temp1;
    private String temp2;
    private String temp3;
    private String temp4;
    private String temp5;
    private int status;

    public long getPhotoboothId() {
        return photoboothId;
    }

    public void setPhotoboothId(long photoboothId) {
        this.photoboothId = photoboothId;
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

    public int getSex() {
        return sex;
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

    public String getIconUrl() {
        return iconUrl;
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

    /**
     * Hands this stored object's key and local state (download paths, temp values and status) to
     * model, the fresh copy from the server that replaces it, so that putting model keeps the same
     * row and the downloaded files.
     */
    public void copy(PhotoBoothItemModel model) {
        // Example: a stored row with photoboothId 7 and firstSequencePath set, copied onto a fresh
        // server object whose key is 0, gives that object key 7. Putting it then overwrites row 7
        // instead of inserting a second row, and the rendered picture path is kept.
        model.photoboothId = photoboothId;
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
        // Status stays with the stored row as well, so a refresh from the server does not reset
        // it.
        model.status = status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResVersion(int resVersion) {
        this.resVersion = resVersion;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setLastSupAppVersion(String lastSupAppVersion) {
        this.lastSupAppVersion = lastSupAppVersion;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setLock_type(int lock_type) {
        this.lock_type = lock_type;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLocalZipPath(String localZipPath) {
        this.localZipPath = localZipPath;
    }

    public void setFirstSequencePath(String firstSequencePath) {
        this.firstSequencePath = firstSequencePath;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
