/*
 * Holds one stored home-design type record: a long key, string ids and names, two long values and
 * two image urls, each behind a plain getter and setter. HomeDesignTypeModelCursor reads these
 * getters to write the object and sets the key after a put. copy moves the key onto a newer object
 * before that object is put.
 */
package com.telmetia.boomoji.home.homeunity.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for a home-design type tab and its two icon urls.
 */
@Entity
public class HomeDesignTypeModel {

    /**
     * Store key; it is 0 on a new object, and the cursor's put replaces it through setId with the
     * key the store assigned.
     */
    @Id
    private long id;
    private String typeId;
    private String name;
    /**
     * Written under property id 10 even though it is the fourth field; HomeDesignTypeModel_ holds
     * that mapping.
     */
    private String activeId;
    private long categoryType;
    private String activeName;
    private String normalImgUrl;
    private String pressImgUrl;
    /**
     * A long with no null state, like categoryType, so the cursor writes both on every put, and 0
     * is stored when neither was set.
     */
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

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public long getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(long categoryType) {
        this.categoryType = categoryType;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getNormalImgUrl() {
        return normalImgUrl;
    }

    public void setNormalImgUrl(String normalImgUrl) {
        this.normalImgUrl = normalImgUrl;
    }

    public String getPressImgUrl() {
        return pressImgUrl;
    }

    public void setPressImgUrl(String pressImgUrl) {
        this.pressImgUrl = pressImgUrl;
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

    /**
     * Hands this stored object's key to model, the fresh copy from the server that replaces it, so
     * that putting model keeps the same row.
     */
    public void copy(HomeDesignTypeModel model) {
        model.id = id;
    }
}
