/*
 * Describes the VrFilmModel entity to ObjectBox: its name, entity id and class, its 26 properties
 * with their ordinals and property ids, which property is the key, how the key is read, and how
 * cursors are built. Static fields are initialized in declaration order, so the cursor factory and
 * the id getter exist before __INSTANCE and the properties. Every EntityInfo getter returns one of
 * these static fields unchanged. VrFilmModelCursor reads its cached property ids from the Property
 * objects declared here.
 */
package com.telmetia.boomoji.discover.vrfilm.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "VrFilmModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class VrFilmModel_ implements EntityInfo<VrFilmModel> {

    public static final String __ENTITY_NAME = "VrFilmModel";

    /**
     * Entity id in the store's model; property ids below are numbered separately within this
     * entity.
     */
    public static final int __ENTITY_ID = 11;

    public static final Class<VrFilmModel> __ENTITY_CLASS = VrFilmModel.class;

    /**
     * Name under which the store keeps the entity; here it equals __ENTITY_NAME.
     */
    public static final String __DB_NAME = "VrFilmModel";

    /**
     * Built during class initialization; creating the nested Factory does not load
     * VrFilmModelCursor.
     */
    public static final CursorFactory<VrFilmModel> __CURSOR_FACTORY = new VrFilmModelCursor.Factory();

    /**
     * Used by getIdGetter and also read directly as VrFilmModelCursor.ID_GETTER, so both paths
     * read vrfilmId.
     */
    @Internal
    static final VrFilmModelIdGetter __ID_GETTER = new VrFilmModelIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static VrFilmModel_ __INSTANCE = new VrFilmModel_();

    /**
     * Key property with ordinal 0 and id 1. The trailing true and the db name mark it as the id
     * property, unlike the String property id on the next line.
     */
    public final static Property<VrFilmModel> vrfilmId = new Property<>(__INSTANCE, 0, 1, long.class, "vrfilmId", true, "vrfilmId");
    /**
     * Arguments are the entity, the ordinal (its position in __ALL_PROPERTIES), the property id,
     * the Java type and the name; the cursor writes each value under the property id.
     */
    public final static Property<VrFilmModel> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public final static Property<VrFilmModel> downloadUrl = new Property<>(__INSTANCE, 2, 3, String.class, "downloadUrl");
    public final static Property<VrFilmModel> showName = new Property<>(__INSTANCE, 3, 4, String.class, "showName");
    public final static Property<VrFilmModel> resId = new Property<>(__INSTANCE, 4, 5, String.class, "resId");
    public final static Property<VrFilmModel> resVersion = new Property<>(__INSTANCE, 5, 6, int.class, "resVersion");
    public final static Property<VrFilmModel> resName = new Property<>(__INSTANCE, 6, 7, String.class, "resName");
    public final static Property<VrFilmModel> size = new Property<>(__INSTANCE, 7, 8, long.class, "size");
    public final static Property<VrFilmModel> lastSupAppVersion = new Property<>(__INSTANCE, 8, 9, String.class, "lastSupAppVersion");
    public final static Property<VrFilmModel> extraInfo = new Property<>(__INSTANCE, 9, 10, String.class, "extraInfo");
    public final static Property<VrFilmModel> order = new Property<>(__INSTANCE, 10, 11, long.class, "order");
    public final static Property<VrFilmModel> lock_type = new Property<>(__INSTANCE, 11, 12, int.class, "lock_type");
    /**
     * Ids stop following the ordinals here. lockStatus, visible and gender have ids 24, 25 and 26,
     * while iconUrl at ordinal 15 returns to id 13. An id therefore cannot be worked out from a
     * position.
     */
    public final static Property<VrFilmModel> lockStatus = new Property<>(__INSTANCE, 12, 24, int.class, "lockStatus");
    public final static Property<VrFilmModel> visible = new Property<>(__INSTANCE, 13, 25, int.class, "visible");
    public final static Property<VrFilmModel> gender = new Property<>(__INSTANCE, 14, 26, int.class, "gender");
    public final static Property<VrFilmModel> iconUrl = new Property<>(__INSTANCE, 15, 13, String.class, "iconUrl");
    public final static Property<VrFilmModel> userCount = new Property<>(__INSTANCE, 16, 14, int.class, "userCount");
    public final static Property<VrFilmModel> type = new Property<>(__INSTANCE, 17, 15, String.class, "type");
    public final static Property<VrFilmModel> localPath = new Property<>(__INSTANCE, 18, 16, String.class, "localPath");
    public final static Property<VrFilmModel> localZipPath = new Property<>(__INSTANCE, 19, 17, String.class, "localZipPath");
    public final static Property<VrFilmModel> temp1 = new Property<>(__INSTANCE, 20, 18, String.class, "temp1");
    public final static Property<VrFilmModel> temp2 = new Property<>(__INSTANCE, 21, 19, String.class, "temp2");
    public final static Property<VrFilmModel> temp3 = new Property<>(__INSTANCE, 22, 20, String.class, "temp3");
    public final static Property<VrFilmModel> temp4 = new Property<>(__INSTANCE, 23, 21, String.class, "temp4");
    public final static Property<VrFilmModel> temp5 = new Property<>(__INSTANCE, 24, 22, String.class, "temp5");
    public final static Property<VrFilmModel> status = new Property<>(__INSTANCE, 25, 23, int.class, "status");

    /**
     * Kept in ordinal order, so index i holds the property whose ordinal is i. getAllProperties
     * returns this array itself, so all callers share it.
     */
    @SuppressWarnings("unchecked")
    public final static Property<VrFilmModel>[] __ALL_PROPERTIES = new Property[]{
            vrfilmId,
            id,
            downloadUrl,
            showName,
            resId,
            resVersion,
            resName,
            size,
            lastSupAppVersion,
            extraInfo,
            order,
            lock_type,
            lockStatus,
            visible,
            gender,
            iconUrl,
            userCount,
            type,
            localPath,
            localZipPath,
            temp1,
            temp2,
            temp3,
            temp4,
            temp5,
            status,
    };

    /**
     * Must be the same property the id getter reads, vrfilmId.
     */
    public final static Property<VrFilmModel> __ID_PROPERTY = vrfilmId;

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
    public Class<VrFilmModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<VrFilmModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<VrFilmModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VrFilmModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<VrFilmModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key through getVrfilmId. A returned 0 means the object has not been put yet.
     */
    @Internal
    static final class VrFilmModelIdGetter implements IdGetter<VrFilmModel> {
        @Override
        public long getId(VrFilmModel object) {
            return object.getVrfilmId();
        }
    }
}
