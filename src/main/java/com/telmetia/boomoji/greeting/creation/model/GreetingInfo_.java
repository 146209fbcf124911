/*
 * Describes the GreetingInfo entity to the store: its name, entity id, class, id getter, cursor
 * factory, and one Property for each stored field. GreetingInfoCursor copies the property ids from
 * here when it writes objects, and the same Property objects serve as query conditions. Each
 * getter returns one of the static constants, so a single shared description is used throughout.
 */
package com.telmetia.boomoji.greeting.creation.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "GreetingInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class GreetingInfo_ implements EntityInfo<GreetingInfo> {

    public static final String __ENTITY_NAME = "GreetingInfo";

    /**
     * This is the entity's id in the store's model, numbered apart from the property ids below.
     */
    public static final int __ENTITY_ID = 17;

    public static final Class<GreetingInfo> __ENTITY_CLASS = GreetingInfo.class;

    public static final String __DB_NAME = "GreetingInfo";

    /**
     * Lets the store create a GreetingInfoCursor whenever it needs one for a transaction on this
     * entity.
     */
    public static final CursorFactory<GreetingInfo> __CURSOR_FACTORY = new GreetingInfoCursor.Factory();

    @Internal
    static final GreetingInfoIdGetter __ID_GETTER = new GreetingInfoIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static GreetingInfo_ __INSTANCE = new GreetingInfo_();

    /**
     * The arguments are the entity, the ordinal (the index in __ALL_PROPERTIES), the property id
     * the store uses, the Java type and the name. The key property also passes true and its
     * database name.
     */
    public final static Property<GreetingInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The ordinal and the id differ here: greetingId sits at ordinal 1 but is stored under id 21,
     * and visible sits at ordinal 3 under id 31. GreetingInfoCursor therefore writes with .id, not
     * the ordinal.
     */
    public final static Property<GreetingInfo> greetingId = new Property<>(__INSTANCE, 1, 21, String.class, "greetingId");
    public final static Property<GreetingInfo> sort = new Property<>(__INSTANCE, 2, 22, int.class, "sort");
    public final static Property<GreetingInfo> visible = new Property<>(__INSTANCE, 3, 31, boolean.class, "visible");
    public final static Property<GreetingInfo> voiceUrl = new Property<>(__INSTANCE, 4, 26, String.class, "voiceUrl");
    public final static Property<GreetingInfo> greetingType = new Property<>(__INSTANCE, 5, 28, String.class, "greetingType");
    public final static Property<GreetingInfo> uid = new Property<>(__INSTANCE, 6, 2, String.class, "uid");
    public final static Property<GreetingInfo> categoryId = new Property<>(__INSTANCE, 7, 3, String.class, "categoryId");
    public final static Property<GreetingInfo> icon = new Property<>(__INSTANCE, 8, 4, String.class, "icon");
    public final static Property<GreetingInfo> gender = new Property<>(__INSTANCE, 9, 5, int.class, "gender");
    public final static Property<GreetingInfo> showName = new Property<>(__INSTANCE, 10, 6, String.class, "showName");
    public final static Property<GreetingInfo> resName = new Property<>(__INSTANCE, 11, 7, String.class, "resName");
    public final static Property<GreetingInfo> url = new Property<>(__INSTANCE, 12, 8, String.class, "url");
    public final static Property<GreetingInfo> lastVersion = new Property<>(__INSTANCE, 13, 9, String.class, "lastVersion");
    public final static Property<GreetingInfo> resVersion = new Property<>(__INSTANCE, 14, 10, int.class, "resVersion");
    public final static Property<GreetingInfo> lockType = new Property<>(__INSTANCE, 15, 11, int.class, "lockType");
    public final static Property<GreetingInfo> lockStatus = new Property<>(__INSTANCE, 16, 12, int.class, "lockStatus");
    public final static Property<GreetingInfo> order = new Property<>(__INSTANCE, 17, 13, int.class, "order");
    public final static Property<GreetingInfo> tip = new Property<>(__INSTANCE, 18, 29, String.class, "tip");
    public final static Property<GreetingInfo> extraInfo = new Property<>(__INSTANCE, 19, 14, String.class, "extraInfo");
    public final static Property<GreetingInfo> localPath = new Property<>(__INSTANCE, 20, 15, String.class, "localPath");
    public final static Property<GreetingInfo> localZipPath = new Property<>(__INSTANCE, 21, 16, String.class, "localZipPath");
    public final static Property<GreetingInfo> localGifPath = new Property<>(__INSTANCE, 22, 17, String.class, "localGifPath");
    public final static Property<GreetingInfo> localSequencePath = new Property<>(__INSTANCE, 23, 18, String.class, "localSequencePath");
    public final static Property<GreetingInfo> localVoicePath = new Property<>(__INSTANCE, 24, 27, String.class, "localVoicePath");
    public final static Property<GreetingInfo> firstSequencePath = new Property<>(__INSTANCE, 25, 19, String.class, "firstSequencePath");
    /**
     * GreetingInfoCursor writes isShow as 1 or 0, the same way it writes visible.
     */
    public final static Property<GreetingInfo> isShow = new Property<>(__INSTANCE, 26, 33, boolean.class, "isShow");
    public final static Property<GreetingInfo> status = new Property<>(__INSTANCE, 27, 20, int.class, "status");
    public final static Property<GreetingInfo> gv = new Property<>(__INSTANCE, 28, 30, String.class, "gv");

    @SuppressWarnings("unchecked")
    public final static Property<GreetingInfo>[] __ALL_PROPERTIES = new Property[]{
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
            isShow,
            status,
            gv,
    };

    /**
     * getIdProperty returns this, which marks id as the entity's key.
     */
    public final static Property<GreetingInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<GreetingInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<GreetingInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GreetingInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GreetingInfo> getIdGetter() {
        // GreetingInfoCursor takes the same getter directly instead of calling this method.
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GreetingInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class GreetingInfoIdGetter implements IdGetter<GreetingInfo> {
        @Override
        public long getId(GreetingInfo object) {
            return object.getId();
        }
    }
}
