package com.telmetia.boomoji.home.homeunity.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for a home-design type tab and its two icon urls.
 */
@Entity
public class HomeDesignTypeModel {

    @Id
    private long id;
    private String typeId;
    private String name;
    private String activeId;
    private long categoryType;
    private String activeName;
    private String normalImgUrl;
    private String pressImgUrl;
    private long order;
    private String extraInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }

    public String getActiveId() {
        return activeId;
    }

    public long getCategoryType() {
        return categoryType;
    }

    public String getActiveName() {
        return activeName;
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

    /**
     * Hands this stored object's key to model, the fresh copy from the server that replaces it, so
     * that putting model keeps the same row.
     */
    public void copy(HomeDesignTypeModel model) {
        model.id = id;
    }
}
