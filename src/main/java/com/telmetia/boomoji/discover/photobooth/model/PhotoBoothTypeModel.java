package com.telmetia.boomoji.discover.photobooth.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for a photo-booth category tab and its two icon urls.
 */
@Entity
public class PhotoBoothTypeModel {

    @Id
    private long id;
    private String typeId;
    private String type;
    private String normalImgUrl;
    private String pressImgUrl;
    private long order;
    private String extraInfo;
    private int sex;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getType() {
        return type;
    }

    public String getNormalImgUrl() {
        return normalImgUrl;
    }

    public String getPressImgUrl() {
        return pressImgUrl;
    }

    public long getOrder() {
        return order;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Hands this stored object's key to model, the fresh copy from the server that replaces it, so
     * that putting model keeps the same row.
     */
    public void copy(PhotoBoothTypeModel model) {
        model.id = id;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNormalImgUrl(String normalImgUrl) {
        this.normalImgUrl = normalImgUrl;
    }

    public void setPressImgUrl(String pressImgUrl) {
        this.pressImgUrl = pressImgUrl;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
