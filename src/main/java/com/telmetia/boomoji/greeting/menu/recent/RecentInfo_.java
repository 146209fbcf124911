/*
 * Describes the RecentInfo entity to the store: its name, entity id, class, id getter, cursor
 * factory, and one Property for each stored field, 29 in all. RecentInfoCursor copies the property
 * ids from here when it writes, and the Property objects also serve for queries. Each getter at
 * the end returns a static constant, so one shared description is used throughout.
 */
package com.telmetia.boomoji.greeting.menu.recent;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "RecentInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class RecentInfo_ implements EntityInfo<RecentInfo> {

    public static final String __ENTITY_NAME = "RecentInfo";

    /**
     * This is the entity's id in the store's model, numbered apart from the property ids;
     * GreetingInfo_ uses 17.
     */
    public static final int __ENTITY_ID = 24;

    public static final Class<RecentInfo> __ENTITY_CLASS = RecentInfo.class;

    public static final String __DB_NAME = "RecentInfo";

    /**
     * Lets the store create a RecentInfoCursor whenever it needs one for a transaction on this
     * entity.
     */
    public static final CursorFactory<RecentInfo> __CURSOR_FACTORY = new RecentInfoCursor.Factory();

    @Internal
    static final RecentInfoIdGetter __ID_GETTER = new RecentInfoIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static RecentInfo_ __INSTANCE = new RecentInfo_();

    /**
     * The arguments are the entity, the ordinal (the index in __ALL_PROPERTIES), the property id,
     * the Java type and the name. The key property also passes true and its database name.
     */
    public final static Property<RecentInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Here each id is the ordinal plus one, so greetingId at ordinal 1 has id 2. In GreetingInfo_
     * the same property has id 21, so ids cannot be carried over between the two entities.
     */
    public final static Property<RecentInfo> greetingId = new Property<>(__INSTANCE, 1, 2, String.class, "greetingId");
    public final static Property<RecentInfo> sort = new Property<>(__INSTANCE, 2, 3, int.class, "sort");
    public final static Property<RecentInfo> visible = new Property<>(__INSTANCE, 3, 4, boolean.class, "visible");
    public final static Property<RecentInfo> voiceUrl = new Property<>(__INSTANCE, 4, 5, String.class, "voiceUrl");
    public final static Property<RecentInfo> greetingType = new Property<>(__INSTANCE, 5, 6, String.class, "greetingType");
    public final static Property<RecentInfo> uid = new Property<>(__INSTANCE, 6, 7, String.class, "uid");
    public final static Property<RecentInfo> categoryId = new Property<>(__INSTANCE, 7, 8, String.class, "categoryId");
    public final static Property<RecentInfo> icon = new Property<>(__INSTANCE, 8, 9, String.class, "icon");
    public final static Property<RecentInfo> gender = new Property<>(__INSTANCE, 9, 10, int.class, "gender");
    public final static Property<RecentInfo> showName = new Property<>(__INSTANCE, 10, 11, String.class, "showName");
    public final static Property<RecentInfo> resName = new Property<>(__INSTANCE, 11, 12, String.class, "resName");
    public final static Property<RecentInfo> url = new Property<>(__INSTANCE, 12, 13, String.class, "url");
    public final static Property<RecentInfo> lastVersion = new Property<>(__INSTANCE, 13, 14, String.class, "lastVersion");
    public final static Property<RecentInfo> resVersion = new Property<>(__INSTANCE, 14, 15, int.class, "resVersion");
    public final static Property<RecentInfo> lockType = new Property<>(__INSTANCE, 15, 16, int.class, "lockType");
    public final static Property<RecentInfo> lockStatus = new Property<>(__INSTANCE, 16, 17, int.class, "lockStatus");
    public final static Property<RecentInfo> order = new Property<>(__INSTANCE, 17, 18, int.class, "order");
    public final static Property<RecentInfo> tip = new Property<>(__INSTANCE, 18, 19, String.class, "tip");
    public final static Property<RecentInfo> extraInfo = new Property<>(__INSTANCE, 19, 20, String.class, "extraInfo");
    public final static Property<RecentInfo> localPath = new Property<>(__INSTANCE, 20, 21, String.class, "localPath");
    public final static Property<RecentInfo> localZipPath = new Property<>(__INSTANCE, 21, 22, String.class, "localZipPath");
    public final static Property<RecentInfo> localGifPath = new Property<>(__INSTANCE, 22, 23, String.class, "localGifPath");
    public final static Property<RecentInfo> localSequencePath = new Property<>(__INSTANCE, 23, 24, String.class, "localSequencePath");
    public final static Property<RecentInfo> localVoicePath = new Property<>(__INSTANCE, 24, 25, String.class, "localVoicePath");
    public final static Property<RecentInfo> firstSequencePath = new Property<>(__INSTANCE, 25, 26, String.class, "firstSequencePath");
    public final static Property<RecentInfo> status = new Property<>(__INSTANCE, 26, 27, int.class, "status");
    public final static Property<RecentInfo> gv = new Property<>(__INSTANCE, 27, 28, String.class, "gv");
    /**
     * timestamp is the only long apart from id, and GreetingInfo_ has no matching property.
     */
    public final static Property<RecentInfo> timestamp = new Property<>(__INSTANCE, 28, 29, long.class, "timestamp");

    @SuppressWarnings("unchecked")
    public final static Property<RecentInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            greetingId,
            sort,
            visible,
            voiceUrl,
            greetingType,
            uid,
            categoryId,
            icon,
            gender,
            showName,
            resName,
            url,
            lastVersion,
            resVersion,
            lockType,
            lockStatus,
            order,
            tip,
            extraInfo,
            localPath,
            localZipPath,
            localGifPath,
            localSequencePath,
            localVoicePath,
            firstSequencePath,
            status,
            gv,
            timestamp,
    };

    /**
     * getIdProperty returns this, which marks id as the entity's key.
     */
    public final static Property<RecentInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<RecentInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<RecentInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RecentInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * RecentInfoCursor takes the same getter directly instead of calling this method.
     */
    @Override
    public IdGetter<RecentInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<RecentInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class RecentInfoIdGetter implements IdGetter<RecentInfo> {
        @Override
        public long getId(RecentInfo object) {
            return object.getId();
        }
    }
}
