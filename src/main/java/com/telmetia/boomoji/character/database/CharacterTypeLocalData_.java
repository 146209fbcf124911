/*
 * Describes the CharacterTypeLocalData entity to the ObjectBox store: its name, numeric id, class,
 * fourteen properties with their ids, id property, cursor factory and id getter. The static
 * Property objects are shared by two users: the cursor copies their ids into its own static fields
 * when its class initializes, and any query can name a property through them. Every EntityInfo
 * getter returns one of these same static fields.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CharacterTypeLocalData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CharacterTypeLocalData_ implements EntityInfo<CharacterTypeLocalData> {

    public static final String __ENTITY_NAME = "CharacterTypeLocalData";

    public static final int __ENTITY_ID = 25;

    public static final Class<CharacterTypeLocalData> __ENTITY_CLASS = CharacterTypeLocalData.class;

    public static final String __DB_NAME = "CharacterTypeLocalData";

    public static final CursorFactory<CharacterTypeLocalData> __CURSOR_FACTORY = new CharacterTypeLocalDataCursor.Factory();

    /**
     * Used by the cursor's getId, so both read the id through the entity's getter.
     */
    @Internal
    static final CharacterTypeLocalDataIdGetter __ID_GETTER = new CharacterTypeLocalDataIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static CharacterTypeLocalData_ __INSTANCE = new CharacterTypeLocalData_();

    /**
     * The arguments are the entity info, the position, the property id, the Java type and the
     * name; only the id property adds true and a database name. Positions run 0 to 13 and ids 1 to
     * 14; for example, localPressedIconPath sits at position 11 with id 12. Changing an id here
     * changes the id under which the cursor writes that value.
     */
    public final static Property<CharacterTypeLocalData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<CharacterTypeLocalData> u3dType = new Property<>(__INSTANCE, 1, 2, int.class, "u3dType");
    public final static Property<CharacterTypeLocalData> uid = new Property<>(__INSTANCE, 2, 3, String.class, "uid");
    public final static Property<CharacterTypeLocalData> normalIcon = new Property<>(__INSTANCE, 3, 4, String.class, "normalIcon");
    public final static Property<CharacterTypeLocalData> visible = new Property<>(__INSTANCE, 4, 5, int.class, "visible");
    public final static Property<CharacterTypeLocalData> gender = new Property<>(__INSTANCE, 5, 6, String.class, "gender");
    public final static Property<CharacterTypeLocalData> extraInfo = new Property<>(__INSTANCE, 6, 7, String.class, "extraInfo");
    public final static Property<CharacterTypeLocalData> pressedIcon = new Property<>(__INSTANCE, 7, 8, String.class, "pressedIcon");
    public final static Property<CharacterTypeLocalData> order = new Property<>(__INSTANCE, 8, 9, int.class, "order");
    public final static Property<CharacterTypeLocalData> name = new Property<>(__INSTANCE, 9, 10, String.class, "name");
    public final static Property<CharacterTypeLocalData> localNormalIconPath = new Property<>(__INSTANCE, 10, 11, String.class, "localNormalIconPath");
    public final static Property<CharacterTypeLocalData> localPressedIconPath = new Property<>(__INSTANCE, 11, 12, String.class, "localPressedIconPath");
    public final static Property<CharacterTypeLocalData> categoryType = new Property<>(__INSTANCE, 12, 13, String.class, "categoryType");
    /**
     * Declared int, yet the cursor sends it in a long slot, widened, because the three int slots
     * of its final call already hold u3dType, visible and order.
     */
    public final static Property<CharacterTypeLocalData> productType = new Property<>(__INSTANCE, 13, 14, int.class, "productType");

    /**
     * Lists all fourteen properties in position order, with id first.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CharacterTypeLocalData>[] __ALL_PROPERTIES = new Property[]{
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
    };

    public final static Property<CharacterTypeLocalData> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<CharacterTypeLocalData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<CharacterTypeLocalData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CharacterTypeLocalData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CharacterTypeLocalData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CharacterTypeLocalData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id through the entity's getter and never sets one.
     */
    @Internal
    static final class CharacterTypeLocalDataIdGetter implements IdGetter<CharacterTypeLocalData> {
        @Override
        public long getId(CharacterTypeLocalData object) {
            return object.getId();
        }
    }
}
