/*
 * Describes DeviceModel to ObjectBox: entity name and id, class, the twelve properties, the id
 * property, the id getter and the cursor factory. The EntityInfo overrides only return these
 * static fields. DeviceModelCursor reads each Property's id to tag the values it writes, and
 * queries refer to the same Property objects.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DeviceModel_ implements EntityInfo<DeviceModel> {

    public static final String __ENTITY_NAME = "DeviceModel";

    public static final int __ENTITY_ID = 3;

    public static final Class<DeviceModel> __ENTITY_CLASS = DeviceModel.class;

    public static final String __DB_NAME = "DeviceModel";

    public static final CursorFactory<DeviceModel> __CURSOR_FACTORY = new DeviceModelCursor.Factory();

    /**
     * Shared with DeviceModelCursor, which takes it as its ID_GETTER.
     */
    @Internal
    static final DeviceModelIdGetter __ID_GETTER = new DeviceModelIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static DeviceModel_ __INSTANCE = new DeviceModel_();

    /**
     * The arguments are the entity, the ordinal, the property id, the Java type and the name.
     * Here, true marks the id property and the last argument gives its database name.
     */
    public final static Property<DeviceModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<DeviceModel> deviceBrand = new Property<>(__INSTANCE, 1, 2, String.class, "deviceBrand");
    public final static Property<DeviceModel> carrierName = new Property<>(__INSTANCE, 2, 3, String.class, "carrierName");
    public final static Property<DeviceModel> clientModel = new Property<>(__INSTANCE, 3, 4, String.class, "clientModel");
    public final static Property<DeviceModel> deviceUuid = new Property<>(__INSTANCE, 4, 5, String.class, "deviceUuid");
    /**
     * This property has ordinal 5 but property id 12. Ordinals follow declaration order while ids
     * do not, so the properties after it keep ids 6 to 11. DeviceModelCursor writes its value
     * under DeviceModel_.deviceGAID.id, which is 12.
     */
    public final static Property<DeviceModel> deviceGAID = new Property<>(__INSTANCE, 5, 12, String.class, "deviceGAID");
    public final static Property<DeviceModel> osVersion = new Property<>(__INSTANCE, 6, 6, String.class, "osVersion");
    public final static Property<DeviceModel> osName = new Property<>(__INSTANCE, 7, 7, String.class, "osName");
    public final static Property<DeviceModel> deviceModel = new Property<>(__INSTANCE, 8, 8, String.class, "deviceModel");
    public final static Property<DeviceModel> deviceType = new Property<>(__INSTANCE, 9, 9, String.class, "deviceType");
    public final static Property<DeviceModel> userDeviceName = new Property<>(__INSTANCE, 10, 10, String.class, "userDeviceName");
    /**
     * For this property and for osVersion through userDeviceName, the ordinal and the property id
     * coincide.
     */
    public final static Property<DeviceModel> cookie = new Property<>(__INSTANCE, 11, 11, String.class, "cookie");

    /**
     * Kept in ordinal order, 0 to 11, so deviceGAID sits between deviceUuid and osVersion, as its
     * constructor says.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DeviceModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            deviceBrand,
            carrierName,
            clientModel,
            deviceUuid,
            deviceGAID,
            osVersion,
            osName,
            deviceModel,
            deviceType,
            userDeviceName,
            cookie,
    };

    public final static Property<DeviceModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<DeviceModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DeviceModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class DeviceModelIdGetter implements IdGetter<DeviceModel> {
        @Override
        public long getId(DeviceModel object) {
            // Returns 0 for an object that was never put, because the id field defaults to 0.
            return object.getId();
        }
    }
}
