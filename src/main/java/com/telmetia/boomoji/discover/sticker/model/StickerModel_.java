/*
 * Describes StickerModel to ObjectBox: the entity's name and id, each stored property, which
 * property is the key, how to read the key from an object and which factory builds its cursor. The
 * Property constants serve both the store and queries, and StickerModelCursor reads their ids when
 * it writes a row. Everything here is static and built once, in text order, when the class loads.
 */
package com.telmetia.boomoji.discover.sticker.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "StickerModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class StickerModel_ implements EntityInfo<StickerModel> {

    public static final String __ENTITY_NAME = "StickerModel";

    public static final int __ENTITY_ID = 10;

    public static final Class<StickerModel> __ENTITY_CLASS = StickerModel.class;

    public static final String __DB_NAME = "StickerModel";

    public static final CursorFactory<StickerModel> __CURSOR_FACTORY = new StickerModelCursor.Factory();

    @Internal
    static final StickerModelIdGetter __ID_GETTER = new StickerModelIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static StickerModel_ __INSTANCE = new StickerModel_();

    /**
     * The arguments are the entity, the property's position in __ALL_PROPERTIES, its property id,
     * its Java type and its name. The extra true and name mark id as the key. The cursor writes
     * each value under the property id, not the position.
     */
    public final static Property<StickerModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<StickerModel> stickerId = new Property<>(__INSTANCE, 1, 2, String.class, "stickerId");
    /**
     * Position and property id differ here: resId is third in the list but has id 19, which is the
     * value StickerModelCursor writes it under as __id19.
     */
    public final static Property<StickerModel> resId = new Property<>(__INSTANCE, 2, 19, String.class, "resId");
    public final static Property<StickerModel> downloadUrl = new Property<>(__INSTANCE, 3, 3, String.class, "downloadUrl");
    public final static Property<StickerModel> showName = new Property<>(__INSTANCE, 4, 4, String.class, "showName");
    public final static Property<StickerModel> sex = new Property<>(__INSTANCE, 5, 5, int.class, "sex");
    public final static Property<StickerModel> resVersion = new Property<>(__INSTANCE, 6, 6, int.class, "resVersion");
    public final static Property<StickerModel> resName = new Property<>(__INSTANCE, 7, 7, String.class, "resName");
    public final static Property<StickerModel> size = new Property<>(__INSTANCE, 8, 8, long.class, "size");
    public final static Property<StickerModel> lastSupAppVersion = new Property<>(__INSTANCE, 9, 9, String.class, "lastSupAppVersion");
    public final static Property<StickerModel> extraInfo = new Property<>(__INSTANCE, 10, 10, String.class, "extraInfo");
    /**
     * lock_type is likewise at position 11 with id 21, and from there the next properties' ids run
     * one lower than their positions; for example, order is at 12 with id 11.
     */
    public final static Property<StickerModel> lock_type = new Property<>(__INSTANCE, 11, 21, int.class, "lock_type");
    public final static Property<StickerModel> order = new Property<>(__INSTANCE, 12, 11, long.class, "order");
    public final static Property<StickerModel> type = new Property<>(__INSTANCE, 13, 12, String.class, "type");
    public final static Property<StickerModel> localPath = new Property<>(__INSTANCE, 14, 13, String.class, "localPath");
    public final static Property<StickerModel> localZipPath = new Property<>(__INSTANCE, 15, 14, String.class, "localZipPath");
    public final static Property<StickerModel> localGifPath = new Property<>(__INSTANCE, 16, 15, String.class, "localGifPath");
    public final static Property<StickerModel> localSequencePath = new Property<>(__INSTANCE, 17, 16, String.class, "localSequencePath");
    public final static Property<StickerModel> firstSequencePath = new Property<>(__INSTANCE, 18, 17, String.class, "firstSequencePath");
    public final static Property<StickerModel> status = new Property<>(__INSTANCE, 19, 18, int.class, "status");
    public final static Property<StickerModel> showOrder = new Property<>(__INSTANCE, 20, 20, long.class, "showOrder");

    /**
     * This array must be declared after the Property fields. Static fields are set in text order,
     * so if it were placed earlier it would hold nulls. Its order matches each property's position
     * argument.
     */
    @SuppressWarnings("unchecked")
    public final static Property<StickerModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            stickerId,
            resId,
            downloadUrl,
            showName,
            sex,
            resVersion,
            resName,
            size,
            lastSupAppVersion,
            extraInfo,
            lock_type,
            order,
            type,
            localPath,
            localZipPath,
            localGifPath,
            localSequencePath,
            firstSequencePath,
            status,
            showOrder,
    };

    /**
     * The same rule applies: this is set from id only after id exists.
     */
    public final static Property<StickerModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<StickerModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<StickerModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<StickerModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<StickerModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StickerModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class StickerModelIdGetter implements IdGetter<StickerModel> {
        @Override
        public long getId(StickerModel object) {
            return object.getId();
        }
    }
}
