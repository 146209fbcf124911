/*
 * Describes ThreatTypeLocalData to ObjectBox: its entity name and id, its class, its eleven
 * properties in ordinal order, the key property, and the id getter and cursor factory the store
 * uses. Static fields are initialized top to bottom. ThreatTypeLocalDataCursor reads its cached
 * ids from the Property objects declared here, so those must be set before that cursor class
 * loads. Each EntityInfo getter returns one of these static fields unchanged.
 */
package com.telmetia.boomoji.discover.vrfilm.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ThreatTypeLocalData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ThreatTypeLocalData_ implements EntityInfo<ThreatTypeLocalData> {

    public static final String __ENTITY_NAME = "ThreatTypeLocalData";

    /**
     * Entity id 33 in the store's model; the property ids below are numbered separately within
     * this entity.
     */
    public static final int __ENTITY_ID = 33;

    public static final Class<ThreatTypeLocalData> __ENTITY_CLASS = ThreatTypeLocalData.class;

    /**
     * Name the store uses for the entity; here it equals __ENTITY_NAME.
     */
    public static final String __DB_NAME = "ThreatTypeLocalData";

    /**
     * Creating the nested Factory does not load ThreatTypeLocalDataCursor, so that class can later
     * read the property ids below after they are set.
     */
    public static final CursorFactory<ThreatTypeLocalData> __CURSOR_FACTORY = new ThreatTypeLocalDataCursor.Factory();

    @Internal
    static final ThreatTypeLocalDataIdGetter __ID_GETTER = new ThreatTypeLocalDataIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static ThreatTypeLocalData_ __INSTANCE = new ThreatTypeLocalData_();

    /**
     * Key property: ordinal 0, id 1, marked as the id by the true flag and db name. Every property
     * here has an id equal to its ordinal plus one; for example, categoryType has ordinal 10 and
     * id 11.
     */
    public final static Property<ThreatTypeLocalData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<ThreatTypeLocalData> u3dType = new Property<>(__INSTANCE, 1, 2, int.class, "u3dType");
    public final static Property<ThreatTypeLocalData> uid = new Property<>(__INSTANCE, 2, 3, String.class, "uid");
    public final static Property<ThreatTypeLocalData> normalIcon = new Property<>(__INSTANCE, 3, 4, String.class, "normalIcon");
    public final static Property<ThreatTypeLocalData> visible = new Property<>(__INSTANCE, 4, 5, int.class, "visible");
    public final static Property<ThreatTypeLocalData> gender = new Property<>(__INSTANCE, 5, 6, String.class, "gender");
    public final static Property<ThreatTypeLocalData> extraInfo = new Property<>(__INSTANCE, 6, 7, String.class, "extraInfo");
    public final static Property<ThreatTypeLocalData> pressedIcon = new Property<>(__INSTANCE, 7, 8, String.class, "pressedIcon");
    public final static Property<ThreatTypeLocalData> order = new Property<>(__INSTANCE, 8, 9, int.class, "order");
    public final static Property<ThreatTypeLocalData> name = new Property<>(__INSTANCE, 9, 10, String.class, "name");
    public final static Property<ThreatTypeLocalData> categoryType = new Property<>(__INSTANCE, 10, 11, String.class, "categoryType");

    /**
     * In ordinal order and returned by getAllProperties without copying, so all callers share this
     * one array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ThreatTypeLocalData>[] __ALL_PROPERTIES = new Property[]{
            id,
            u3dType,
            uid,
            normalIcon,
            visible,
            gender,
            extraInfo,
            pressedIcon,
            order,
            name,
            categoryType,
    };

    /**
     * The same field that the id getter reads.
     */
    public final static Property<ThreatTypeLocalData> __ID_PROPERTY = id;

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
    public Class<ThreatTypeLocalData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ThreatTypeLocalData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ThreatTypeLocalData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ThreatTypeLocalData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ThreatTypeLocalData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the id field, which is 0 for an object that has not been put yet.
     */
    @Internal
    static final class ThreatTypeLocalDataIdGetter implements IdGetter<ThreatTypeLocalData> {
        @Override
        public long getId(ThreatTypeLocalData object) {
            return object.getId();
        }
    }
}
