/*
 * Describes ThreaterInfoLocalData to ObjectBox: its entity name and id, its class, its 22
 * properties with their ordinals and property ids, the key property, and the id getter and cursor
 * factory the store uses. Static fields are initialized in declaration order, so the factory and
 * the id getter exist before __INSTANCE and the properties. ThreaterInfoLocalDataCursor caches its
 * property ids from the Property objects declared here. Each EntityInfo getter returns one of
 * these static fields unchanged.
 */
package com.telmetia.boomoji.discover.vrfilm.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ThreaterInfoLocalData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ThreaterInfoLocalData_ implements EntityInfo<ThreaterInfoLocalData> {

    public static final String __ENTITY_NAME = "ThreaterInfoLocalData";

    /**
     * Entity id 34 in the store's model; the property ids below are numbered separately within
     * this entity.
     */
    public static final int __ENTITY_ID = 34;

    public static final Class<ThreaterInfoLocalData> __ENTITY_CLASS = ThreaterInfoLocalData.class;

    /**
     * Name the store uses for the entity; here it equals __ENTITY_NAME.
     */
    public static final String __DB_NAME = "ThreaterInfoLocalData";

    /**
     * Creating the nested Factory here does not load ThreaterInfoLocalDataCursor, so its static
     * ids are read only after the properties below are set.
     */
    public static final CursorFactory<ThreaterInfoLocalData> __CURSOR_FACTORY = new ThreaterInfoLocalDataCursor.Factory();

    /**
     * Used by getIdGetter and also read directly as ThreaterInfoLocalDataCursor.ID_GETTER.
     */
    @Internal
    static final ThreaterInfoLocalDataIdGetter __ID_GETTER = new ThreaterInfoLocalDataIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static ThreaterInfoLocalData_ __INSTANCE = new ThreaterInfoLocalData_();

    /**
     * Key property: ordinal 0, id 1, marked as the id by the true flag and db name.
     */
    public final static Property<ThreaterInfoLocalData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Arguments are the entity, the ordinal (its position in __ALL_PROPERTIES), the property id,
     * the Java type and the name; values are written under the property id.
     */
    public final static Property<ThreaterInfoLocalData> isDefault = new Property<>(__INSTANCE, 1, 2, int.class, "isDefault");
    public final static Property<ThreaterInfoLocalData> size = new Property<>(__INSTANCE, 2, 3, int.class, "size");
    public final static Property<ThreaterInfoLocalData> visible = new Property<>(__INSTANCE, 3, 4, int.class, "visible");
    public final static Property<ThreaterInfoLocalData> gender = new Property<>(__INSTANCE, 4, 5, String.class, "gender");
    public final static Property<ThreaterInfoLocalData> resId = new Property<>(__INSTANCE, 5, 6, String.class, "resId");
    public final static Property<ThreaterInfoLocalData> resName = new Property<>(__INSTANCE, 6, 7, String.class, "resName");
    public final static Property<ThreaterInfoLocalData> iconUrl = new Property<>(__INSTANCE, 7, 8, String.class, "iconUrl");
    public final static Property<ThreaterInfoLocalData> lastAppVersion = new Property<>(__INSTANCE, 8, 9, String.class, "lastAppVersion");
    public final static Property<ThreaterInfoLocalData> extraInfo = new Property<>(__INSTANCE, 9, 10, String.class, "extraInfo");
    public final static Property<ThreaterInfoLocalData> uid = new Property<>(__INSTANCE, 10, 11, String.class, "uid");
    public final static Property<ThreaterInfoLocalData> order = new Property<>(__INSTANCE, 11, 12, int.class, "order");
    public final static Property<ThreaterInfoLocalData> resVersion = new Property<>(__INSTANCE, 12, 13, String.class, "resVersion");
    public final static Property<ThreaterInfoLocalData> showName = new Property<>(__INSTANCE, 13, 14, String.class, "showName");
    public final static Property<ThreaterInfoLocalData> lockType = new Property<>(__INSTANCE, 14, 15, int.class, "lockType");
    public final static Property<ThreaterInfoLocalData> lockStatus = new Property<>(__INSTANCE, 15, 16, int.class, "lockStatus");
    public final static Property<ThreaterInfoLocalData> threaterInfoTypeUid = new Property<>(__INSTANCE, 16, 17, String.class, "threaterInfoTypeUid");
    /**
     * userCount breaks the ordinal-plus-one pattern: it has ordinal 17 but id 21. temp1, localPath
     * and localZipPath at ordinals 18 to 20 keep ids 18 to 20, and status at ordinal 21 has id 22.
     * The cursor writes under these ids.
     */
    public final static Property<ThreaterInfoLocalData> userCount = new Property<>(__INSTANCE, 17, 21, int.class, "userCount");
    public final static Property<ThreaterInfoLocalData> temp1 = new Property<>(__INSTANCE, 18, 18, String.class, "temp1");
    public final static Property<ThreaterInfoLocalData> localPath = new Property<>(__INSTANCE, 19, 19, String.class, "localPath");
    public final static Property<ThreaterInfoLocalData> localZipPath = new Property<>(__INSTANCE, 20, 20, String.class, "localZipPath");
    public final static Property<ThreaterInfoLocalData> status = new Property<>(__INSTANCE, 21, 22, int.class, "status");

    /**
     * In ordinal order, so index i holds the property with ordinal i. getAllProperties returns
     * this array itself, so all callers share it.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ThreaterInfoLocalData>[] __ALL_PROPERTIES = new Property[]{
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
            threaterInfoTypeUid,
            userCount,
            temp1,
            localPath,
            localZipPath,
            status,
    };

    /**
     * The same field the id getter reads.
     */
    public final static Property<ThreaterInfoLocalData> __ID_PROPERTY = id;

    /**
     * Each EntityInfo getter below returns a static field, so every instance reports the same
     * values.
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<ThreaterInfoLocalData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ThreaterInfoLocalData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ThreaterInfoLocalData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ThreaterInfoLocalData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ThreaterInfoLocalData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the id field, which is 0 for an object that has not been put yet.
     */
    @Internal
    static final class ThreaterInfoLocalDataIdGetter implements IdGetter<ThreaterInfoLocalData> {
        @Override
        public long getId(ThreaterInfoLocalData object) {
            return object.getId();
        }
    }
}
