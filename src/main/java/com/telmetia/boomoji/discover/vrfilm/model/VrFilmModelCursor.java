/*
 * Serializes a VrFilmModel into the ObjectBox store through the native collect calls inherited
 * from Cursor. Property ids are read once from the static Property objects in VrFilmModel_. put
 * reads each value through the entity's getters and sends them in six calls. The last call carries
 * the entity's key and returns the id the store settled on, which is written back through
 * setVrfilmId. The nested Factory is what VrFilmModel_ hands to the store, so a cursor can be
 * built over a given transaction, and getId reads the key through the id getter shared with
 * VrFilmModel_.
 */
package com.telmetia.boomoji.discover.vrfilm.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "VrFilmModel": writes each of its properties under the property id from VrFilmModel_.
 */
public final class VrFilmModelCursor extends Cursor<VrFilmModel> {
    /**
     * Shared with VrFilmModel_, so the key read here is vrfilmId, never the String property named
     * id.
     */
    private final static VrFilmModel_.VrFilmModelIdGetter ID_GETTER = VrFilmModel_.__ID_GETTER;

    /**
     * Property ids cached when the class loads. __ID_id belongs to the String property id, which
     * is stored as ordinary data and is not the entity key.
     */
    private final static int __ID_id = VrFilmModel_.id.id;
    private final static int __ID_downloadUrl = VrFilmModel_.downloadUrl.id;
    private final static int __ID_showName = VrFilmModel_.showName.id;
    private final static int __ID_resId = VrFilmModel_.resId.id;
    private final static int __ID_resVersion = VrFilmModel_.resVersion.id;
    private final static int __ID_resName = VrFilmModel_.resName.id;
    private final static int __ID_size = VrFilmModel_.size.id;
    private final static int __ID_lastSupAppVersion = VrFilmModel_.lastSupAppVersion.id;
    private final static int __ID_extraInfo = VrFilmModel_.extraInfo.id;
    private final static int __ID_order = VrFilmModel_.order.id;
    private final static int __ID_lock_type = VrFilmModel_.lock_type.id;
    /**
     * These hold the property id, the third Property constructor argument, not the ordinal. For
     * example, lockStatus is written under id 24 although it is the thirteenth property.
     */
    private final static int __ID_lockStatus = VrFilmModel_.lockStatus.id;
    private final static int __ID_visible = VrFilmModel_.visible.id;
    private final static int __ID_gender = VrFilmModel_.gender.id;
    private final static int __ID_iconUrl = VrFilmModel_.iconUrl.id;
    private final static int __ID_userCount = VrFilmModel_.userCount.id;
    private final static int __ID_type = VrFilmModel_.type.id;
    private final static int __ID_localPath = VrFilmModel_.localPath.id;
    private final static int __ID_localZipPath = VrFilmModel_.localZipPath.id;
    private final static int __ID_temp1 = VrFilmModel_.temp1.id;
    private final static int __ID_temp2 = VrFilmModel_.temp2.id;
    private final static int __ID_temp3 = VrFilmModel_.temp3.id;
    private final static int __ID_temp4 = VrFilmModel_.temp4.id;
    private final static int __ID_temp5 = VrFilmModel_.temp5.id;
    private final static int __ID_status = VrFilmModel_.status.id;

    /**
     * The entity info passed up is the single VrFilmModel_ instance, whose properties supply the
     * ids cached above.
     */
    public VrFilmModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VrFilmModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VrFilmModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(VrFilmModel entity) {
        // Strings are sent first, four per collect400000 call; a null getter result gives its slot
        // id 0.
        String id = entity.getId();
        int __id2 = id != null ? __ID_id : 0;
        String downloadUrl = entity.getDownloadUrl();
        int __id3 = downloadUrl != null ? __ID_downloadUrl : 0;
        String showName = entity.getShowName();
        int __id4 = showName != null ? __ID_showName : 0;
        String resId = entity.getResId();
        int __id5 = resId != null ? __ID_resId : 0;
        // Key 0 with PUT_FLAG_FIRST opens the record, so this call has to stay first; the real key
        // is given only in the closing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, id, __id3, downloadUrl, __id4, showName, __id5, resId);

        String resName = entity.getResName();
        int __id7 = resName != null ? __ID_resName : 0;
        String lastSupAppVersion = entity.getLastSupAppVersion();
        int __id9 = lastSupAppVersion != null ? __ID_lastSupAppVersion : 0;
        String extraInfo = entity.getExtraInfo();
        int __id10 = extraInfo != null ? __ID_extraInfo : 0;
        String iconUrl = entity.getIconUrl();
        int __id13 = iconUrl != null ? __ID_iconUrl : 0;
        // Middle calls pass flags 0 and only add values to the record opened above.
        collect400000(cursor, 0, 0,
                __id7, resName, __id9, lastSupAppVersion, __id10, extraInfo, __id13, iconUrl);

        String type = entity.getType();
        int __id15 = type != null ? __ID_type : 0;
        String localPath = entity.getLocalPath();
        int __id16 = localPath != null ? __ID_localPath : 0;
        String localZipPath = entity.getLocalZipPath();
        int __id17 = localZipPath != null ? __ID_localZipPath : 0;
        String temp1 = entity.getTemp1();
        int __id18 = temp1 != null ? __ID_temp1 : 0;
        collect400000(cursor, 0, 0,
                __id15, type, __id16, localPath, __id17, localZipPath, __id18, temp1);

        String temp2 = entity.getTemp2();
        int __id19 = temp2 != null ? __ID_temp2 : 0;
        String temp3 = entity.getTemp3();
        int __id20 = temp3 != null ? __ID_temp3 : 0;
        String temp4 = entity.getTemp4();
        int __id21 = temp4 != null ? __ID_temp4 : 0;
        String temp5 = entity.getTemp5();
        int __id22 = temp5 != null ? __ID_temp5 : 0;
        collect400000(cursor, 0, 0,
                __id19, temp2, __id20, temp3, __id21, temp4, __id22, temp5);

        // Carries no strings, so the four string-like slots get id 0. size, order and visible fill
        // the first group of three number slots, and resVersion, lock_type and lockStatus fill the
        // second. The trailing zero pairs are unused slots.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_size, entity.getSize(), __ID_order, entity.getOrder(), __ID_visible, entity.getVisible(),
                __ID_resVersion, entity.getResVersion(), __ID_lock_type, entity.getLock_type(), __ID_lockStatus, entity.getLockStatus(),
                0, 0, 0, 0);

        // Closing call: it passes the current vrfilmId as the key together with PUT_FLAG_COMPLETE,
        // adds gender, userCount and status, leaves the fourth slot unused, writes the record and
        // returns its id.
        long __assignedId = collect004000(cursor, entity.getVrfilmId(), PUT_FLAG_COMPLETE,
                __ID_gender, entity.getGender(), __ID_userCount, entity.getUserCount(), __ID_status, entity.getStatus(), 0, 0);

        // Stored back so that a later put of this same object updates this record instead of
        // adding another.
        entity.setVrfilmId(__assignedId);
        return __assignedId;
    }

    /**
     * Built once as VrFilmModel_.__CURSOR_FACTORY. Because it is a separate nested class, creating
     * it does not initialize this cursor class, whose static ids need VrFilmModel_'s properties
     * already set.
     */
    @Internal
    static final class Factory implements CursorFactory<VrFilmModel> {
        @Override
        public Cursor<VrFilmModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VrFilmModelCursor(tx, cursor, boxStore);
        }
    }
}
