/*
 * Holds one game entry in two roles: it carries fastjson key mappings for the server's JSON, and
 * it is the ObjectBox entity stored on the device. @JSONField maps snake_case keys onto camelCase
 * fields, while fields without the annotation match keys spelled like their own names, underscores
 * included. TabGameModelCursor writes the fields through these getters, and TabGameModel_ declares
 * a Property for each one. Adding or renaming a field therefore has to be reflected in both of
 * those classes.
 */
package com.telmetia.boomoji.discover.game.model;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * 游戏列表
 * */
@Entity
public class TabGameModel implements Serializable {
    /**
     * ObjectBox key. A value of 0 marks an object that was never stored, and
     * TabGameModelCursor.put writes the assigned key back through setId.
     */
    @Id
    private long id;

    /**
     * GameListActivity.initGameId compares this field with its intent extra to pick a stored
     * entry.
     */
    @JSONField(name = "game_id")
    private String gameId;

    @JSONField(name = "game_name")
    private String gameName;

    /**
     * Kept as text. GameListActivity treats "1" as a challenge game and any other value, including
     * null, as a Unity game.
     */
    @JSONField(name = "game_type")
    private String gameType;

    private String icon;

    /**
     * The activity launches Unity games with android_bd_zip, not with this field.
     */
    @JSONField(name = "bd_zip")
    private String bdZip;

    @JSONField(name = "h5_zip")
    private String h5Zip;

    @JSONField(name = "res_version")
    private int resVersion;

    @JSONField(name = "last_sup_app_version")
    private String lastSupAppVersion;

    /**
     * Passed as the "gameicon" extra when a challenge game opens.
     */
    @JSONField(name = "circle_icon")
    private String circleIcon;

    /**
     * A primitive, so a key missing from the JSON or an unstored value reads as 0 rather than
     * null.
     */
    private int status;

    private int order;

    private String bd_md5;
    private String h5_md5;
    private String is_landscape;

    private String uid;
    public String getBd_md5() {
        return bd_md5;
    }

    public void setBd_md5(String bd_md5) {
        this.bd_md5 = bd_md5;
    }

    public String getH5_md5() {
        return h5_md5;
    }

    public void setH5_md5(String h5_md5) {
        this.h5_md5 = h5_md5;
    }

    public String getIs_landscape() {
        return is_landscape;
    }

    public void setIs_landscape(String is_landscape) {
        this.is_landscape = is_landscape;
    }

    /**
     * Read by TabGameModel_'s id getter and by the cursor's put, which passes it as the current
     * key.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBdZip() {
        return bdZip;
    }

    public void setBdZip(String bdZip) {
        this.bdZip = bdZip;
    }

    public String getH5Zip() {
        return h5Zip;
    }

    public void setH5Zip(String h5Zip) {
        this.h5Zip = h5Zip;
    }

    public int getResVersion() {
        return resVersion;
    }

    public void setResVersion(int resVersion) {
        this.resVersion = resVersion;
    }

    public String getLastSupAppVersion() {
        return lastSupAppVersion;
    }

    public void setLastSupAppVersion(String lastSupAppVersion) {
        this.lastSupAppVersion = lastSupAppVersion;
    }

    public String getCircleIcon() {
        return circleIcon;
    }

    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Android-specific build data, all held as strings, including the size and the resource
     * version. android_bd_zip is the value the activity passes as the "unitybuild" extra.
     */
    private String android_bd_size;
    private String android_bd_md5;
    private String android_res_version;
    private String android_last_app_version;
    private String android_bd_zip;

    public String getAndroid_bd_size() {
        return android_bd_size;
    }

    public void setAndroid_bd_size(String android_bd_size) {
        this.android_bd_size = android_bd_size;
    }

    public String getAndroid_bd_md5() {
        return android_bd_md5;
    }

    public void setAndroid_bd_md5(String android_bd_md5) {
        this.android_bd_md5 = android_bd_md5;
    }

    public String getAndroid_res_version() {
        return android_res_version;
    }

    public void setAndroid_res_version(String android_res_version) {
        this.android_res_version = android_res_version;
    }

    public String getAndroid_last_app_version() {
        return android_last_app_version;
    }

    public void setAndroid_last_app_version(String android_last_app_version) {
        this.android_last_app_version = android_last_app_version;
    }

    public String getAndroid_bd_zip() {
        return android_bd_zip;
    }

    public void setAndroid_bd_zip(String android_bd_zip) {
        this.android_bd_zip = android_bd_zip;
    }
}
