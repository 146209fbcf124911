/*
 * Describes the HomeResInfoLocalData entity to ObjectBox: its names, entity id, class, properties,
 * id property, id getter and cursor factory. The Property constants serve as query terms.
 * HomeResInfoLocalDataCursor also copies its property ids from them when it loads. Static fields
 * initialize in declaration order, so __INSTANCE comes before the properties that take it, and
 * those come before __ALL_PROPERTIES and __ID_PROPERTY, which would otherwise hold nulls. Every
 * EntityInfo method here returns one of these constants.
 */
package com.telmetia.boomoji.home.homeunity.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HomeResInfoLocalData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HomeResInfoLocalData_ implements EntityInfo<HomeResInfoLocalData> {

    /**
     * Entity name and database name are the same string; getEntityName returns this one and
     * getDbName returns __DB_NAME.
     */
    public static final String __ENTITY_NAME = "HomeResInfoLocalData";

    /**
     * Entity id 36 differs from the 35 of HomeResTypeLocalData_, so the two entities stay apart
     * within one store model.
     */
    public static final int __ENTITY_ID = 36;

    public static final Class<HomeResInfoLocalData> __ENTITY_CLASS = HomeResInfoLocalData.class;

    public static final String __DB_NAME = "HomeResInfoLocalData";

    /**
     * Holds a single Factory, and getCursorFactory hands out this same instance on every call.
     */
    public static final CursorFactory<HomeResInfoLocalData> __CURSOR_FACTORY = new HomeResInfoLocalDataCursor.Factory();

    /**
     * Package-private so HomeResInfoLocalDataCursor can reuse this same instance as its ID_GETTER.
     */
    @Internal
    static final HomeResInfoLocalDataIdGetter __ID_GETTER = new HomeResInfoLocalDataIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static HomeResInfoLocalData_ __INSTANCE = new HomeResInfoLocalData_();

    /**
     * The arguments are the entity, the ordinal (position in __ALL_PROPERTIES), the property id,
     * the Java type and the name; only the id property adds true to mark it as the id, plus its
     * database name.
     */
    public final static Property<HomeResInfoLocalData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * From here through discount, each property id equals ordinal + 1, for example isDefault at
     * 1/2 and discount at 18/19.
     */
    public final static Property<HomeResInfoLocalData> isDefault = new Property<>(__INSTANCE, 1, 2, int.class, "isDefault");
    public final static Property<HomeResInfoLocalData> size = new Property<>(__INSTANCE, 2, 3, int.class, "size");
    public final static Property<HomeResInfoLocalData> visible = new Property<>(__INSTANCE, 3, 4, int.class, "visible");
    public final static Property<HomeResInfoLocalData> gender = new Property<>(__INSTANCE, 4, 5, String.class, "gender");
    public final static Property<HomeResInfoLocalData> resId = new Property<>(__INSTANCE, 5, 6, String.class, "resId");
    public final static Property<HomeResInfoLocalData> resName = new Property<>(__INSTANCE, 6, 7, String.class, "resName");
    public final static Property<HomeResInfoLocalData> iconUrl = new Property<>(__INSTANCE, 7, 8, String.class, "iconUrl");
    public final static Property<HomeResInfoLocalData> lastAppVersion = new Property<>(__INSTANCE, 8, 9, String.class, "lastAppVersion");
    public final static Property<HomeResInfoLocalData> extraInfo = new Property<>(__INSTANCE, 9, 10, String.class, "extraInfo");
    public final static Property<HomeResInfoLocalData> uid = new Property<>(__INSTANCE, 10, 11, String.class, "uid");
    public final static Property<HomeResInfoLocalData> order = new Property<>(__INSTANCE, 11, 12, int.class, "order");
    public final static Property<HomeResInfoLocalData> resVersion = new Property<>(__INSTANCE, 12, 13, String.class, "resVersion");
    public final static Property<HomeResInfoLocalData> showName = new Property<>(__INSTANCE, 13, 14, String.class, "showName");
    public final static Property<HomeResInfoLocalData> lockType = new Property<>(__INSTANCE, 14, 15, int.class, "lockType");
    public final static Property<HomeResInfoLocalData> lockStatus = new Property<>(__INSTANCE, 15, 16, int.class, "lockStatus");
    public final static Property<HomeResInfoLocalData> homeResInfoTypeUid = new Property<>(__INSTANCE, 16, 17, String.class, "homeResInfoTypeUid");
    public final static Property<HomeResInfoLocalData> price = new Property<>(__INSTANCE, 17, 18, long.class, "price");
    public final static Property<HomeResInfoLocalData> discount = new Property<>(__INSTANCE, 18, 19, float.class, "discount");
    /**
     * From here on, ids no longer follow ordinal + 1: resFormat is 19/24, firstSequencePath 23/25,
     * status 24/23 and productStatus 25/26. temp1, localPath and localZipPath keep 20, 21 and 22,
     * and every id still appears only once.
     */
    public final static Property<HomeResInfoLocalData> resFormat = new Property<>(__INSTANCE, 19, 24, String.class, "resFormat");
    public final static Property<HomeResInfoLocalData> temp1 = new Property<>(__INSTANCE, 20, 20, String.class, "temp1");
    public final static Property<HomeResInfoLocalData> localPath = new Property<>(__INSTANCE, 21, 21, String.class, "localPath");
    public final static Property<HomeResInfoLocalData> localZipPath = new Property<>(__INSTANCE, 22, 22, String.class, "localZipPath");
    public final static Property<HomeResInfoLocalData> firstSequencePath = new Property<>(__INSTANCE, 23, 25, String.class, "firstSequencePath");
    public final static Property<HomeResInfoLocalData> status = new Property<>(__INSTANCE, 24, 23, int.class, "status");
    public final static Property<HomeResInfoLocalData> productStatus = new Property<>(__INSTANCE, 25, 26, int.class, "productStatus");

    /**
     * A generic array cannot be created directly, so a raw Property array is built and the
     * unchecked warning is suppressed; its 26 entries follow the ordinals 0 to 25 in order.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HomeResInfoLocalData>[] __ALL_PROPERTIES = new Property[]{
            id,
            isDefault,
            size,
            visible,
            gender,
            resId,
            resName,
            iconUrl,
            lastAppVersion,
            extraInfo,
            uid,
            order,
            resVersion,
            showName,
            lockType,
            lockStatus,
            homeResInfoTypeUid,
            price,
            discount,
            resFormat,
            temp1,
            localPath,
            localZipPath,
            firstSequencePath,
            status,
            productStatus,
    };

    /**
     * The same object as id; getIdProperty returns it.
     */
    public final static Property<HomeResInfoLocalData> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<HomeResInfoLocalData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<HomeResInfoLocalData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HomeResInfoLocalData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HomeResInfoLocalData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeResInfoLocalData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id through the entity's public getter; both the cursor's getId and getIdGetter
     * lead here.
     */
    @Internal
    static final class HomeResInfoLocalDataIdGetter implements IdGetter<HomeResInfoLocalData> {
        @Override
        public long getId(HomeResInfoLocalData object) {
            return object.getId();
        }
    }
}
