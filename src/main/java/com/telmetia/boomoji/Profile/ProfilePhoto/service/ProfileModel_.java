/*
 * Describes the ProfileModel entity to ObjectBox: its name and entity id, and one Property per
 * field with its ordinal, property id, type and column name. It also supplies the key property,
 * the id getter and the cursor factory that ProfileModelCursor is built from. The getters return
 * these static values unchanged. Static initialisation depends on declaration order: __INSTANCE
 * must exist before the properties, and the properties before __ALL_PROPERTIES and __ID_PROPERTY.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto.service;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ProfileModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ProfileModel_ implements EntityInfo<ProfileModel> {

    public static final String __ENTITY_NAME = "ProfileModel";

    public static final int __ENTITY_ID = 8;

    public static final Class<ProfileModel> __ENTITY_CLASS = ProfileModel.class;

    public static final String __DB_NAME = "ProfileModel";

    /**
     * Creating the nested Factory does not initialise ProfileModelCursor, whose static ids read
     * properties that are still unset at this point in the class.
     */
    public static final CursorFactory<ProfileModel> __CURSOR_FACTORY = new ProfileModelCursor.Factory();

    @Internal
    static final ProfileModelIdGetter __ID_GETTER = new ProfileModelIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static ProfileModel_ __INSTANCE = new ProfileModel_();

    /**
     * The arguments are ordinal, property id, Java type and name, plus an is-key flag and column
     * name for the key. Ordinals run 0 to 19 in field order. Ids are mostly the ordinal plus 1,
     * but type keeps 12 while lock_type is 20 and select is 21, so an id cannot be worked out from
     * position.
     */
    public final static Property<ProfileModel> profileId = new Property<>(__INSTANCE, 0, 1, long.class, "profileId", true, "profileId");
    public final static Property<ProfileModel> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public final static Property<ProfileModel> downloadUrl = new Property<>(__INSTANCE, 2, 3, String.class, "downloadUrl");
    public final static Property<ProfileModel> showName = new Property<>(__INSTANCE, 3, 4, String.class, "showName");
    public final static Property<ProfileModel> sex = new Property<>(__INSTANCE, 4, 5, int.class, "sex");
    public final static Property<ProfileModel> resVersion = new Property<>(__INSTANCE, 5, 6, int.class, "resVersion");
    public final static Property<ProfileModel> resName = new Property<>(__INSTANCE, 6, 7, String.class, "resName");
    public final static Property<ProfileModel> size = new Property<>(__INSTANCE, 7, 8, long.class, "size");
    public final static Property<ProfileModel> lastSupAppVersion = new Property<>(__INSTANCE, 8, 9, String.class, "lastSupAppVersion");
    public final static Property<ProfileModel> extraInfo = new Property<>(__INSTANCE, 9, 10, String.class, "extraInfo");
    public final static Property<ProfileModel> order = new Property<>(__INSTANCE, 10, 11, long.class, "order");
    /**
     * lock_type has ordinal 11 but property id 20.
     */
    public final static Property<ProfileModel> lock_type = new Property<>(__INSTANCE, 11, 20, int.class, "lock_type");
    public final static Property<ProfileModel> type = new Property<>(__INSTANCE, 12, 12, String.class, "type");
    public final static Property<ProfileModel> localPath = new Property<>(__INSTANCE, 13, 13, String.class, "localPath");
    public final static Property<ProfileModel> localZipPath = new Property<>(__INSTANCE, 14, 14, String.class, "localZipPath");
    public final static Property<ProfileModel> localGifPath = new Property<>(__INSTANCE, 15, 15, String.class, "localGifPath");
    public final static Property<ProfileModel> localSequencePath = new Property<>(__INSTANCE, 16, 16, String.class, "localSequencePath");
    public final static Property<ProfileModel> firstSequencePath = new Property<>(__INSTANCE, 17, 17, String.class, "firstSequencePath");
    public final static Property<ProfileModel> status = new Property<>(__INSTANCE, 18, 18, int.class, "status");
    public final static Property<ProfileModel> select = new Property<>(__INSTANCE, 19, 21, boolean.class, "select");

    /**
     * The unchecked warning comes from creating a generic array. The order matches the ordinals,
     * so index i holds the property whose ordinal is i.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ProfileModel>[] __ALL_PROPERTIES = new Property[]{
            profileId,
            id,
            downloadUrl,
            showName,
            sex,
            resVersion,
            resName,
            size,
            lastSupAppVersion,
            extraInfo,
            order,
            lock_type,
            type,
            localPath,
            localZipPath,
            localGifPath,
            localSequencePath,
            firstSequencePath,
            status,
            select,
    };

    /**
     * This must be declared after profileId; otherwise static initialisation would store null
     * here.
     */
    public final static Property<ProfileModel> __ID_PROPERTY = profileId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<ProfileModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ProfileModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProfileModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ProfileModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProfileModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class ProfileModelIdGetter implements IdGetter<ProfileModel> {
        /**
         * Reads the key straight from the entity, where 0 means not yet stored.
         */
        @Override
        public long getId(ProfileModel object) {
            return object.getProfileId();
        }
    }
}
