/*
 * Describes the StoreSubTypeLocalData entity to ObjectBox. It gives the eleven properties with
 * their ids and types, the key, the entity's names and its entity id 38, and the id getter and
 * cursor factory the store uses. All of these are static fields set once when the class
 * initialises, and the EntityInfo methods just return them. StoreSubTypeLocalDataCursor reads
 * property ids and the id getter from here.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class StoreSubTypeLocalData_ implements EntityInfo<StoreSubTypeLocalData> {

    public final static String __DB_NAME = "StoreSubTypeLocalData";

    public final static String __ENTITY_NAME = "StoreSubTypeLocalData";

    /**
     * Must be declared above the properties, because they are built with this instance and static
     * fields initialise in textual order. The two name constants above it are compile-time
     * constants, so their place does not matter.
     */
    public final static StoreSubTypeLocalData_ __INSTANCE = new StoreSubTypeLocalData_();

    /**
     * Arguments are the entity, position, property id, type and name. Here each id is one above its position,
     * from 1 to 11. Each position must match the index in __ALL_PROPERTIES.
     */
    public final static Property id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property u3dType = new Property<>(__INSTANCE, 1, 2, int.class, "u3dType");
    public final static Property uid = new Property<>(__INSTANCE, 2, 3, String.class, "uid");
    public final static Property iconUrl = new Property<>(__INSTANCE, 3, 4, String.class, "iconUrl");
    public final static Property visible = new Property<>(__INSTANCE, 4, 5, int.class, "visible");
    public final static Property gender = new Property<>(__INSTANCE, 5, 6, String.class, "gender");
    public final static Property order = new Property<>(__INSTANCE, 6, 7, int.class, "order");
    public final static Property name = new Property<>(__INSTANCE, 7, 8, String.class, "name");
    public final static Property categoryType = new Property<>(__INSTANCE, 8, 9, String.class, "categoryType");
    public final static Property colors = new Property<>(__INSTANCE, 9, 10, String.class, "colors");
    public final static Property isFromChacater = new Property<>(__INSTANCE, 10, 11, int.class, "isFromChacater");

    /**
     * Placed after the properties for the same ordering reason. Its eleven entries follow the
     * positions 0 to 10.
     */
    public final static Property[] __ALL_PROPERTIES = {
            id,
            u3dType,
            uid,
            iconUrl,
            visible,
            gender,
            order,
            name,
            categoryType,
            colors,
            isFromChacater,
    };

    /**
     * The key is id, which the first Property also flags as the key.
     */
    public final static Property __ID_PROPERTY = id;

    /**
     * 类用于创建用于将对象持久化保存到存储和从存储恢复对象的对象。
     */
    public final static Class<StoreSubTypeLocalData> __ENTITY_CLASS = StoreSubTypeLocalData.class;

    /**
     * getEntityId returns this value.
     */
    public final static int __ENTITY_ID = 38;

    /**
     * 创建用于读取和编写本实体的 Cursor。
     */
    public final static CursorFactory<StoreSubTypeLocalData> __CURSOR_FACTORY = new StoreSubTypeLocalDataCursor.Factory();

    /**
     * Shared with StoreSubTypeLocalDataCursor, which reads keys through it.
     */
    @Internal
    final static StoreSubTypeLocalDataIdGetter __ID_GETTER = new StoreSubTypeLocalDataIdGetter();

    @Override
    public Class<StoreSubTypeLocalData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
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
    public IdGetter<StoreSubTypeLocalData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StoreSubTypeLocalData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Hands out the shared array itself, so writing into the result alters it for every caller.
     */
    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    static final class StoreSubTypeLocalDataIdGetter implements IdGetter<StoreSubTypeLocalData> {
        /**
         * Returns the entity's stored key; 0 means the object has not been put yet.
         */
        @Override
        public long getId(StoreSubTypeLocalData object) {
            return object.getId();
        }
    }
}
