/*
 * Describes the ProductModel entity to ObjectBox: its database and entity names, entity ID,
 * properties and ID property, plus the factory and ID getter that the store uses to build cursors
 * and read IDs. ProductModelCursor takes its property IDs and ID getter from here, so a change to
 * either class must keep the two in step.
 */
package com.telmetia.boomoji.home.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * CAUTION: Generated code - do not modify.
 */
public final class ProductModel_ implements EntityInfo<ProductModel> {

    public static final String __DB_NAME = "ProductModel";

    /**
     * Must match the entity ID in the store's model, or the store cannot map this class to its
     * stored data.
     */
    public static final int __ENTITY_ID = 39;

    public static final String __ENTITY_NAME = "ProductModel";

    public static final Class<ProductModel> __ENTITY_CLASS = ProductModel.class;

    /**
     * Handed to the store through getCursorFactory so it can create a ProductModelCursor for each
     * transaction.
     */
    public static final CursorFactory<ProductModel> __CURSOR_FACTORY = new ProductModelCursor.Factory();

    @Internal
    static final ProductModelIdGetter __ID_GETTER = new ProductModelIdGetter();

    /**
     * Declared before the Property fields because each of them is built with __INSTANCE, and
     * static fields initialise in textual order.
     */
    public final static ProductModel_ __INSTANCE = new ProductModel_();

    /**
     * Arguments are the entity, ordinal, model property id, type and name. Only id is flagged as the primary
     * key.
     */
    public final static Property id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property resName = new Property<>(__INSTANCE, 1, 2, String.class, "resName");

    public final static Property resType = new Property<>(__INSTANCE, 2, 3, int.class, "resType");

    public final static Property resVersion = new Property<>(__INSTANCE, 3, 4, String.class, "resVersion");

    public final static Property gender = new Property<>(__INSTANCE, 4, 5, String.class, "gender");

    /**
     * Listed in ordinal order 0 to 4, matching the second argument of each Property.
     */
    public final static Property[] __ALL_PROPERTIES = {

        id, resName, resType, resVersion, gender
    };

    /**
     * Primary key property returned by getIdProperty.
     */
    public final static Property __ID_PROPERTY = id;

    @Override
    public Class<ProductModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ProductModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProductModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class ProductModelIdGetter implements IdGetter<ProductModel> {
        @Override
        public long getId(ProductModel object) {
            return object.getId();
        }
    }

}
