/*
 * Describes PhotoBoothModel to ObjectBox. It holds the entity's name, entity id and class, the
 * cursor factory, the key getter, and a Property per field for queries. Each Property takes the
 * shared __INSTANCE, a position in __ALL_PROPERTIES, the property id that PhotoBoothModelCursor
 * writes under, a Java type and a name. Static fields initialise in the order written, so
 * __INSTANCE must stay above the properties. The EntityInfo methods only return these statics.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PhotoBoothModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PhotoBoothModel_ implements EntityInfo<PhotoBoothModel> {

    public static final String __ENTITY_NAME = "PhotoBoothModel";

    /**
     * This entity id sits beside PhotoBoothTypeModel_'s 13. Each entity in the store has its own
     * id.
     */
    public static final int __ENTITY_ID = 14;

    public static final Class<PhotoBoothModel> __ENTITY_CLASS = PhotoBoothModel.class;

    public static final String __DB_NAME = "PhotoBoothModel";

    /**
     * Built at class load from the cursor's nested Factory, which creates one
     * PhotoBoothModelCursor per transaction.
     */
    public static final CursorFactory<PhotoBoothModel> __CURSOR_FACTORY = new PhotoBoothModelCursor.Factory();

    /**
     * Shared with PhotoBoothModelCursor, which copies it into its own static ID_GETTER.
     */
    @Internal
    static final PhotoBoothModelIdGetter __ID_GETTER = new PhotoBoothModelIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static PhotoBoothModel_ __INSTANCE = new PhotoBoothModel_();

    /**
     * The true argument marks this as the key property, and the last argument is its database
     * name. It sits at position 0 with id 1.
     */
    public final static Property<PhotoBoothModel> photoboothmodelId = new Property<>(__INSTANCE, 0, 1, long.class, "photoboothmodelId", true, "photoboothmodelId");
    public final static Property<PhotoBoothModel> id = new Property<>(__INSTANCE, 1, 2, String.class, "id");
    /**
     * Positions run 0 to 27 in field order, but ids do not follow them: order is position 2 with
     * id 12. The cursor writes by id, so an id must not change while its position does.
     */
    public final static Property<PhotoBoothModel> order = new Property<>(__INSTANCE, 2, 12, long.class, "order");
    public final static Property<PhotoBoothModel> extraInfo = new Property<>(__INSTANCE, 3, 11, String.class, "extraInfo");
    public final static Property<PhotoBoothModel> lock_type = new Property<>(__INSTANCE, 4, 13, int.class, "lock_type");
    public final static Property<PhotoBoothModel> showName = new Property<>(__INSTANCE, 5, 4, String.class, "showName");
    public final static Property<PhotoBoothModel> lastSupAppVersion = new Property<>(__INSTANCE, 6, 10, String.class, "lastSupAppVersion");
    public final static Property<PhotoBoothModel> iconUrl = new Property<>(__INSTANCE, 7, 14, String.class, "iconUrl");
    /**
     * category (27) and configFile (28) hold the two highest ids. The others use 2 to 26.
     */
    public final static Property<PhotoBoothModel> category = new Property<>(__INSTANCE, 8, 27, long.class, "category");
    public final static Property<PhotoBoothModel> configFile = new Property<>(__INSTANCE, 9, 28, String.class, "configFile");
    public final static Property<PhotoBoothModel> resId = new Property<>(__INSTANCE, 10, 5, String.class, "resId");
    public final static Property<PhotoBoothModel> resVersion = new Property<>(__INSTANCE, 11, 6, int.class, "resVersion");
    public final static Property<PhotoBoothModel> sex = new Property<>(__INSTANCE, 12, 7, int.class, "sex");
    /**
     * downloadUrl has the low id 3 but sits late, at position 13.
     */
    public final static Property<PhotoBoothModel> downloadUrl = new Property<>(__INSTANCE, 13, 3, String.class, "downloadUrl");
    public final static Property<PhotoBoothModel> resName = new Property<>(__INSTANCE, 14, 8, String.class, "resName");
    public final static Property<PhotoBoothModel> size = new Property<>(__INSTANCE, 15, 9, long.class, "size");
    public final static Property<PhotoBoothModel> type = new Property<>(__INSTANCE, 16, 15, String.class, "type");
    public final static Property<PhotoBoothModel> localPath = new Property<>(__INSTANCE, 17, 16, String.class, "localPath");
    public final static Property<PhotoBoothModel> localZipPath = new Property<>(__INSTANCE, 18, 17, String.class, "localZipPath");
    public final static Property<PhotoBoothModel> localGifPath = new Property<>(__INSTANCE, 19, 18, String.class, "localGifPath");
    public final static Property<PhotoBoothModel> localSequencePath = new Property<>(__INSTANCE, 20, 19, String.class, "localSequencePath");
    public final static Property<PhotoBoothModel> firstSequencePath = new Property<>(__INSTANCE, 21, 20, String.class, "firstSequencePath");
    public final static Property<PhotoBoothModel> temp1 = new Property<>(__INSTANCE, 22, 21, String.class, "temp1");
    public final static Property<PhotoBoothModel> temp2 = new Property<>(__INSTANCE, 23, 22, String.class, "temp2");
    public final static Property<PhotoBoothModel> temp3 = new Property<>(__INSTANCE, 24, 23, String.class, "temp3");
    public final static Property<PhotoBoothModel> temp4 = new Property<>(__INSTANCE, 25, 24, String.class, "temp4");
    public final static Property<PhotoBoothModel> temp5 = new Property<>(__INSTANCE, 26, 25, String.class, "temp5");
    /**
     * status is the last position, 27, with id 26. PhotoBoothModelCursor sends it in its closing
     * call.
     */
    public final static Property<PhotoBoothModel> status = new Property<>(__INSTANCE, 27, 26, int.class, "status");

    /**
     * Lists all 28 properties in position order, from 0 (the key) to 27 (status). Each entry's
     * index equals its position argument.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PhotoBoothModel>[] __ALL_PROPERTIES = new Property[]{
            photoboothmodelId,
            id,
            order,
            extraInfo,
            lock_type,
            showName,
            lastSupAppVersion,
            iconUrl,
            category,
            configFile,
            resId,
            resVersion,
            sex,
            downloadUrl,
            resName,
            size,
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
     * This is the same object as photoboothmodelId, so getIdProperty and queries on the key share
     * one Property.
     */
    public final static Property<PhotoBoothModel> __ID_PROPERTY = photoboothmodelId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<PhotoBoothModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<PhotoBoothModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PhotoBoothModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Returns the same getter that PhotoBoothModelCursor uses for getId.
     */
    @Override
    public IdGetter<PhotoBoothModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PhotoBoothModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key through the entity's getter, so the key field can stay private.
     */
    @Internal
    static final class PhotoBoothModelIdGetter implements IdGetter<PhotoBoothModel> {
        @Override
        public long getId(PhotoBoothModel object) {
            return object.getPhotoboothmodelId();
        }
    }
}
