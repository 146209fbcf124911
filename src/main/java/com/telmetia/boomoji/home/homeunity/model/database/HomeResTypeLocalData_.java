/*
 * Describes the HomeResTypeLocalData entity to ObjectBox: its names, entity id, class, properties,
 * id property, id getter and cursor factory. HomeResTypeLocalDataCursor copies its property ids
 * from the Property constants, which also serve queries. Static fields initialize in declaration
 * order, so __INSTANCE is created before the properties that take it. The properties in turn come
 * before __ALL_PROPERTIES and __ID_PROPERTY, which reference them.
 */
package com.telmetia.boomoji.home.homeunity.model.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HomeResTypeLocalData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HomeResTypeLocalData_ implements EntityInfo<HomeResTypeLocalData> {

    /**
     * Entity name and database name are the same string, returned by getEntityName and getDbName.
     */
    public static final String __ENTITY_NAME = "HomeResTypeLocalData";

    /**
     * Distinct from the 36 of HomeResInfoLocalData_.
     */
    public static final int __ENTITY_ID = 35;

    public static final Class<HomeResTypeLocalData> __ENTITY_CLASS = HomeResTypeLocalData.class;

    public static final String __DB_NAME = "HomeResTypeLocalData";

    /**
     * One Factory instance, returned on every getCursorFactory call.
     */
    public static final CursorFactory<HomeResTypeLocalData> __CURSOR_FACTORY = new HomeResTypeLocalDataCursor.Factory();

    /**
     * Package-private so the cursor can share this instance as its ID_GETTER.
     */
    @Internal
    static final HomeResTypeLocalDataIdGetter __ID_GETTER = new HomeResTypeLocalDataIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static HomeResTypeLocalData_ __INSTANCE = new HomeResTypeLocalData_();

    /**
     * The arguments are the entity, the ordinal, the property id, the Java type and the name; the
     * id property also passes true to mark it as the id, plus its database name.
     */
    public final static Property<HomeResTypeLocalData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Every property here has id = ordinal + 1, so the ids run from 2 to 14 in declaration order,
     * unlike HomeResInfoLocalData_, where some ids are out of sequence.
     */
    public final static Property<HomeResTypeLocalData> u3dType = new Property<>(__INSTANCE, 1, 2, int.class, "u3dType");
    public final static Property<HomeResTypeLocalData> uid = new Property<>(__INSTANCE, 2, 3, String.class, "uid");
    public final static Property<HomeResTypeLocalData> resId = new Property<>(__INSTANCE, 3, 4, String.class, "resId");
    public final static Property<HomeResTypeLocalData> normalIcon = new Property<>(__INSTANCE, 4, 5, String.class, "normalIcon");
    public final static Property<HomeResTypeLocalData> visible = new Property<>(__INSTANCE, 5, 6, int.class, "visible");
    public final static Property<HomeResTypeLocalData> gender = new Property<>(__INSTANCE, 6, 7, String.class, "gender");
    public final static Property<HomeResTypeLocalData> extraInfo = new Property<>(__INSTANCE, 7, 8, String.class, "extraInfo");
    public final static Property<HomeResTypeLocalData> activeId = new Property<>(__INSTANCE, 8, 9, String.class, "activeId");
    public final static Property<HomeResTypeLocalData> pressedIcon = new Property<>(__INSTANCE, 9, 10, String.class, "pressedIcon");
    public final static Property<HomeResTypeLocalData> order = new Property<>(__INSTANCE, 10, 11, int.class, "order");
    public final static Property<HomeResTypeLocalData> name = new Property<>(__INSTANCE, 11, 12, String.class, "name");
    public final static Property<HomeResTypeLocalData> activeName = new Property<>(__INSTANCE, 12, 13, String.class, "activeName");
    public final static Property<HomeResTypeLocalData> categoryType = new Property<>(__INSTANCE, 13, 14, int.class, "categoryType");

    /**
     * The raw array and the suppressed warning are needed because a generic array cannot be
     * created directly; its 14 entries keep ordinal order 0 to 13.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HomeResTypeLocalData>[] __ALL_PROPERTIES = new Property[]{
            id,
            u3dType,
            uid,
            resId,
            normalIcon,
            visible,
            gender,
            extraInfo,
            activeId,
            pressedIcon,
            order,
            name,
            activeName,
            categoryType,
    };

    /**
     * The same object as id; getIdProperty returns it.
     */
    public final static Property<HomeResTypeLocalData> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<HomeResTypeLocalData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<HomeResTypeLocalData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HomeResTypeLocalData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HomeResTypeLocalData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeResTypeLocalData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id with the entity's public getter; both the cursor's getId and getIdGetter lead
     * here.
     */
    @Internal
    static final class HomeResTypeLocalDataIdGetter implements IdGetter<HomeResTypeLocalData> {
        @Override
        public long getId(HomeResTypeLocalData object) {
            return object.getId();
        }
    }
}
