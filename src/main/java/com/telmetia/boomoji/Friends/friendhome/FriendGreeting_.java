/*
 * Describes the FriendGreeting entity to ObjectBox: its name, numeric id, class, cursor factory,
 * id getter and eleven properties, each tied to this descriptor. Queries use the static Property
 * fields as conditions, and the store reads the rest through the EntityInfo getters, which only
 * return the static constants. Java runs the static initializers in textual order when the class
 * loads, so a Property declared above __INSTANCE would be handed a null entity.
 */
package com.telmetia.boomoji.Friends.friendhome;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "FriendGreeting". Can be used for QueryBuilder and for referencing DB names.
 */
public final class FriendGreeting_ implements EntityInfo<FriendGreeting> {

    public static final String __ENTITY_NAME = "FriendGreeting";

    public static final int __ENTITY_ID = 22;

    public static final Class<FriendGreeting> __ENTITY_CLASS = FriendGreeting.class;

    public static final String __DB_NAME = "FriendGreeting";

    /**
     * A single factory shared by every getCursorFactory call; it builds the FriendGreetingCursor
     * instances the store reads and writes with.
     */
    public static final CursorFactory<FriendGreeting> __CURSOR_FACTORY = new FriendGreetingCursor.Factory();

    @Internal
    static final FriendGreetingIdGetter __ID_GETTER = new FriendGreetingIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static FriendGreeting_ __INSTANCE = new FriendGreeting_();

    /**
     * Arguments are the entity, the ordinal (0 to 10 in declaration order), the property id
     * (ordinal plus one), the Java type and the name; for id the true flag marks it as the primary
     * key and the last argument gives its database name.
     */
    public final static Property<FriendGreeting> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<FriendGreeting> booid = new Property<>(__INSTANCE, 1, 2, String.class, "booid");
    public final static Property<FriendGreeting> greetingId = new Property<>(__INSTANCE, 2, 3, String.class, "greetingId");
    public final static Property<FriendGreeting> res_name = new Property<>(__INSTANCE, 3, 4, String.class, "res_name");
    public final static Property<FriendGreeting> voice = new Property<>(__INSTANCE, 4, 5, String.class, "voice");
    public final static Property<FriendGreeting> sort = new Property<>(__INSTANCE, 5, 6, int.class, "sort");
    public final static Property<FriendGreeting> show_name = new Property<>(__INSTANCE, 6, 7, String.class, "show_name");
    public final static Property<FriendGreeting> visible = new Property<>(__INSTANCE, 7, 8, boolean.class, "visible");
    public final static Property<FriendGreeting> localPath = new Property<>(__INSTANCE, 8, 9, String.class, "localPath");
    public final static Property<FriendGreeting> localZipPath = new Property<>(__INSTANCE, 9, 10, String.class, "localZipPath");
    public final static Property<FriendGreeting> localVoicePath = new Property<>(__INSTANCE, 10, 11, String.class, "localVoicePath");

    /**
     * Listed in ordinal order, so __ALL_PROPERTIES[i] is the property with ordinal i; a property
     * added above has to be added here at its ordinal too.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FriendGreeting>[] __ALL_PROPERTIES = new Property[]{
            id,
            booid,
            greetingId,
            res_name,
            voice,
            sort,
            show_name,
            visible,
            localPath,
            localZipPath,
            localVoicePath,
    };

    /**
     * The same object as id, handed out by getIdProperty as the primary key.
     */
    public final static Property<FriendGreeting> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<FriendGreeting> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<FriendGreeting>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FriendGreeting> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FriendGreeting> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FriendGreeting> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class FriendGreetingIdGetter implements IdGetter<FriendGreeting> {
        @Override
        public long getId(FriendGreeting object) {
            // Reads the key through FriendGreeting.getId(); a null object throws
            // NullPointerException here.
            return object.getId();
        }
    }
}
