/*
 * Writes a HomeResItemModel into the store as a sequence of batched put calls. Property ids are
 * copied once from HomeResItemModel_ into static fields. put reads each getter, pairs each value
 * with its property id and passes them in six calls: four batches of four strings, a mixed batch
 * of strings and numbers, and a final call with the key and status. Only the first call carries
 * PUT_FLAG_FIRST, and only the last carries PUT_FLAG_COMPLETE and the real key, so that order must
 * stay. The key the store returns is written back onto the entity.
 */
package com.telmetia.boomoji.home.homeunity.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "HomeResItemModel": writes each of its properties under the property id from HomeResItemModel_.
 */
public final class HomeResItemModelCursor extends Cursor<HomeResItemModel> {
    /**
     * Shared key reader from HomeResItemModel_; getId returns homeResId through it.
     */
    private final static HomeResItemModel_.HomeResItemModelIdGetter ID_GETTER = HomeResItemModel_.__ID_GETTER;

    /**
     * Property ids cached at class load, each equal to the third argument of the matching
     * Property; for example __ID_size is 27 and __ID_lastSupAppVersion is 28.
     */
    private final static int __ID_id = HomeResItemModel_.id.id;
    private final static int __ID_downloadUrl = HomeResItemModel_.downloadUrl.id;
    private final static int __ID_showName = HomeResItemModel_.showName.id;
    private final static int __ID_resId = HomeResItemModel_.resId.id;
    private final static int __ID_resVersion = HomeResItemModel_.resVersion.id;
    private final static int __ID_sex = HomeResItemModel_.sex.id;
    private final static int __ID_resName = HomeResItemModel_.resName.id;
    private final static int __ID_size = HomeResItemModel_.size.id;
    private final static int __ID_lastSupAppVersion = HomeResItemModel_.lastSupAppVersion.id;
    private final static int __ID_extraInfo = HomeResItemModel_.extraInfo.id;
    private final static int __ID_order = HomeResItemModel_.order.id;
    private final static int __ID_lock_type = HomeResItemModel_.lock_type.id;
    private final static int __ID_lock_status = HomeResItemModel_.lock_status.id;
    private final static int __ID_iconUrl = HomeResItemModel_.iconUrl.id;
    private final static int __ID_type = HomeResItemModel_.type.id;
    private final static int __ID_localPath = HomeResItemModel_.localPath.id;
    private final static int __ID_localZipPath = HomeResItemModel_.localZipPath.id;
    private final static int __ID_localGifPath = HomeResItemModel_.localGifPath.id;
    private final static int __ID_localSequencePath = HomeResItemModel_.localSequencePath.id;
    private final static int __ID_firstSequencePath = HomeResItemModel_.firstSequencePath.id;
    private final static int __ID_temp1 = HomeResItemModel_.temp1.id;
    private final static int __ID_temp2 = HomeResItemModel_.temp2.id;
    private final static int __ID_temp3 = HomeResItemModel_.temp3.id;
    private final static int __ID_temp4 = HomeResItemModel_.temp4.id;
    private final static int __ID_temp5 = HomeResItemModel_.temp5.id;
    private final static int __ID_status = HomeResItemModel_.status.id;

    public HomeResItemModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeResItemModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HomeResItemModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(HomeResItemModel entity) {
        // Locals carry the property id in their name, so __id28 holds 28 for a non-null
        // lastSupAppVersion and 0 for a null one.
        String id = entity.getId();
        int __id2 = id != null ? __ID_id : 0;
        String downloadUrl = entity.getDownloadUrl();
        int __id3 = downloadUrl != null ? __ID_downloadUrl : 0;
        String showName = entity.getShowName();
        int __id4 = showName != null ? __ID_showName : 0;
        String resId = entity.getResId();
        int __id5 = resId != null ? __ID_resId : 0;
        // Opens the record with key 0 and PUT_FLAG_FIRST, carrying the first four strings.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, id, __id3, downloadUrl, __id4, showName, __id5, resId);

        String resName = entity.getResName();
        int __id8 = resName != null ? __ID_resName : 0;
        String lastSupAppVersion = entity.getLastSupAppVersion();
        int __id28 = lastSupAppVersion != null ? __ID_lastSupAppVersion : 0;
        String extraInfo = entity.getExtraInfo();
        int __id9 = extraInfo != null ? __ID_extraInfo : 0;
        String iconUrl = entity.getIconUrl();
        int __id13 = iconUrl != null ? __ID_iconUrl : 0;
        // Flag 0 marks a middle batch of the same record, holding the next four strings.
        collect400000(cursor, 0, 0,
                __id8, resName, __id28, lastSupAppVersion, __id9, extraInfo, __id13, iconUrl);

        String type = entity.getType();
        int __id14 = type != null ? __ID_type : 0;
        String localPath = entity.getLocalPath();
        int __id15 = localPath != null ? __ID_localPath : 0;
        String localZipPath = entity.getLocalZipPath();
        int __id16 = localZipPath != null ? __ID_localZipPath : 0;
        String localGifPath = entity.getLocalGifPath();
        int __id17 = localGifPath != null ? __ID_localGifPath : 0;
        collect400000(cursor, 0, 0,
                __id14, type, __id15, localPath, __id16, localZipPath, __id17, localGifPath);

        String localSequencePath = entity.getLocalSequencePath();
        int __id18 = localSequencePath != null ? __ID_localSequencePath : 0;
        String firstSequencePath = entity.getFirstSequencePath();
        int __id19 = firstSequencePath != null ? __ID_firstSequencePath : 0;
        String temp1 = entity.getTemp1();
        int __id20 = temp1 != null ? __ID_temp1 : 0;
        String temp2 = entity.getTemp2();
        int __id21 = temp2 != null ? __ID_temp2 : 0;
        collect400000(cursor, 0, 0,
                __id18, localSequencePath, __id19, firstSequencePath, __id20, temp1, __id21, temp2);

        String temp3 = entity.getTemp3();
        int __id22 = temp3 != null ? __ID_temp3 : 0;
        String temp4 = entity.getTemp4();
        int __id23 = temp4 != null ? __ID_temp4 : 0;
        String temp5 = entity.getTemp5();
        int __id24 = temp5 != null ? __ID_temp5 : 0;
        // Last three strings plus an empty byte-array slot. Then size, order and lock_status fill
        // the three long slots, with the int lock_status widened, and resVersion, sex and
        // lock_type fill the three int slots. The final zero pairs are unused.
        collect313311(cursor, 0, 0,
                __id22, temp3, __id23, temp4, __id24, temp5, 0, null,
                __ID_size, entity.getSize(), __ID_order, entity.getOrder(), __ID_lock_status, entity.getLock_status(),
                __ID_resVersion, entity.getResVersion(), __ID_sex, entity.getSex(), __ID_lock_type, entity.getLock_type(),
                0, 0, 0, 0);

        // Closes the record with the entity's key and PUT_FLAG_COMPLETE. status comes here because
        // the previous call's six number slots were full. A key of 0 makes the store assign a new
        // one.
        long __assignedId = collect004000(cursor, entity.getHomeResId(), PUT_FLAG_COMPLETE,
                __ID_status, entity.getStatus(), 0, 0, 0, 0, 0, 0);

        // After this a second put of the same object updates the stored object instead of adding
        // another.
        entity.setHomeResId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<HomeResItemModel> {
        @Override
        public Cursor<HomeResItemModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HomeResItemModelCursor(tx, cursor, boxStore);
        }
    }
}
