package com.telmetia.boomoji.discover.photobooth.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "PhotoBoothTypeModel": writes each of its properties under the property id from PhotoBoothTypeModel_.
 */
public final class PhotoBoothTypeModelCursor extends Cursor<PhotoBoothTypeModel> {
    private final static PhotoBoothTypeModel_.PhotoBoothTypeModelIdGetter ID_GETTER = PhotoBoothTypeModel_.__ID_GETTER;

    private final static int __ID_typeId = PhotoBoothTypeModel_.typeId.id;
    private final static int __ID_type = PhotoBoothTypeModel_.type.id;
    private final static int __ID_normalImgUrl = PhotoBoothTypeModel_.normalImgUrl.id;
    private final static int __ID_pressImgUrl = PhotoBoothTypeModel_.pressImgUrl.id;
    private final static int __ID_order = PhotoBoothTypeModel_.order.id;
    private final static int __ID_extraInfo = PhotoBoothTypeModel_.extraInfo.id;
    private final static int __ID_sex = PhotoBoothTypeModel_.sex.id;

    public PhotoBoothTypeModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PhotoBoothTypeModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PhotoBoothTypeModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(PhotoBoothTypeModel entity) {
        String typeId = entity.getTypeId();
        int __id2 = typeId != null ? __ID_typeId : 0;
        String type = entity.getType();
        int __id3 = type != null ? __ID_type : 0;
        String normalImgUrl = entity.getNormalImgUrl();
        int __id4 = normalImgUrl != null ? __ID_normalImgUrl : 0;
        String pressImgUrl = entity.getPressImgUrl();
        int __id5 = pressImgUrl != null ? __ID_pressImgUrl : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, typeId, __id3, type, __id4, normalImgUrl, __id5, pressImgUrl);

        String extraInfo = entity.getExtraInfo();
        int __id7 = extraInfo != null ? __ID_extraInfo : 0;
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id7, extraInfo, 0, null, 0, null, 0, null,
                __ID_order, entity.getOrder(), 0, 0, 0, 0,
                __ID_sex, entity.getSex(), 0, 0, 0, 0,
                0, 0, 0, 0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<PhotoBoothTypeModel> {
        @Override
        public Cursor<PhotoBoothTypeModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PhotoBoothTypeModelCursor(tx, cursor, boxStore);
        }
    }
}
