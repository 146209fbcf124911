/*
 * Describes the CharacterLocalData entity to ObjectBox. It gives the properties with their ids and
 * types, the key property, the entity's names and numeric id, and the objects used to read keys
 * and create cursors. Everything is held in static fields built once when the class initialises,
 * and the EntityInfo methods simply return them. CharacterLocalDataCursor reads property ids and
 * the id getter from here, so the two classes change together.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CharacterLocalData_ implements EntityInfo<CharacterLocalData> {

    /**
     * Declared before the properties because each Property is built with this instance, and static
     * fields initialise in textual order. If it were moved below them, every Property would
     * receive null.
     */
    public final static CharacterLocalData_ __INSTANCE = new CharacterLocalData_();

    /**
     * Arguments are the entity, position, property id, type and name; the id property also marks itself as the
     * key. Each position equals the property's index in __ALL_PROPERTIES.
     */
    public static final Property id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Property ids do not follow positions here. For example, subtypeId is at position 1 with id
     * 14, and gender is at position 5 with id 4. The cursor writes each value under its id, so
     * changing an id here changes where that value is stored.
     */
    public static final Property subtypeId = new Property<>(__INSTANCE, 1, 14, String.class, "subtypeId");
    public static final Property isDefault = new Property<>(__INSTANCE, 2, 15, int.class, "isDefault");
    public static final Property size = new Property<>(__INSTANCE, 3, 16, int.class, "size");
    public static final Property visible = new Property<>(__INSTANCE, 4, 17, int.class, "visible");
    public static final Property gender = new Property<>(__INSTANCE, 5, 4, String.class, "gender");
    public static final Property resName = new Property<>(__INSTANCE, 6, 5, String.class, "resName");
    public static final Property iconUrl = new Property<>(__INSTANCE, 7, 2, String.class, "iconUrl");
    public static final Property lastAppVersion = new Property<>(__INSTANCE, 8, 18, String.class, "lastAppVersion");
    public static final Property extraInfo = new Property<>(__INSTANCE, 9, 19, String.class, "extraInfo");
    public static final Property uid = new Property<>(__INSTANCE, 10, 6, String.class, "uid");
    public static final Property order = new Property<>(__INSTANCE, 11, 20, int.class, "order");
    public static final Property resVersion = new Property<>(__INSTANCE, 12, 7, String.class, "resVersion");
    public static final Property showName = new Property<>(__INSTANCE, 13, 8, String.class, "showName");
    public static final Property lockType = new Property<>(__INSTANCE, 14, 9, int.class, "lockType");
    public static final Property lockStatus = new Property<>(__INSTANCE, 15, 10, int.class, "lockStatus");
    public static final Property u3dType = new Property<>(__INSTANCE, 16, 11, int.class, "u3dType");
    public static final Property price = new Property<>(__INSTANCE, 17, 12, long.class, "price");
    public static final Property discount = new Property<>(__INSTANCE, 18, 13, float.class, "discount");
    public static final Property localZipPath = new Property<>(__INSTANCE, 19, 21, String.class, "localZipPath");
    public static final Property localBundlePath = new Property<>(__INSTANCE, 20, 22, String.class, "localBundlePath");
    public static final Property categoryType = new Property<>(__INSTANCE, 21, 23, String.class, "categoryType");
    public static final Property resId = new Property<>(__INSTANCE, 22, 24, String.class, "resId");
    public static final Property colors = new Property<>(__INSTANCE, 23, 25, String.class, "colors");
    public static final Property selectedColor = new Property<>(__INSTANCE, 24, 26, String.class, "selectedColor");
    public static final Property status = new Property<>(__INSTANCE, 25, 27, int.class, "status");

    /**
     * Must come after all the properties for the same ordering reason; placed earlier, the array
     * would be filled with nulls. Its 26 entries follow the positions 0 through 25.
     */
    public final static Property[] __ALL_PROPERTIES = {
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
            discount,
            localZipPath,
            localBundlePath,
            categoryType,
            resId,
            colors,
            selectedColor,
            status,
    };

    /**
     * Names id as the key, the same property the first Property flags with its extra arguments.
     */
    public final static Property __ID_PROPERTY = id;

    /**
     * Same text as __ENTITY_NAME; getDbName and getEntityName return the two separately.
     */
    public final static String __DB_NAME = "CharacterLocalData";

    /**
     * getEntityId returns this same number, 26.
     */
    public final static int __ENTITY_ID = 26;

    public final static String __ENTITY_NAME = "CharacterLocalData";

    /**
     * 类用于创建用于将对象持久化保存到存储和从存储恢复对象的对象。
     */
    public final static Class<CharacterLocalData> __ENTITY_CLASS = CharacterLocalData.class;

    /**
     * 创建用于读取和编写本实体的 Cursor。
     */
    public final static CursorFactory<CharacterLocalData> __CURSOR_FACTORY = new CharacterLocalDataCursor.Factory();

    /**
     * Shared with CharacterLocalDataCursor, which keeps it as its own ID_GETTER.
     */
    @Internal
    final static CharacterLocalDataIdGetter __ID_GETTER = new CharacterLocalDataIdGetter();

    /**
     * Each EntityInfo method below returns a value fixed at class initialisation, so every call
     * gives back the same object.
     */
    @Override
    public Class<CharacterLocalData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * 字符串数据实体名称。
     */
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * 实体在存储中的名称。
     */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return 26;
    }

    @Override
    public IdGetter<CharacterLocalData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CharacterLocalData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the shared array itself, so a caller that writes into the result changes it for
     * every later caller.
     */
    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Reads the key straight from the entity. A value of 0 is what put treats as an object not yet
     * stored.
     */
    @Internal
    static final class CharacterLocalDataIdGetter implements IdGetter<CharacterLocalData> {
        @Override
        public long getId(CharacterLocalData object) {
            return object.getId();
        }
    }
}
