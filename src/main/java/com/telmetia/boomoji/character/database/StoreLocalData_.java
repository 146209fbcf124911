/*
 * Describes the StoreLocalData entity to ObjectBox: its name, its schema entity id, its class, the
 * factory for its cursor, how to read an object's id, and one Property per stored field. The
 * Property constants also serve as query keys, as in the cart's lookup by localBundlePath. The
 * getters hand the same static values to the store. Each Property takes its position in
 * __ALL_PROPERTIES first and its property id second. The two numbers are independent, so the id,
 * not the position, names the field in the database.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "StoreLocalData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class StoreLocalData_ implements EntityInfo<StoreLocalData> {

    public static final String __ENTITY_NAME = "StoreLocalData";

    /**
     * Schema entity id returned by getEntityId; each entity has its own, and StoreTypeLocalData
     * uses 28.
     */
    public static final int __ENTITY_ID = 27;

    public static final Class<StoreLocalData> __ENTITY_CLASS = StoreLocalData.class;

    public static final String __DB_NAME = "StoreLocalData";

    /**
     * Returned by getCursorFactory, so the store can build a StoreLocalDataCursor whenever it
     * needs one for this entity.
     */
    public static final CursorFactory<StoreLocalData> __CURSOR_FACTORY = new StoreLocalDataCursor.Factory();

    /**
     * Shared, stateless reader of an object's id, returned by getIdGetter.
     */
    @Internal
    static final StoreLocalDataIdGetter __ID_GETTER = new StoreLocalDataIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static StoreLocalData_ __INSTANCE = new StoreLocalData_();

    /**
     * The only property built with the id flag and an explicit database name "id"; __ID_PROPERTY
     * points at it.
     */
    public final static Property<StoreLocalData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<StoreLocalData> subtypeId = new Property<>(__INSTANCE, 1, 2, String.class, "subtypeId");
    public final static Property<StoreLocalData> isDefault = new Property<>(__INSTANCE, 2, 3, int.class, "isDefault");
    public final static Property<StoreLocalData> size = new Property<>(__INSTANCE, 3, 4, int.class, "size");
    public final static Property<StoreLocalData> visible = new Property<>(__INSTANCE, 4, 5, int.class, "visible");
    public final static Property<StoreLocalData> gender = new Property<>(__INSTANCE, 5, 6, String.class, "gender");
    public final static Property<StoreLocalData> resName = new Property<>(__INSTANCE, 6, 7, String.class, "resName");
    public final static Property<StoreLocalData> iconUrl = new Property<>(__INSTANCE, 7, 8, String.class, "iconUrl");
    public final static Property<StoreLocalData> lastAppVersion = new Property<>(__INSTANCE, 8, 9, String.class, "lastAppVersion");
    public final static Property<StoreLocalData> extraInfo = new Property<>(__INSTANCE, 9, 10, String.class, "extraInfo");
    public final static Property<StoreLocalData> uid = new Property<>(__INSTANCE, 10, 11, String.class, "uid");
    public final static Property<StoreLocalData> order = new Property<>(__INSTANCE, 11, 12, int.class, "order");
    public final static Property<StoreLocalData> resVersion = new Property<>(__INSTANCE, 12, 13, String.class, "resVersion");
    public final static Property<StoreLocalData> showName = new Property<>(__INSTANCE, 13, 14, String.class, "showName");
    public final static Property<StoreLocalData> lockType = new Property<>(__INSTANCE, 14, 15, int.class, "lockType");
    public final static Property<StoreLocalData> lockStatus = new Property<>(__INSTANCE, 15, 16, int.class, "lockStatus");
    public final static Property<StoreLocalData> u3dType = new Property<>(__INSTANCE, 16, 17, int.class, "u3dType");
    public final static Property<StoreLocalData> price = new Property<>(__INSTANCE, 17, 18, long.class, "price");
    /**
     * Position and id diverge here: status sits at position 18 but has property id 25, so anything
     * that maps a value to this field must use 25, not its position.
     */
    public final static Property<StoreLocalData> status = new Property<>(__INSTANCE, 18, 25, int.class, "status");
    /**
     * discount, a float, has id 19 although it follows status; no property uses id 20.
     */
    public final static Property<StoreLocalData> discount = new Property<>(__INSTANCE, 19, 19, float.class, "discount");
    public final static Property<StoreLocalData> localZipPath = new Property<>(__INSTANCE, 20, 21, String.class, "localZipPath");
    public final static Property<StoreLocalData> localBundlePath = new Property<>(__INSTANCE, 21, 22, String.class, "localBundlePath");
    public final static Property<StoreLocalData> resId = new Property<>(__INSTANCE, 22, 23, String.class, "resId");
    /**
     * colors has property id 26, the highest in the entity, while sitting at position 23.
     */
    public final static Property<StoreLocalData> colors = new Property<>(__INSTANCE, 23, 26, String.class, "colors");
    public final static Property<StoreLocalData> isFromChacater = new Property<>(__INSTANCE, 24, 24, int.class, "isFromChacater");

    /**
     * Listed in position order, so index n holds the property built with position n. It must stay
     * below the property fields, because static fields initialise in text order and an earlier
     * array would hold nulls.
     */
    @SuppressWarnings("unchecked")
    public final static Property<StoreLocalData>[] __ALL_PROPERTIES = new Property[]{
            id,
            subtypeId,
            isDefault,
            size,
            visible,
            gender,
            resName,
            iconUrl,
            lastAppVersion,
            extraInfo,
            uid,
            order,
            resVersion,
            showName,
            lockType,
            lockStatus,
            u3dType,
            price,
            status,
            discount,
            localZipPath,
            localBundlePath,
            resId,
            colors,
            isFromChacater,
    };

    /**
     * Same object as id; getIdProperty hands it out.
     */
    public final static Property<StoreLocalData> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<StoreLocalData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the static array itself, so every caller gets the same instance.
     */
    @Override
    public Property<StoreLocalData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<StoreLocalData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<StoreLocalData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StoreLocalData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class StoreLocalDataIdGetter implements IdGetter<StoreLocalData> {
        @Override
        public long getId(StoreLocalData object) {
            return object.getId();
        }
    }
}
