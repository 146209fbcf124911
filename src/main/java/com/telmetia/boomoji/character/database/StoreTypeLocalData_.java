/*
 * Metadata ObjectBox needs for StoreTypeLocalData: entity name and id 28, its class, the cursor
 * factory and id getter, and one Property per field. StoreTypeLocalDataCursor reads the id of each
 * Property into its own static fields to tag the values it writes. The Property constants also
 * serve as query keys. Here every property id is its position plus one; for example, categoryType
 * at position 12 has id 13.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "StoreTypeLocalData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class StoreTypeLocalData_ implements EntityInfo<StoreTypeLocalData> {

    public static final String __ENTITY_NAME = "StoreTypeLocalData";

    /**
     * Schema entity id for this entity; StoreLocalData uses 27.
     */
    public static final int __ENTITY_ID = 28;

    public static final Class<StoreTypeLocalData> __ENTITY_CLASS = StoreTypeLocalData.class;

    public static final String __DB_NAME = "StoreTypeLocalData";

    /**
     * Makes a StoreTypeLocalDataCursor each time the store needs a cursor on this entity.
     */
    public static final CursorFactory<StoreTypeLocalData> __CURSOR_FACTORY = new StoreTypeLocalDataCursor.Factory();

    @Internal
    static final StoreTypeLocalDataIdGetter __ID_GETTER = new StoreTypeLocalDataIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static StoreTypeLocalData_ __INSTANCE = new StoreTypeLocalData_();

    /**
     * The id property: the extra arguments flag it as the key and name its database field "id".
     */
    public final static Property<StoreTypeLocalData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<StoreTypeLocalData> u3dType = new Property<>(__INSTANCE, 1, 2, int.class, "u3dType");
    public final static Property<StoreTypeLocalData> uid = new Property<>(__INSTANCE, 2, 3, String.class, "uid");
    public final static Property<StoreTypeLocalData> normalIcon = new Property<>(__INSTANCE, 3, 4, String.class, "normalIcon");
    public final static Property<StoreTypeLocalData> visible = new Property<>(__INSTANCE, 4, 5, int.class, "visible");
    public final static Property<StoreTypeLocalData> gender = new Property<>(__INSTANCE, 5, 6, String.class, "gender");
    public final static Property<StoreTypeLocalData> extraInfo = new Property<>(__INSTANCE, 6, 7, String.class, "extraInfo");
    public final static Property<StoreTypeLocalData> pressedIcon = new Property<>(__INSTANCE, 7, 8, String.class, "pressedIcon");
    public final static Property<StoreTypeLocalData> order = new Property<>(__INSTANCE, 8, 9, int.class, "order");
    public final static Property<StoreTypeLocalData> name = new Property<>(__INSTANCE, 9, 10, String.class, "name");
    public final static Property<StoreTypeLocalData> localNormalIconPath = new Property<>(__INSTANCE, 10, 11, String.class, "localNormalIconPath");
    public final static Property<StoreTypeLocalData> localPressedIconPath = new Property<>(__INSTANCE, 11, 12, String.class, "localPressedIconPath");
    /**
     * categoryType, id 13, is the one string the cursor's final put call carries.
     */
    public final static Property<StoreTypeLocalData> categoryType = new Property<>(__INSTANCE, 12, 13, String.class, "categoryType");
    public final static Property<StoreTypeLocalData> productType = new Property<>(__INSTANCE, 13, 14, int.class, "productType");
    public final static Property<StoreTypeLocalData> isFromChacater = new Property<>(__INSTANCE, 14, 15, int.class, "isFromChacater");

    /**
     * Position n of the array holds the property built with position n. The array must follow the
     * fields it lists, since static fields initialise top to bottom.
     */
    @SuppressWarnings("unchecked")
    public final static Property<StoreTypeLocalData>[] __ALL_PROPERTIES = new Property[]{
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
            localNormalIconPath,
            localPressedIconPath,
            categoryType,
            productType,
            isFromChacater,
    };

    /**
     * Alias of id, returned by getIdProperty.
     */
    public final static Property<StoreTypeLocalData> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<StoreTypeLocalData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<StoreTypeLocalData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<StoreTypeLocalData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<StoreTypeLocalData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StoreTypeLocalData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class StoreTypeLocalDataIdGetter implements IdGetter<StoreTypeLocalData> {
        @Override
        public long getId(StoreTypeLocalData object) {
            // StoreTypeLocalDataCursor.getId calls this too, so the cursor and the store read the
            // same field.
            return object.getId();
        }
    }
}
