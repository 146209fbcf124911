/*
 * Holds one recently used greeting as a stored object. It has the properties GreetingInfo_ lists,
 * except isShow, and adds a long timestamp. RecentInfoCursor reads every field through the getters
 * below when it puts the object, and sets id afterwards.
 */
package com.telmetia.boomoji.greeting.menu.recent;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for a recently used greeting; timestamp is the time of use.
 */
@Entity
public class RecentInfo {

    /**
     * This is the key field. A put writes back the id the store assigned, so 0 means the object
     * has not been stored yet.
     */
    @Id
    private long id;
    private String greetingId;
    private int sort;
    /**
     * RecentInfoCursor stores this as 1 or 0.
     */
    private boolean visible;
    private String voiceUrl;
    private String greetingType;
    private String uid;
    private String categoryId;
    private String icon;
    private int gender;
    private String showName;
    private String resName;
    private String url;
    private String lastVersion;
    /**
     * These three ints and the other ints are written together with the timestamp in the last two
     * collect calls of RecentInfoCursor.put.
     */
    private int resVersion;
    private int lockType;
    private int lockStatus;
    private int order;
    private String tip;
    private String extraInfo;
    private String localPath;
    private String localZipPath;
    private String localGifPath;
    private String localSequencePath;
    private String localVoicePath;
    private String firstSequencePath;
    private int status;
    private String gv;
    /**
     * RecentInfoCursor writes this in the same call as localVoicePath, firstSequencePath and gv.
     */
    private long timestamp;

    public long getId() {
        return id;
    }

    /**
     * RecentInfoCursor.put calls this with the id the store returned; the other fields have only
     * getters in this class.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getGreetingId() {
        return greetingId;
    }

    public int getSort() {
        return sort;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getGreetingType() {
        return greetingType;
    }

    public String getUid() {
        return uid;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getIcon() {
        return icon;
    }

    public int getGender() {
        return gender;
    }

    public String getShowName() {
        return showName;
    }

    public String getResName() {
        return resName;
    }

    public String getUrl() {
        return url;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public int getResVersion() {
        return resVersion;
    }

    public int getLockType() {
        return lockType;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public int getOrder() {
        return order;
    }

    public String getTip() {
        return tip;
    }

    public String getExtraInfo() {
        return extraInfo;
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

    public String getLocalVoicePath() {
        return localVoicePath;
    }

    public String getFirstSequencePath() {
        return firstSequencePath;
    }

    public int getStatus() {
        return status;
    }

    public String getGv() {
        return gv;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
