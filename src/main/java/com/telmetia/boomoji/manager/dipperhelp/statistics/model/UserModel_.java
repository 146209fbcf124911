/*
 * Describes UserModel to ObjectBox: its name, twelve properties with their ordinals and property
 * ids, which one is the id, how to read an object's id, and the factory that makes
 * UserModelCursor. Static fields are set in text order, so __INSTANCE exists before the properties
 * that take it as their entity. UserModelCursor reads its property ids from here when it loads and
 * writes each value under them, so a change here changes where values are stored.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserModel_ implements EntityInfo<UserModel> {

    public static final String __ENTITY_NAME = "UserModel";

    public static final int __ENTITY_ID = 4;

    public static final Class<UserModel> __ENTITY_CLASS = UserModel.class;

    public static final String __DB_NAME = "UserModel";

    public static final CursorFactory<UserModel> __CURSOR_FACTORY = new UserModelCursor.Factory();

    @Internal
    static final UserModelIdGetter __ID_GETTER = new UserModelIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static UserModel_ __INSTANCE = new UserModel_();

    /**
     * Each property gives its ordinal, then its property id, which is the ordinal plus one
     * throughout; latitude, for example, has ordinal 7 and id 8. Only id passes true, which marks
     * the id property, with "id" as its name in the database.
     */
    public final static Property<UserModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<UserModel> locale = new Property<>(__INSTANCE, 1, 2, String.class, "locale");
    public final static Property<UserModel> timeZone = new Property<>(__INSTANCE, 2, 3, String.class, "timeZone");
    public final static Property<UserModel> country = new Property<>(__INSTANCE, 3, 4, String.class, "country");
    public final static Property<UserModel> language = new Property<>(__INSTANCE, 4, 5, String.class, "language");
    public final static Property<UserModel> gender = new Property<>(__INSTANCE, 5, 6, String.class, "gender");
    /**
     * Double properties; UserModelCursor writes longitude and latitude in different collect calls
     * because each call has only one double slot here.
     */
    public final static Property<UserModel> longitude = new Property<>(__INSTANCE, 6, 7, double.class, "longitude");
    public final static Property<UserModel> latitude = new Property<>(__INSTANCE, 7, 8, double.class, "latitude");
    public final static Property<UserModel> userId = new Property<>(__INSTANCE, 8, 9, String.class, "userId");
    public final static Property<UserModel> loginStatus = new Property<>(__INSTANCE, 9, 10, int.class, "loginStatus");
    public final static Property<UserModel> school = new Property<>(__INSTANCE, 10, 11, String.class, "school");
    public final static Property<UserModel> schoolId = new Property<>(__INSTANCE, 11, 12, String.class, "schoolId");

    /**
     * In ordinal order, so each property's ordinal is its index here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            locale,
            timeZone,
            country,
            language,
            gender,
            longitude,
            latitude,
            userId,
            loginStatus,
            school,
            schoolId,
    };

    /**
     * The same object as id, returned by getIdProperty.
     */
    public final static Property<UserModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<UserModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<UserModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class UserModelIdGetter implements IdGetter<UserModel> {
        @Override
        public long getId(UserModel object) {
            // Returns the id field, which UserModelCursor.put sets to the id the store assigned.
            return object.getId();
        }
    }
}
