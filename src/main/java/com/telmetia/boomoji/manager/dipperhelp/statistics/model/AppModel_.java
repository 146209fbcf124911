/*
 * Describes the AppModel entity to ObjectBox: its name, entity id, class, property list, id
 * property, id getter and the factory that creates AppModelCursor. The store and query builders
 * read these through the EntityInfo methods, which only return the static fields. AppModelCursor
 * copies the property ids from the Property fields into its own constants when it loads.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AppModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AppModel_ implements EntityInfo<AppModel> {

    public static final String __ENTITY_NAME = "AppModel";

    public static final int __ENTITY_ID = 6;

    public static final Class<AppModel> __ENTITY_CLASS = AppModel.class;

    public static final String __DB_NAME = "AppModel";

    public static final CursorFactory<AppModel> __CURSOR_FACTORY = new AppModelCursor.Factory();

    @Internal
    static final AppModelIdGetter __ID_GETTER = new AppModelIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static AppModel_ __INSTANCE = new AppModel_();

    /**
     * The arguments are the entity, the ordinal (the position in __ALL_PROPERTIES), the property
     * id the cursor writes under, the Java type and the name. For id, true marks the id property
     * and the last argument gives its database name.
     */
    public final static Property<AppModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<AppModel> displayName = new Property<>(__INSTANCE, 1, 2, String.class, "displayName");
    public final static Property<AppModel> bundleId = new Property<>(__INSTANCE, 2, 3, String.class, "bundleId");
    public final static Property<AppModel> version = new Property<>(__INSTANCE, 3, 4, String.class, "version");

    /**
     * Listed in ordinal order, 0 to 3, matching the second constructor argument of each property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<AppModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            displayName,
            bundleId,
            version,
    };

    public final static Property<AppModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<AppModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AppModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class AppModelIdGetter implements IdGetter<AppModel> {
        @Override
        public long getId(AppModel object) {
            // Reads the id field through the getter, so an object that was never put reports 0.
            return object.getId();
        }
    }
}
