/*
 * Describes GreetingCategory to ObjectBox: its names, entity id, properties, id getter and cursor
 * factory. GreetingCategoryCursor writes each field under the property id taken from the Property
 * fields here. CreationActivity uses gender and order from here to filter and sort its query.
 */
package com.telmetia.boomoji.greeting.creation.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "GreetingCategory". Can be used for QueryBuilder and for referencing DB names.
 */
public final class GreetingCategory_ implements EntityInfo<GreetingCategory> {

    public static final String __ENTITY_NAME = "GreetingCategory";

    /**
     * Returned by getEntityId. The property ids below belong to this entity.
     */
    public static final int __ENTITY_ID = 18;

    public static final Class<GreetingCategory> __ENTITY_CLASS = GreetingCategory.class;

    public static final String __DB_NAME = "GreetingCategory";

    /**
     * The store uses this factory to create the GreetingCategoryCursor for this type.
     */
    public static final CursorFactory<GreetingCategory> __CURSOR_FACTORY = new GreetingCategoryCursor.Factory();

    /**
     * Shared with GreetingCategoryCursor, which reads an object's id through it.
     */
    @Internal
    static final GreetingCategoryIdGetter __ID_GETTER = new GreetingCategoryIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static GreetingCategory_ __INSTANCE = new GreetingCategory_();

    /**
     * The arguments are ordinal, property id, type and name. The true flag marks the id property.
     * Ordinals run 0 to 8 in declaration order, and the cursor writes under the property id.
     */
    public final static Property<GreetingCategory> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<GreetingCategory> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public final static Property<GreetingCategory> categoryType = new Property<>(__INSTANCE, 2, 3, int.class, "categoryType");
    public final static Property<GreetingCategory> activityName = new Property<>(__INSTANCE, 3, 4, String.class, "activityName");
    /**
     * The ordinal and the property id differ here: ordinal 4 but property id 9.
     * GreetingCategoryCursor writes activityId under 9.
     */
    public final static Property<GreetingCategory> activityId = new Property<>(__INSTANCE, 4, 9, String.class, "activityId");
    /**
     * CreationActivity filters on this property with equal, using the parsed gender.
     */
    public final static Property<GreetingCategory> gender = new Property<>(__INSTANCE, 5, 5, int.class, "gender");
    public final static Property<GreetingCategory> uid = new Property<>(__INSTANCE, 6, 6, String.class, "uid");
    /**
     * CreationActivity sorts categories by this property with orderDesc.
     */
    public final static Property<GreetingCategory> order = new Property<>(__INSTANCE, 7, 7, int.class, "order");
    public final static Property<GreetingCategory> extraInfo = new Property<>(__INSTANCE, 8, 8, String.class, "extraInfo");

    /**
     * Kept in ordinal order, so index n holds the property with ordinal n.
     */
    @SuppressWarnings("unchecked")
    public final static Property<GreetingCategory>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            categoryType,
            activityName,
            activityId,
            gender,
            uid,
            order,
            extraInfo,
    };

    /**
     * getIdProperty returns this, which is the id property.
     */
    public final static Property<GreetingCategory> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<GreetingCategory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<GreetingCategory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GreetingCategory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GreetingCategory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GreetingCategory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id through getId. The cursor's getId goes through this getter.
     */
    @Internal
    static final class GreetingCategoryIdGetter implements IdGetter<GreetingCategory> {
        @Override
        public long getId(GreetingCategory object) {
            return object.getId();
        }
    }
}
