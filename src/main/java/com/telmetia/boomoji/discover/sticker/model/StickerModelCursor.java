/*
 * Turns a StickerModel into a stored row for ObjectBox. put reads every getter and sends the
 * values to the native cursor in five collect calls: the first opens the put with PUT_FLAG_FIRST,
 * the middle ones add more values, and the last passes the entity's id with PUT_FLAG_COMPLETE and
 * returns the key the store used. The property ids come from StickerModel_ and are read once into
 * static fields. Factory is how the store builds this cursor for each transaction.
 */
package com.telmetia.boomoji.discover.sticker.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "StickerModel": writes each of its properties under the property id from StickerModel_.
 */
public final class StickerModelCursor extends Cursor<StickerModel> {
    /**
     * getId uses this; it reads the entity's own id field.
     */
    private final static StickerModel_.StickerModelIdGetter ID_GETTER = StickerModel_.__ID_GETTER;

    /**
     * These are read once when the class loads, so put does not touch the Property objects on each
     * call. Each value must match the id in StickerModel_; for example, resId is 19.
     */
    private final static int __ID_stickerId = StickerModel_.stickerId.id;
    private final static int __ID_resId = StickerModel_.resId.id;
    private final static int __ID_downloadUrl = StickerModel_.downloadUrl.id;
    private final static int __ID_showName = StickerModel_.showName.id;
    private final static int __ID_sex = StickerModel_.sex.id;
    private final static int __ID_resVersion = StickerModel_.resVersion.id;
    private final static int __ID_resName = StickerModel_.resName.id;
    private final static int __ID_size = StickerModel_.size.id;
    private final static int __ID_lastSupAppVersion = StickerModel_.lastSupAppVersion.id;
    private final static int __ID_extraInfo = StickerModel_.extraInfo.id;
    private final static int __ID_lock_type = StickerModel_.lock_type.id;
    private final static int __ID_order = StickerModel_.order.id;
    private final static int __ID_type = StickerModel_.type.id;
    private final static int __ID_localPath = StickerModel_.localPath.id;
    private final static int __ID_localZipPath = StickerModel_.localZipPath.id;
    private final static int __ID_localGifPath = StickerModel_.localGifPath.id;
    private final static int __ID_localSequencePath = StickerModel_.localSequencePath.id;
    private final static int __ID_firstSequencePath = StickerModel_.firstSequencePath.id;
    private final static int __ID_status = StickerModel_.status.id;
    private final static int __ID_showOrder = StickerModel_.showOrder.id;

    public StickerModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StickerModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(StickerModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(StickerModel entity) {
        String stickerId = entity.getStickerId();
        int __id2 = stickerId != null ? __ID_stickerId : 0;
        String resId = entity.getResId();
        int __id19 = resId != null ? __ID_resId : 0;
        String downloadUrl = entity.getDownloadUrl();
        int __id3 = downloadUrl != null ? __ID_downloadUrl : 0;
        String showName = entity.getShowName();
        int __id4 = showName != null ? __ID_showName : 0;
        // Each collect400000 call takes four string pairs, so the twelve strings read here fill
        // three calls of four.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, stickerId, __id19, resId, __id3, downloadUrl, __id4, showName);

        String resName = entity.getResName();
        int __id7 = resName != null ? __ID_resName : 0;
        String lastSupAppVersion = entity.getLastSupAppVersion();
        int __id9 = lastSupAppVersion != null ? __ID_lastSupAppVersion : 0;
        String extraInfo = entity.getExtraInfo();
        int __id10 = extraInfo != null ? __ID_extraInfo : 0;
        String type = entity.getType();
        int __id12 = type != null ? __ID_type : 0;
        collect400000(cursor, 0, 0,
                __id7, resName, __id9, lastSupAppVersion, __id10, extraInfo, __id12, type);

        String localPath = entity.getLocalPath();
        int __id13 = localPath != null ? __ID_localPath : 0;
        String localZipPath = entity.getLocalZipPath();
        int __id14 = localZipPath != null ? __ID_localZipPath : 0;
        String localGifPath = entity.getLocalGifPath();
        int __id15 = localGifPath != null ? __ID_localGifPath : 0;
        String localSequencePath = entity.getLocalSequencePath();
        int __id16 = localSequencePath != null ? __ID_localSequencePath : 0;
        collect400000(cursor, 0, 0,
                __id13, localPath, __id14, localZipPath, __id15, localGifPath, __id16, localSequencePath);

        String firstSequencePath = entity.getFirstSequencePath();
        int __id17 = firstSequencePath != null ? __ID_firstSequencePath : 0;
        // The last string travels with the three longs and three ints. The spare string slots and
        // the remaining pairs pass id 0 and are not written.
        collect313311(cursor, 0, 0,
                __id17, firstSequencePath, 0, null, 0, null, 0, null,
                __ID_size, entity.getSize(), __ID_order, entity.getOrder(), __ID_showOrder, entity.getShowOrder(),
                __ID_sex, entity.getSex(), __ID_resVersion, entity.getResVersion(), __ID_lock_type, entity.getLock_type(),
                0, 0, 0, 0);

        // The entity's id decides between insert and update: 0 gets a new key, while a stored key
        // overwrites that row. Status travels in this closing call.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_status, entity.getStatus(), 0, 0, 0, 0, 0, 0);

        // Writing the key back lets the GIF task put the same object twice, first at status 1 and
        // then at status 2, while it stays one row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<StickerModel> {
        @Override
        public Cursor<StickerModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StickerModelCursor(tx, cursor, boxStore);
        }
    }
}
