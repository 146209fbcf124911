/*
 * Holds one resource type that fastjson decodes from the server's list, with each snake_case key
 * bound to its field by a JSONField name. Callers read it through its getters. updateTypeModel
 * copies only the tab-facing fields into a new HomeDesignTypeModel and appends it to the caller's
 * list: uid, name, campaign id and name, category, both icons, order and extra info. Gender,
 * visibility, res id, u3d type and the resource list stay on this object.
 */
package com.telmetia.boomoji.home.homeunity.model.newmodel;

import com.alibaba.fastjson.annotation.JSONField;
import com.telmetia.boomoji.home.homeunity.model.HomeDesignTypeModel;

import java.util.List;

/**
 * One type (tab) of the home resource catalog with its resources, as the resource server sends it.
 */
public class HomeResResponseData {

    private String uid;
    private String name;
    private String gender;
    /**
     * When the key is missing, fastjson leaves this int at 0, and the other int fields behave the
     * same way.
     */
    private int visible;
    private int order;
    /**
     * The annotation's name is the key read from the JSON, and it differs from the Java field
     * name.
     */
    @JSONField(name = "res_id")
    private String resId;
    @JSONField(name = "u3d_type")
    private int u3dType;
    /**
     * The normal_icon and pressed_icon values are passed to the tab as its normal and pressed
     * image URLs.
     */
    @JSONField(name = "normal_icon")
    private String normalUrl;
    @JSONField(name = "pressed_icon")
    private String pressedUrl;
    @JSONField(name = "extra_info")
    private String extraInfo;
    @JSONField(name = "category_type")
    private int categoryType;
    @JSONField(name = "active_id")
    private String activeId;
    @JSONField(name = "active_name")
    private String activeName;
    /**
     * Null when the type has no "info" key.
     */
    @JSONField(name = "info")
    private List<HomeResInfoData> homeResInfoData;

    /**
     * Adds this type's tab (uid, name, campaign, icons, order) to the list of tabs being built.
     */
    public void updateTypeModel(List<HomeDesignTypeModel> allTypes) {
        // Each call builds a new model, so calling twice for one type puts two equal tabs in the
        // list, and nothing checks for an existing tab with the same uid.
        HomeDesignTypeModel model = new HomeDesignTypeModel();
        model.setTypeId(uid);
        model.setName(name);
        model.setActiveId(activeId);
        model.setActiveName(activeName);
        model.setCategoryType(categoryType);
        model.setNormalImgUrl(normalUrl);
        model.setPressImgUrl(pressedUrl);
        model.setOrder(order);
        model.setExtraInfo(extraInfo);
        // allTypes must be non-null and modifiable; a null list throws NullPointerException and an
        // unmodifiable one throws UnsupportedOperationException, both after the model is built.
        allTypes.add(model);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public int getU3dType() {
        return u3dType;
    }

    public void setU3dType(int u3dType) {
        this.u3dType = u3dType;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getPressedUrl() {
        return pressedUrl;
    }

    public void setPressedUrl(String pressedUrl) {
        this.pressedUrl = pressedUrl;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public List<HomeResInfoData> getHomeResInfoData() {
        return homeResInfoData;
    }

    public void setHomeResInfoData(List<HomeResInfoData> homeResInfoData) {
        this.homeResInfoData = homeResInfoData;
    }
}
