/*
 * Turns a stored statistics record and its linked session, app, device and user records into one
 * ordered JSON object for upload. transform follows each to-one relation with getTarget and always
 * writes the session block. It adds each of the other three blocks only when its target exists,
 * and it parses the stored event and cookie text back into JSON. The object is held privately, and
 * toString serializes it.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.AppModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.DeviceModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.SessionModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.StatisticsModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.UserModel;

/**
 * The upload form of one StatisticsModel: "session_info", "app_info", "device_info",
 * "user_info" and "events", keys in snake case. "session_info" always holds "end_time", 0 while
 * the session runs; Statistics.filter drops it then.
 */
public class StatisticsResult {

    /**
     * Set once by transform and only read by toString.
     */
    private final JSONObject mJson;

    private StatisticsResult(JSONObject json) {
        mJson = json;
    }

    /**
     * Null for a missing model or one without a session, which has nothing to report.
     */
    public static StatisticsResult transform(StatisticsModel model) {
        if (model == null) {
            return null;
        }
        // A session is required: without one, transform returns null before any other relation is
        // loaded.
        SessionModel session = model.sessionModelToOne.getTarget();
        if (session == null) {
            return null;
        }
        // The true flag makes fastjson keep insertion order, so keys are serialized in the order
        // they are put here.
        JSONObject json = new JSONObject(true);
        JSONObject sessionInfo = new JSONObject(true);
        sessionInfo.put("session_id", session.getSessionId());
        sessionInfo.put("session_status", session.getSessionStatus());
        sessionInfo.put("start_time", session.getStartTime());
        sessionInfo.put("end_time", session.getEndTime());
        json.put("session_info", sessionInfo);

        AppModel app = model.appModelToOne.getTarget();
        // A missing app, device or user target leaves its key out entirely rather than writing
        // null, so the receiver must treat all three blocks as optional.
        if (app != null) {
            JSONObject appInfo = new JSONObject(true);
            appInfo.put("display_name", app.getDisplayName());
            appInfo.put("bundle_id", app.getBundleId());
            appInfo.put("version", app.getVersion());
            json.put("app_info", appInfo);
        }

        DeviceModel device = model.deviceModelToOne.getTarget();
        if (device != null) {
            JSONObject deviceInfo = new JSONObject(true);
            deviceInfo.put("device_brand", device.getDeviceBrand());
            deviceInfo.put("carrier_name", device.getCarrierName());
            deviceInfo.put("client_model", device.getClientModel());
            deviceInfo.put("device_uuid", device.getDeviceUuid());
            deviceInfo.put("device_gaid", device.getDeviceGAID());
            deviceInfo.put("os_version", device.getOsVersion());
            deviceInfo.put("os_name", device.getOsName());
            deviceInfo.put("device_model", device.getDeviceModel());
            deviceInfo.put("device_type", device.getDeviceType());
            deviceInfo.put("user_device_name", device.getUserDeviceName());
            // The cookie is stored as JSON text and sent as an object.
            deviceInfo.put("cookie", device.getCookie() == null ? new JSONObject() : JSON.parseObject(device.getCookie()));
            json.put("device_info", deviceInfo);
        }

        UserModel user = model.userModelToOne.getTarget();
        if (user != null) {
            JSONObject userInfo = new JSONObject(true);
            userInfo.put("user_id", user.getUserId());
            userInfo.put("login_status", user.getLoginStatus());
            userInfo.put("gender", user.getGender());
            userInfo.put("locale", user.getLocale());
            userInfo.put("language", user.getLanguage());
            userInfo.put("country", user.getCountry());
            userInfo.put("time_zone", user.getTimeZone());
            userInfo.put("latitude", user.getLatitude());
            userInfo.put("longitude", user.getLongitude());
            userInfo.put("school", user.getSchool());
            userInfo.put("school_id", user.getSchoolId());
            json.put("user_info", userInfo);
        }

        // Events are kept in the model as JSON array text. A null value becomes an empty array, so
        // "events" is always present. Text that is not a JSON array makes JSON.parseArray throw,
        // and the exception leaves transform.
        json.put("events", model.getEvents() == null ? new JSONArray() : JSON.parseArray(model.getEvents()));
        return new StatisticsResult(json);
    }

    @Override
    public String toString() {
        // Serializes again on every call; because the object is ordered, the keys come out in the
        // order transform put them.
        return mJson.toJSONString();
    }
}
