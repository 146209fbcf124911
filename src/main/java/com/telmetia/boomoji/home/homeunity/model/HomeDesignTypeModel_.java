/*
 * Describes the HomeDesignTypeModel entity to the store: its name, entity id, class, its ten
 * properties with their ids and types, which property is the key, how to read the key and how to
 * build a cursor. All of these are static fields created once. The interface methods only return
 * them, so every call gets the same shared objects. HomeDesignTypeModelCursor reads its property
 * ids from here.
 */
package com.telmetia.boomoji.home.homeunity.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HomeDesignTypeModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HomeDesignTypeModel_ implements EntityInfo<HomeDesignTypeModel> {

    public static final String __ENTITY_NAME = "HomeDesignTypeModel";

    public static final int __ENTITY_ID = 16;

    public static final Class<HomeDesignTypeModel> __ENTITY_CLASS = HomeDesignTypeModel.class;

    public static final String __DB_NAME = "HomeDesignTypeModel";

    /**
     * Builds HomeDesignTypeModelCursor objects; getCursorFactory hands it out.
     */
    public static final CursorFactory<HomeDesignTypeModel> __CURSOR_FACTORY = new HomeDesignTypeModelCursor.Factory();

    @Internal
    static final HomeDesignTypeModelIdGetter __ID_GETTER = new HomeDesignTypeModelIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static HomeDesignTypeModel_ __INSTANCE = new HomeDesignTypeModel_();

    /**
     * Arguments are the entity, the property's position, its property id, its type and its name;
     * the key also passes true and its db name. The cursor writes each value under the property
     * id, the third argument.
     */
    public final static Property<HomeDesignTypeModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<HomeDesignTypeModel> typeId = new Property<>(__INSTANCE, 1, 2, String.class, "typeId");
    public final static Property<HomeDesignTypeModel> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    /**
     * activeId sits at position 3 but has property id 10, which is why the cursor's local for it
     * is named __id10.
     */
    public final static Property<HomeDesignTypeModel> activeId = new Property<>(__INSTANCE, 3, 10, String.class, "activeId");
    public final static Property<HomeDesignTypeModel> categoryType = new Property<>(__INSTANCE, 4, 4, long.class, "categoryType");
    public final static Property<HomeDesignTypeModel> activeName = new Property<>(__INSTANCE, 5, 5, String.class, "activeName");
    public final static Property<HomeDesignTypeModel> normalImgUrl = new Property<>(__INSTANCE, 6, 6, String.class, "normalImgUrl");
    public final static Property<HomeDesignTypeModel> pressImgUrl = new Property<>(__INSTANCE, 7, 7, String.class, "pressImgUrl");
    public final static Property<HomeDesignTypeModel> order = new Property<>(__INSTANCE, 8, 8, long.class, "order");
    public final static Property<HomeDesignTypeModel> extraInfo = new Property<>(__INSTANCE, 9, 9, String.class, "extraInfo");

    /**
     * Lists the properties in position order, matching the second constructor argument from 0 for
     * id to 9 for extraInfo.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HomeDesignTypeModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            typeId,
            name,
            activeId,
            categoryType,
            activeName,
            normalImgUrl,
            pressImgUrl,
            order,
            extraInfo,
    };

    /**
     * Same object as id above; HomeDesignTypeModelIdGetter reads that field through getId.
     */
    public final static Property<HomeDesignTypeModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<HomeDesignTypeModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<HomeDesignTypeModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HomeDesignTypeModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HomeDesignTypeModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeDesignTypeModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class HomeDesignTypeModelIdGetter implements IdGetter<HomeDesignTypeModel> {
        @Override
        public long getId(HomeDesignTypeModel object) {
            return object.getId();
        }
    }
}
