/*
 * Persists one store sticker through ObjectBox, keeping the fields parsed from the server's
 * sticker list beside the local state that the GIF task writes: archive and unpacked-folder paths,
 * the GIF path and a status. StickerModelCursor reads the getters to store a row and hands the
 * assigned key back through setId. Before a newer copy replaces a stored one, copy moves the key
 * and local state across, so that a put overwrites the old row rather than adding a second one.
 */
package com.telmetia.boomoji.discover.sticker.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * Stored entity for a sticker and the local paths of its downloaded files.
 */
@Entity
public class StickerModel implements Serializable {

    /**
     * Zero means not yet stored; the first put assigns a key and writes it back here, and later
     * puts with that key overwrite the same row.
     */
    @Id
    private long id;
    private String stickerId;
    private String resId;
    private String downloadUrl;
    private String showName;
    private int sex;
    private int resVersion;
    private String resName;
    private long size;
    private String lastSupAppVersion;
    private String extraInfo;
    private int lock_type;
    private long order;
    private String type;
    /**
     * BoomojiStickerTask sets this to the downloaded archive file in the bundle's download folder.
     */
    private String localPath;
    /**
     * Despite its name, this holds the folder the archive was unpacked into. The GIF task checks
     * that the folder exists before it downloads again, and hands the folder to Unity as the
     * bundle path.
     */
    private String localZipPath;
    /**
     * If a GIF file exists at this path, the GIF task skips the sticker.
     */
    private String localGifPath;
    private String localSequencePath;
    private String firstSequencePath;
    /**
     * The GIF task sets 1 once the bundle is unpacked and 2 once the GIF is stored.
     */
    private int status;
    private long showOrder;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getResId() {
        return resId;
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

    public void setShowName(String showName) {
        this.showName = showName;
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

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getLock_type() {
        return lock_type;
    }

    public long getOrder() {
        return order;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public long getShowOrder() {
        return showOrder;
    }

    /**
     * Hands this stored object's key and local state (download paths, temp values and status) to
     * model, the fresh copy from the server that replaces it, so that putting model keeps the same
     * row and the downloaded files.
     */
    public void copy(StickerModel model) {
        // Copying the key lets the put of model land on the stored row; an id of 0 there would
        // make the store add a new row instead.
        model.id = id;
        model.localPath = localPath;
        model.localZipPath = localZipPath;
        model.localGifPath = localGifPath;
        model.localSequencePath = localSequencePath;
        model.firstSequencePath = firstSequencePath;
        // Order, showOrder and the server fields are not carried, so model keeps its own values
        // for them.
        model.status = status;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResVersion(int resVersion) {
        this.resVersion = resVersion;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setLastSupAppVersion(String lastSupAppVersion) {
        this.lastSupAppVersion = lastSupAppVersion;
    }

    public void setLock_type(int lock_type) {
        this.lock_type = lock_type;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLocalZipPath(String localZipPath) {
        this.localZipPath = localZipPath;
    }

    public void setLocalGifPath(String localGifPath) {
        this.localGifPath = localGifPath;
    }

    public void setShowOrder(long showOrder) {
        this.showOrder = showOrder;
    }
}
