/*
 * Describes PhotoBoothTypeModel to ObjectBox in the same way PhotoBoothModel_ does, with entity id
 * 13 and eight properties. Here each property id is its position plus one, in field order.
 * __INSTANCE must stay above the properties, since static fields initialise in the order written
 * and each property takes it as its entity.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PhotoBoothTypeModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PhotoBoothTypeModel_ implements EntityInfo<PhotoBoothTypeModel> {

    public static final String __ENTITY_NAME = "PhotoBoothTypeModel";

    /**
     * This entity id sits beside PhotoBoothModel_'s 14.
     */
    public static final int __ENTITY_ID = 13;

    public static final Class<PhotoBoothTypeModel> __ENTITY_CLASS = PhotoBoothTypeModel.class;

    public static final String __DB_NAME = "PhotoBoothTypeModel";

    public static final CursorFactory<PhotoBoothTypeModel> __CURSOR_FACTORY = new PhotoBoothTypeModelCursor.Factory();

    @Internal
    static final PhotoBoothTypeModelIdGetter __ID_GETTER = new PhotoBoothTypeModelIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static PhotoBoothTypeModel_ __INSTANCE = new PhotoBoothTypeModel_();

    /**
     * The key property at position 0 with id 1. The true argument marks it as the key, and "id" is
     * its database name.
     */
    public final static Property<PhotoBoothTypeModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<PhotoBoothTypeModel> typeId = new Property<>(__INSTANCE, 1, 2, String.class, "typeId");
    public final static Property<PhotoBoothTypeModel> type = new Property<>(__INSTANCE, 2, 3, String.class, "type");
    public final static Property<PhotoBoothTypeModel> normalImgUrl = new Property<>(__INSTANCE, 3, 4, String.class, "normalImgUrl");
    public final static Property<PhotoBoothTypeModel> pressImgUrl = new Property<>(__INSTANCE, 4, 5, String.class, "pressImgUrl");
    /**
     * order is position 5 with id 6. PhotoBoothTypeModelCursor writes it by that id.
     */
    public final static Property<PhotoBoothTypeModel> order = new Property<>(__INSTANCE, 5, 6, long.class, "order");
    public final static Property<PhotoBoothTypeModel> extraInfo = new Property<>(__INSTANCE, 6, 7, String.class, "extraInfo");
    public final static Property<PhotoBoothTypeModel> sex = new Property<>(__INSTANCE, 7, 8, int.class, "sex");

    /**
     * Holds eight entries in position order, from id (0) to sex (7).
     */
    @SuppressWarnings("unchecked")
    public final static Property<PhotoBoothTypeModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            typeId,
            type,
            normalImgUrl,
            pressImgUrl,
            order,
            extraInfo,
            sex,
    };

    /**
     * This is the same object as id, so getIdProperty and queries on the key share one Property.
     */
    public final static Property<PhotoBoothTypeModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<PhotoBoothTypeModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<PhotoBoothTypeModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PhotoBoothTypeModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PhotoBoothTypeModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PhotoBoothTypeModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key through getId, which PhotoBoothTypeModelCursor also uses to find the row a put
     * should write.
     */
    @Internal
    static final class PhotoBoothTypeModelIdGetter implements IdGetter<PhotoBoothTypeModel> {
        @Override
        public long getId(PhotoBoothTypeModel object) {
            return object.getId();
        }
    }
}
