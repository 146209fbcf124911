/*
 * Writes a PhotoBoothModel into an ObjectBox native cursor as one put spread over seven collect
 * calls. The first call carries PUT_FLAG_FIRST, the middle calls carry 0, and the last call
 * carries the entity's key and PUT_FLAG_COMPLETE. Only that last call returns the row id. Property
 * ids are read once from PhotoBoothModel_ into static ints, so PhotoBoothModel_ must give each
 * property its id before this class is used. Factory is how PhotoBoothModel_ hands out a new
 * cursor for each transaction.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "PhotoBoothModel": writes each of its properties under the property id from PhotoBoothModel_.
 */
public final class PhotoBoothModelCursor extends Cursor<PhotoBoothModel> {
    /**
     * This is shared by all cursors of this entity and reads the key through getPhotoboothmodelId.
     */
    private final static PhotoBoothModel_.PhotoBoothModelIdGetter ID_GETTER = PhotoBoothModel_.__ID_GETTER;

    /**
     * Each constant is the property id, not the position in PhotoBoothModel_. For example, id is
     * 2, while extraInfo is position 3 but id 11.
     */
    private final static int __ID_id = PhotoBoothModel_.id.id;
    private final static int __ID_order = PhotoBoothModel_.order.id;
    private final static int __ID_extraInfo = PhotoBoothModel_.extraInfo.id;
    private final static int __ID_lock_type = PhotoBoothModel_.lock_type.id;
    private final static int __ID_showName = PhotoBoothModel_.showName.id;
    private final static int __ID_lastSupAppVersion = PhotoBoothModel_.lastSupAppVersion.id;
    private final static int __ID_iconUrl = PhotoBoothModel_.iconUrl.id;
    private final static int __ID_category = PhotoBoothModel_.category.id;
    private final static int __ID_configFile = PhotoBoothModel_.configFile.id;
    private final static int __ID_resId = PhotoBoothModel_.resId.id;
    private final static int __ID_resVersion = PhotoBoothModel_.resVersion.id;
    private final static int __ID_sex = PhotoBoothModel_.sex.id;
    private final static int __ID_downloadUrl = PhotoBoothModel_.downloadUrl.id;
    private final static int __ID_resName = PhotoBoothModel_.resName.id;
    private final static int __ID_size = PhotoBoothModel_.size.id;
    private final static int __ID_type = PhotoBoothModel_.type.id;
    private final static int __ID_localPath = PhotoBoothModel_.localPath.id;
    private final static int __ID_localZipPath = PhotoBoothModel_.localZipPath.id;
    private final static int __ID_localGifPath = PhotoBoothModel_.localGifPath.id;
    private final static int __ID_localSequencePath = PhotoBoothModel_.localSequencePath.id;
    private final static int __ID_firstSequencePath = PhotoBoothModel_.firstSequencePath.id;
    private final static int __ID_temp1 = PhotoBoothModel_.temp1.id;
    private final static int __ID_temp2 = PhotoBoothModel_.temp2.id;
    private final static int __ID_temp3 = PhotoBoothModel_.temp3.id;
    private final static int __ID_temp4 = PhotoBoothModel_.temp4.id;
    private final static int __ID_temp5 = PhotoBoothModel_.temp5.id;
    private final static int __ID_status = PhotoBoothModel_.status.id;

    /**
     * Passing PhotoBoothModel_.__INSTANCE ties this cursor to the entity's property list and key.
     */
    public PhotoBoothModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PhotoBoothModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PhotoBoothModel entity) {
        // Gives the base cursor the key without touching the native side.
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(PhotoBoothModel entity) {
        // Strings are sent four at a time. A null string's slot gets property id 0, so that value
        // is left out of this put.
        String id = entity.getId();
        // The number in each local name matches the property id. For example, __id2 is id 2, and
        // __id11 is extraInfo's id 11.
        int __id2 = id != null ? __ID_id : 0;
        String extraInfo = entity.getExtraInfo();
        int __id11 = extraInfo != null ? __ID_extraInfo : 0;
        String showName = entity.getShowName();
        int __id4 = showName != null ? __ID_showName : 0;
        String lastSupAppVersion = entity.getLastSupAppVersion();
        int __id10 = lastSupAppVersion != null ? __ID_lastSupAppVersion : 0;
        // The key slot is 0 here because the key only goes with the completing call.
        // PUT_FLAG_FIRST opens the put and must be on the first call only.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, id, __id11, extraInfo, __id4, showName, __id10, lastSupAppVersion);

        String iconUrl = entity.getIconUrl();
        int __id14 = iconUrl != null ? __ID_iconUrl : 0;
        String configFile = entity.getConfigFile();
        int __id28 = configFile != null ? __ID_configFile : 0;
        String resId = entity.getResId();
        int __id5 = resId != null ? __ID_resId : 0;
        String downloadUrl = entity.getDownloadUrl();
        int __id3 = downloadUrl != null ? __ID_downloadUrl : 0;
        // Flag 0 marks a middle part of the same put. Reordering these calls is fine so long as
        // the first and last keep their flags.
        collect400000(cursor, 0, 0,
                __id14, iconUrl, __id28, configFile, __id5, resId, __id3, downloadUrl);

        String resName = entity.getResName();
        int __id8 = resName != null ? __ID_resName : 0;
        String type = entity.getType();
        int __id15 = type != null ? __ID_type : 0;
        String localPath = entity.getLocalPath();
        int __id16 = localPath != null ? __ID_localPath : 0;
        String localZipPath = entity.getLocalZipPath();
        int __id17 = localZipPath != null ? __ID_localZipPath : 0;
        collect400000(cursor, 0, 0,
                __id8, resName, __id15, type, __id16, localPath, __id17, localZipPath);

        String localGifPath = entity.getLocalGifPath();
        int __id18 = localGifPath != null ? __ID_localGifPath : 0;
        String localSequencePath = entity.getLocalSequencePath();
        int __id19 = localSequencePath != null ? __ID_localSequencePath : 0;
        String firstSequencePath = entity.getFirstSequencePath();
        int __id20 = firstSequencePath != null ? __ID_firstSequencePath : 0;
        String temp1 = entity.getTemp1();
        int __id21 = temp1 != null ? __ID_temp1 : 0;
        // All twenty string properties go through these five calls: 4 × 5 = 20.
        collect400000(cursor, 0, 0,
                __id18, localGifPath, __id19, localSequencePath, __id20, firstSequencePath, __id21, temp1);

        String temp2 = entity.getTemp2();
        int __id22 = temp2 != null ? __ID_temp2 : 0;
        String temp3 = entity.getTemp3();
        int __id23 = temp3 != null ? __ID_temp3 : 0;
        String temp4 = entity.getTemp4();
        int __id24 = temp4 != null ? __ID_temp4 : 0;
        String temp5 = entity.getTemp5();
        int __id25 = temp5 != null ? __ID_temp5 : 0;
        collect400000(cursor, 0, 0,
                __id22, temp2, __id23, temp3, __id24, temp4, __id25, temp5);

        // Only the number slots are used here: the three longs order, category and size, then the
        // three ints lock_type, resVersion and sex. Every string-side slot and each trailing
        // number slot passes id 0, so nothing extra is written.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_order, entity.getOrder(), __ID_category, entity.getCategory(), __ID_size, entity.getSize(),
                __ID_lock_type, entity.getLock_type(), __ID_resVersion, entity.getResVersion(), __ID_sex, entity.getSex(),
                0, 0, 0, 0);

        // The closing call sends the key and status, the one int left over. A key of 0 makes the
        // store assign a new id. A key of 7 returns 7 and writes over row 7.
        long __assignedId = collect004000(cursor, entity.getPhotoboothmodelId(), PUT_FLAG_COMPLETE,
                __ID_status, entity.getStatus(), 0, 0, 0, 0, 0, 0);

        // Writing the id back lets a later copy or put reuse this row instead of adding a new one.
        entity.setPhotoboothmodelId(__assignedId);
        return __assignedId;
    }

    /**
     * The store calls createCursor for each transaction that opens this entity's box.
     */
    @Internal
    static final class Factory implements CursorFactory<PhotoBoothModel> {
        @Override
        public Cursor<PhotoBoothModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PhotoBoothModelCursor(tx, cursor, boxStore);
        }
    }
}
