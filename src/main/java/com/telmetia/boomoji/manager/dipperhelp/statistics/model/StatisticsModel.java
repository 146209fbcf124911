package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import java.util.Map;
import java.util.UUID;

/**
 * Stored entity for one statistics record: the events of a session and to-one relations to its
 * app, device, session and user. The target ids are kept in the ToOne fields; appModelToOneId and
 * the other three are virtual properties in the model.
 */
@Entity
public class StatisticsModel {

    @Id
    public long id;
    /**
     * The events of the session as a JSON array of objects, in the order they were added.
     */
    private String events;

    public ToOne<AppModel> appModelToOne = new ToOne<>(this, StatisticsModel_.appModelToOne);
    public ToOne<DeviceModel> deviceModelToOne = new ToOne<>(this, StatisticsModel_.deviceModelToOne);
    public ToOne<SessionModel> sessionModelToOne = new ToOne<>(this, StatisticsModel_.sessionModelToOne);
    public ToOne<UserModel> userModelToOne = new ToOne<>(this, StatisticsModel_.userModelToOne);

    /**
     * Set when the record is put or read; the ToOne fields load their targets through it.
     */
    transient BoxStore __boxStore;

    /**
     * A record for a session that starts now: a new session id with status 0, and the user,
     * device and app as they are at this moment. The targets are stored with the first put.
     */
    public static StatisticsModel create() {
        Context context = PreferenceManager.mContext;
        StatisticsModel model = new StatisticsModel();

        SessionModel session = new SessionModel();
        session.setSessionId(UUID.randomUUID().toString());
        session.setStartTime(System.currentTimeMillis());
        model.sessionModelToOne.setTarget(session);

        UserModel user = new UserModel();
        user.initUserInfo();
        model.userModelToOne.setTarget(user);

        DeviceModel device = new DeviceModel();
        device.initDeviceInfo(context);
        device.updateCookieInfo();
        model.deviceModelToOne.setTarget(device);

        AppModel app = new AppModel();
        app.initAppInfo(context);
        model.appModelToOne.setTarget(app);
        return model;
    }

    /**
     * Appends the event (its name under "e", then its parameters) to the stored list.
     */
    public void addEvent(Map<String, Object> event) {
        JSONArray list = events == null ? new JSONArray() : JSON.parseArray(events);
        list.add(new JSONObject(event));
        events = list.toJSONString();
    }

    /**
     * Merges the values into the device's cookie; a value given again replaces the old one.
     */
    public void addCookie(Map<String, Object> cookie) {
        DeviceModel device = deviceModelToOne.getTarget();
        if (device != null) {
            JSONObject values = device.getCookie() == null ? new JSONObject() : JSON.parseObject(device.getCookie());
            values.putAll(cookie);
            device.setCookie(values.toJSONString());
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEvents() {
        return events;
    }
}
