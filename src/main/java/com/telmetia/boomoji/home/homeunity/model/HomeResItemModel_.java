/*
 * Describes the HomeResItemModel entity to the store: its name, entity id, class, all twenty-seven
 * properties with position, property id and type, which property is the key, how to read the key
 * and how to build a cursor. Every value is a static field created once, and the interface methods
 * only return them. HomeResItemModelCursor takes its property ids from here, so these objects
 * decide under which id each field value is stored.
 */
package com.telmetia.boomoji.home.homeunity.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HomeResItemModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HomeResItemModel_ implements EntityInfo<HomeResItemModel> {

    public static final String __ENTITY_NAME = "HomeResItemModel";

    public static final int __ENTITY_ID = 15;

    public static final Class<HomeResItemModel> __ENTITY_CLASS = HomeResItemModel.class;

    public static final String __DB_NAME = "HomeResItemModel";

    /**
     * Builds HomeResItemModelCursor objects; getCursorFactory returns it.
     */
    public static final CursorFactory<HomeResItemModel> __CURSOR_FACTORY = new HomeResItemModelCursor.Factory();

    /**
     * Reads homeResId, not the string field id, as the key.
     */
    @Internal
    static final HomeResItemModelIdGetter __ID_GETTER = new HomeResItemModelIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static HomeResItemModel_ __INSTANCE = new HomeResItemModel_();

    /**
     * Arguments are the entity, position, property id, type and name; true marks this as the key,
     * and the last argument is its db name. The key is homeResId, so the property named id below
     * is an ordinary string property.
     */
    public final static Property<HomeResItemModel> homeResId = new Property<>(__INSTANCE, 0, 1, long.class, "homeResId", true, "homeResId");
    /**
     * Up to resName, each property id is one more than its position: id sits at position 1 with id
     * 2, and resName at 7 with 8.
     */
    public final static Property<HomeResItemModel> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public final static Property<HomeResItemModel> downloadUrl = new Property<>(__INSTANCE, 2, 3, String.class, "downloadUrl");
    public final static Property<HomeResItemModel> showName = new Property<>(__INSTANCE, 3, 4, String.class, "showName");
    public final static Property<HomeResItemModel> resId = new Property<>(__INSTANCE, 4, 5, String.class, "resId");
    public final static Property<HomeResItemModel> resVersion = new Property<>(__INSTANCE, 5, 6, int.class, "resVersion");
    public final static Property<HomeResItemModel> sex = new Property<>(__INSTANCE, 6, 7, int.class, "sex");
    public final static Property<HomeResItemModel> resName = new Property<>(__INSTANCE, 7, 8, String.class, "resName");
    /**
     * size at position 8 has property id 27, and lastSupAppVersion at 9 has 28, breaking the
     * pattern around them.
     */
    public final static Property<HomeResItemModel> size = new Property<>(__INSTANCE, 8, 27, long.class, "size");
    public final static Property<HomeResItemModel> lastSupAppVersion = new Property<>(__INSTANCE, 9, 28, String.class, "lastSupAppVersion");
    /**
     * From extraInfo on, each id is one less than its position; status at 26 has 25, and the
     * cursor's locals such as __id9 follow these ids.
     */
    public final static Property<HomeResItemModel> extraInfo = new Property<>(__INSTANCE, 10, 9, String.class, "extraInfo");
    public final static Property<HomeResItemModel> order = new Property<>(__INSTANCE, 11, 10, long.class, "order");
    public final static Property<HomeResItemModel> lock_type = new Property<>(__INSTANCE, 12, 11, int.class, "lock_type");
    public final static Property<HomeResItemModel> lock_status = new Property<>(__INSTANCE, 13, 12, int.class, "lock_status");
    public final static Property<HomeResItemModel> iconUrl = new Property<>(__INSTANCE, 14, 13, String.class, "iconUrl");
    public final static Property<HomeResItemModel> type = new Property<>(__INSTANCE, 15, 14, String.class, "type");
    public final static Property<HomeResItemModel> localPath = new Property<>(__INSTANCE, 16, 15, String.class, "localPath");
    public final static Property<HomeResItemModel> localZipPath = new Property<>(__INSTANCE, 17, 16, String.class, "localZipPath");
    public final static Property<HomeResItemModel> localGifPath = new Property<>(__INSTANCE, 18, 17, String.class, "localGifPath");
    public final static Property<HomeResItemModel> localSequencePath = new Property<>(__INSTANCE, 19, 18, String.class, "localSequencePath");
    public final static Property<HomeResItemModel> firstSequencePath = new Property<>(__INSTANCE, 20, 19, String.class, "firstSequencePath");
    public final static Property<HomeResItemModel> temp1 = new Property<>(__INSTANCE, 21, 20, String.class, "temp1");
    public final static Property<HomeResItemModel> temp2 = new Property<>(__INSTANCE, 22, 21, String.class, "temp2");
    public final static Property<HomeResItemModel> temp3 = new Property<>(__INSTANCE, 23, 22, String.class, "temp3");
    public final static Property<HomeResItemModel> temp4 = new Property<>(__INSTANCE, 24, 23, String.class, "temp4");
    public final static Property<HomeResItemModel> temp5 = new Property<>(__INSTANCE, 25, 24, String.class, "temp5");
    public final static Property<HomeResItemModel> status = new Property<>(__INSTANCE, 26, 25, int.class, "status");

    /**
     * Holds all twenty-seven properties in position order, from homeResId at 0 to status at 26.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HomeResItemModel>[] __ALL_PROPERTIES = new Property[]{
            homeResId,
            id,
            downloadUrl,
            showName,
            resId,
            resVersion,
            sex,
            resName,
            size,
            lastSupAppVersion,
            extraInfo,
            order,
            lock_type,
            lock_status,
            iconUrl,
            type,
            localPath,
            localZipPath,
            localGifPath,
            localSequencePath,
            firstSequencePath,
            temp1,
            temp2,
            temp3,
            temp4,
            temp5,
            status,
    };

    /**
     * Same object as homeResId above.
     */
    public final static Property<HomeResItemModel> __ID_PROPERTY = homeResId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<HomeResItemModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<HomeResItemModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HomeResItemModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HomeResItemModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HomeResItemModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class HomeResItemModelIdGetter implements IdGetter<HomeResItemModel> {
        @Override
        public long getId(HomeResItemModel object) {
            return object.getHomeResId();
        }
    }
}
