/*
 * Describes the CharacterSubTypeLocalData entity to the ObjectBox store: its name, numeric id,
 * class, id property and full property list, plus the factory that builds its cursor and the
 * getter that reads an entity's id. The static Property fields serve two users: the cursor copies
 * their ids, and any query can name a property through them. Each EntityInfo getter returns one of
 * these static fields, so every caller shares the same objects.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CharacterSubTypeLocalData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CharacterSubTypeLocalData_ implements EntityInfo<CharacterSubTypeLocalData> {

    public static final String __ENTITY_NAME = "CharacterSubTypeLocalData";

    public static final int __ENTITY_ID = 30;

    public static final Class<CharacterSubTypeLocalData> __ENTITY_CLASS = CharacterSubTypeLocalData.class;

    public static final String __DB_NAME = "CharacterSubTypeLocalData";

    public static final CursorFactory<CharacterSubTypeLocalData> __CURSOR_FACTORY = new CharacterSubTypeLocalDataCursor.Factory();

    /**
     * Reads the id straight from the entity; the cursor's getId goes through this same instance.
     */
    @Internal
    static final CharacterSubTypeLocalDataIdGetter __ID_GETTER = new CharacterSubTypeLocalDataIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static CharacterSubTypeLocalData_ __INSTANCE = new CharacterSubTypeLocalData_();

    /**
     * The arguments are the entity info, the property's position, its property id, its Java type
     * and its name; only the id property adds true and a database name. Positions run 0 to 9 and
     * ids 1 to 10, so each id is its position plus one. The cursor writes values under these ids,
     * for example colors under id 10.
     */
    public final static Property<CharacterSubTypeLocalData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<CharacterSubTypeLocalData> u3dType = new Property<>(__INSTANCE, 1, 2, int.class, "u3dType");
    public final static Property<CharacterSubTypeLocalData> uid = new Property<>(__INSTANCE, 2, 3, String.class, "uid");
    public final static Property<CharacterSubTypeLocalData> iconUrl = new Property<>(__INSTANCE, 3, 4, String.class, "iconUrl");
    public final static Property<CharacterSubTypeLocalData> visible = new Property<>(__INSTANCE, 4, 5, int.class, "visible");
    public final static Property<CharacterSubTypeLocalData> gender = new Property<>(__INSTANCE, 5, 6, String.class, "gender");
    public final static Property<CharacterSubTypeLocalData> order = new Property<>(__INSTANCE, 6, 7, int.class, "order");
    public final static Property<CharacterSubTypeLocalData> name = new Property<>(__INSTANCE, 7, 8, String.class, "name");
    public final static Property<CharacterSubTypeLocalData> categoryType = new Property<>(__INSTANCE, 8, 9, String.class, "categoryType");
    public final static Property<CharacterSubTypeLocalData> colors = new Property<>(__INSTANCE, 9, 10, String.class, "colors");

    /**
     * Lists the properties in the same order as their positions above, starting with id.
     */
    @SuppressWarnings("unchecked")
    public final static Property<CharacterSubTypeLocalData>[] __ALL_PROPERTIES = new Property[]{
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
    };

    public final static Property<CharacterSubTypeLocalData> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<CharacterSubTypeLocalData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<CharacterSubTypeLocalData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CharacterSubTypeLocalData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CharacterSubTypeLocalData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CharacterSubTypeLocalData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Only reads the id through the entity's getter; it never assigns one.
     */
    @Internal
    static final class CharacterSubTypeLocalDataIdGetter implements IdGetter<CharacterSubTypeLocalData> {
        @Override
        public long getId(CharacterSubTypeLocalData object) {
            return object.getId();
        }
    }
}
