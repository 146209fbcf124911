/*
 * Describes the PhotoBoothItemModel entity to the store: its name, entity id 12, class, one
 * Property per field, the id property, an IdGetter and the cursor factory. Each Property takes the
 * shared __INSTANCE, a number equal to its index in __ALL_PROPERTIES, its property id, its Java
 * type and its name. PhotoBoothItemModelCursor reads the property ids from here, and the
 * EntityInfo getters return these static values. Static fields are set in declaration order, which
 * is why each property comes before the array and the id property that refer to it.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PhotoBoothItemModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PhotoBoothItemModel_ implements EntityInfo<PhotoBoothItemModel> {

    public static final String __ENTITY_NAME = "PhotoBoothItemModel";

    public static final int __ENTITY_ID = 12;

    public static final Class<PhotoBoothItemModel> __ENTITY_CLASS = PhotoBoothItemModel.class;

    public static final String __DB_NAME = "PhotoBoothItemModel";

    public static final CursorFactory<PhotoBoothItemModel> __CURSOR_FACTORY = new PhotoBoothItemModelCursor.Factory();

    @Internal
    static final PhotoBoothItemModelIdGetter __ID_GETTER = new PhotoBoothItemModelIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static PhotoBoothItemModel_ __INSTANCE = new PhotoBoothItemModel_();

    /**
     * The key property. The sixth argument marks it as the id and the last gives its database
     * name; the same object is __ID_PROPERTY.
     */
    public final static Property<PhotoBoothItemModel> photoboothId = new Property<>(__INSTANCE, 0, 1, long.class, "photoboothId", true, "photoboothId");
    public final static Property<PhotoBoothItemModel> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    public final static Property<PhotoBoothItemModel> downloadUrl = new Property<>(__INSTANCE, 2, 3, String.class, "downloadUrl");
    public final static Property<PhotoBoothItemModel> showName = new Property<>(__INSTANCE, 3, 4, String.class, "showName");
    public final static Property<PhotoBoothItemModel> resId = new Property<>(__INSTANCE, 4, 5, String.class, "resId");
    public final static Property<PhotoBoothItemModel> resVersion = new Property<>(__INSTANCE, 5, 6, int.class, "resVersion");
    /**
     * Up to resVersion each property id is its index plus one, and from resName on it equals the
     * index. sex alone stands apart, at index 6 with id 26, and the cursor writes it under 26.
     */
    public final static Property<PhotoBoothItemModel> sex = new Property<>(__INSTANCE, 6, 26, int.class, "sex");
    public final static Property<PhotoBoothItemModel> resName = new Property<>(__INSTANCE, 7, 7, String.class, "resName");
    public final static Property<PhotoBoothItemModel> size = new Property<>(__INSTANCE, 8, 8, long.class, "size");
    public final static Property<PhotoBoothItemModel> lastSupAppVersion = new Property<>(__INSTANCE, 9, 9, String.class, "lastSupAppVersion");
    public final static Property<PhotoBoothItemModel> extraInfo = new Property<>(__INSTANCE, 10, 10, String.class, "extraInfo");
    public final static Property<PhotoBoothItemModel> order = new Property<>(__INSTANCE, 11, 11, long.class, "order");
    public final static Property<PhotoBoothItemModel> lock_type = new Property<>(__INSTANCE, 12, 12, int.class, "lock_type");
    public final static Property<PhotoBoothItemModel> iconUrl = new Property<>(__INSTANCE, 13, 13, String.class, "iconUrl");
    public final static Property<PhotoBoothItemModel> type = new Property<>(__INSTANCE, 14, 14, String.class, "type");
    public final static Property<PhotoBoothItemModel> localPath = new Property<>(__INSTANCE, 15, 15, String.class, "localPath");
    public final static Property<PhotoBoothItemModel> localZipPath = new Property<>(__INSTANCE, 16, 16, String.class, "localZipPath");
    public final static Property<PhotoBoothItemModel> localGifPath = new Property<>(__INSTANCE, 17, 17, String.class, "localGifPath");
    public final static Property<PhotoBoothItemModel> localSequencePath = new Property<>(__INSTANCE, 18, 18, String.class, "localSequencePath");
    public final static Property<PhotoBoothItemModel> firstSequencePath = new Property<>(__INSTANCE, 19, 19, String.class, "firstSequencePath");
    public final static Property<PhotoBoothItemModel> temp1 = new Property<>(__INSTANCE, 20, 20, String.class, "temp1");
    public final static Property<PhotoBoothItemModel> temp2 = new Property<>(__INSTANCE, 21, 21, String.class, "temp2");
    public final static Property<PhotoBoothItemModel> temp3 = new Property<>(__INSTANCE, 22, 22, String.class, "temp3");
    public final static Property<PhotoBoothItemModel> temp4 = new Property<>(__INSTANCE, 23, 23, String.class, "temp4");
    public final static Property<PhotoBoothItemModel> temp5 = new Property<>(__INSTANCE, 24, 24, String.class, "temp5");
    public final static Property<PhotoBoothItemModel> status = new Property<>(__INSTANCE, 25, 25, int.class, "status");

    /**
     * Listed in index order, so entry i is the property whose second argument is i;
     * getAllProperties returns this array itself.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PhotoBoothItemModel>[] __ALL_PROPERTIES = new Property[]{
            photoboothId,
            id,
            downloadUrl,
            showName,
            resId,
            resVersion,
            sex,
            resName,
            size,
            lastSupAppVersion,
            extraInfo,
            order,
            lock_type,
            iconUrl,
            type,
            localPath,
            localZipPath,
            localGifPath,
            localSequencePath,
            firstSequencePath,
            temp1,
            temp2,
            temp3,
            temp4,
            temp5,
            status,
    };

    /**
     * Must name the same field the IdGetter reads, which is photoboothId.
     */
    public final static Property<PhotoBoothItemModel> __ID_PROPERTY = photoboothId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<PhotoBoothItemModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<PhotoBoothItemModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PhotoBoothItemModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PhotoBoothItemModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PhotoBoothItemModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class PhotoBoothItemModelIdGetter implements IdGetter<PhotoBoothItemModel> {
        @Override
        public long getId(PhotoBoothItemModel object) {
            return object.getPhotoboothId();
        }
    }
}
