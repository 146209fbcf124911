/*
 * Describes ActivityModel to ObjectBox: its entity name and id, its properties, the id getter and
 * the cursor factory. ActivityModelCursor reads its property ids from the static Property fields
 * here. Queries use the same fields to name a column.
 */
package com.telmetia.boomoji.greeting.creation.main.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ActivityModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ActivityModel_ implements EntityInfo<ActivityModel> {

    public static final String __ENTITY_NAME = "ActivityModel";

    /**
     * The entity id that getEntityId reports. Property ids below are counted within this entity.
     */
    public static final int __ENTITY_ID = 23;

    public static final Class<ActivityModel> __ENTITY_CLASS = ActivityModel.class;

    public static final String __DB_NAME = "ActivityModel";

    /**
     * The store calls this factory to get the ActivityModelCursor that writes objects of this
     * type.
     */
    public static final CursorFactory<ActivityModel> __CURSOR_FACTORY = new ActivityModelCursor.Factory();

    /**
     * Shared with ActivityModelCursor, which calls it to read an object's id.
     */
    @Internal
    static final ActivityModelIdGetter __ID_GETTER = new ActivityModelIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static ActivityModel_ __INSTANCE = new ActivityModel_();

    /**
     * The arguments are ordinal, property id, type and name. The true flag marks id as the id
     * property. Each ordinal matches the property's place in __ALL_PROPERTIES (0 to 5), while the
     * cursor writes under the property ids 1 to 6.
     */
    public final static Property<ActivityModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<ActivityModel> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");
    public final static Property<ActivityModel> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public final static Property<ActivityModel> updateTime = new Property<>(__INSTANCE, 3, 4, long.class, "updateTime");
    public final static Property<ActivityModel> createTime = new Property<>(__INSTANCE, 4, 5, long.class, "createTime");
    public final static Property<ActivityModel> url = new Property<>(__INSTANCE, 5, 6, String.class, "url");

    /**
     * The array order follows the ordinals, so the property at index n has ordinal n.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ActivityModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            name,
            updateTime,
            createTime,
            url,
    };

    /**
     * Names the id property, so getIdProperty returns id.
     */
    public final static Property<ActivityModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<ActivityModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ActivityModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ActivityModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ActivityModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ActivityModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id through the entity's getter. The cursor's getId delegates to it.
     */
    @Internal
    static final class ActivityModelIdGetter implements IdGetter<ActivityModel> {
        @Override
        public long getId(ActivityModel object) {
            return object.getId();
        }
    }
}
