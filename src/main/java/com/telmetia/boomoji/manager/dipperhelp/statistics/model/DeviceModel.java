/*
 * Collects device facts for the statistics upload and stores them as one ObjectBox entity.
 * initDeviceInfo fills every field except id and cookie from Build, system settings, the telephony
 * service and the saved advertising id. updateCookieInfo merges values from the preferences into
 * the cookie JSON text. StatisticsResult later reads the getters and parses the cookie back into
 * an object.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for the device the statistics are sent from.
 */
@Entity
public class DeviceModel {

    @Id
    private long id;
    private String deviceBrand;
    private String carrierName;
    private String clientModel;
    private String deviceUuid;
    private String deviceGAID;
    private String osVersion;
    private String osName;
    private String deviceModel;
    private String deviceType;
    private String userDeviceName;
    /**
     * Kept as JSON object text, which both updateCookieInfo and StatisticsResult parse.
     */
    private String cookie;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getClientModel() {
        return clientModel;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getDeviceGAID() {
        return deviceGAID;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getOsName() {
        return osName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getUserDeviceName() {
        return userDeviceName;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * Takes brand, model, system, carrier, the device's Android id and the advertising id.
     */
    public void initDeviceInfo(Context context) {
        deviceBrand = Build.BRAND;
        clientModel = Build.MODEL;
        deviceModel = Build.DEVICE;
        osName = "android";
        osVersion = Build.VERSION.RELEASE;
        // Splits on a smallest width of 600dp: a screen whose narrower side is 600dp or more
        // counts as a tablet. For example, 800dp gives "tablet" and 360dp gives "phone".
        deviceType = context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
        String name = Settings.Global.getString(context.getContentResolver(), "device_name");
        // Falls back to Build.MODEL when the global device_name setting is unset.
        userDeviceName = name != null ? name : Build.MODEL;
        deviceUuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceGAID = PreferenceManager.getInstance().getAdsId();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService can return null here. The carrier then stays null, and the cursor
        // leaves that property unwritten.
        carrierName = telephony != null ? telephony.getNetworkOperatorName() : null;
    }

    /**
     * Writes the cookie values kept in the preferences, "vdid" and "tags", into the cookie JSON,
     * keeping its other keys.
     */
    public void updateCookieInfo() {
        // Other keys are kept because the stored text is parsed and only vdid and tags are
        // overwritten. A null cookie starts from an empty object. Text that is not a JSON object
        // makes parseObject throw.
        JSONObject values = cookie == null ? new JSONObject() : JSON.parseObject(cookie);
        PreferenceManager preferences = PreferenceManager.getInstance();
        values.put("vdid", preferences.getCookievdid());
        values.put("tags", preferences.getCookietags());
        cookie = values.toJSONString();
    }
}
