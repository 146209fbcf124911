/*
 * Writes a ProfileModel into a native ObjectBox cursor, one property at a time, using the property
 * ids from ProfileModel_. put splits the fields into fixed-size collect calls: three batches of
 * four strings, one batch of six numbers, and a final batch with the boolean and the key. The
 * first call carries PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE, so the calls must stay
 * in this order. The Factory lets the store build this cursor through
 * ProfileModel_.__CURSOR_FACTORY.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto.service;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "ProfileModel": writes each of its properties under the property id from ProfileModel_.
 */
public final class ProfileModelCursor extends Cursor<ProfileModel> {
    /**
     * getId reads the key through this getter, which returns getProfileId.
     */
    private final static ProfileModel_.ProfileModelIdGetter ID_GETTER = ProfileModel_.__ID_GETTER;

    /**
     * Property ids are cached as static ints when the class loads and are read from ProfileModel_,
     * so the two classes cannot drift apart. An id is not the field's position: lock_type gets 20
     * and select gets 21.
     */
    private final static int __ID_id = ProfileModel_.id.id;
    private final static int __ID_downloadUrl = ProfileModel_.downloadUrl.id;
    private final static int __ID_showName = ProfileModel_.showName.id;
    private final static int __ID_sex = ProfileModel_.sex.id;
    private final static int __ID_resVersion = ProfileModel_.resVersion.id;
    private final static int __ID_resName = ProfileModel_.resName.id;
    private final static int __ID_size = ProfileModel_.size.id;
    private final static int __ID_lastSupAppVersion = ProfileModel_.lastSupAppVersion.id;
    private final static int __ID_extraInfo = ProfileModel_.extraInfo.id;
    private final static int __ID_order = ProfileModel_.order.id;
    private final static int __ID_lock_type = ProfileModel_.lock_type.id;
    private final static int __ID_type = ProfileModel_.type.id;
    private final static int __ID_localPath = ProfileModel_.localPath.id;
    private final static int __ID_localZipPath = ProfileModel_.localZipPath.id;
    private final static int __ID_localGifPath = ProfileModel_.localGifPath.id;
    private final static int __ID_localSequencePath = ProfileModel_.localSequencePath.id;
    private final static int __ID_firstSequencePath = ProfileModel_.firstSequencePath.id;
    private final static int __ID_status = ProfileModel_.status.id;
    private final static int __ID_select = ProfileModel_.select.id;

    /**
     * The native cursor handle is bound to tx. The entity info passed up is the shared
     * ProfileModel_ instance.
     */
    public ProfileModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProfileModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ProfileModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ProfileModel entity) {
        String id = entity.getId();
        int __id2 = id != null ? __ID_id : 0;
        String downloadUrl = entity.getDownloadUrl();
        int __id3 = downloadUrl != null ? __ID_downloadUrl : 0;
        String showName = entity.getShowName();
        int __id4 = showName != null ? __ID_showName : 0;
        String resName = entity.getResName();
        int __id7 = resName != null ? __ID_resName : 0;
        // The first batch opens the put. For example, an entity with id "a", a url, a null
        // showName and a resName sends the pairs (2,"a"), (3,url), (0,null) and (7,resName).
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, id, __id3, downloadUrl, __id4, showName, __id7, resName);

        String lastSupAppVersion = entity.getLastSupAppVersion();
        int __id9 = lastSupAppVersion != null ? __ID_lastSupAppVersion : 0;
        String extraInfo = entity.getExtraInfo();
        int __id10 = extraInfo != null ? __ID_extraInfo : 0;
        String type = entity.getType();
        int __id12 = type != null ? __ID_type : 0;
        String localPath = entity.getLocalPath();
        int __id13 = localPath != null ? __ID_localPath : 0;
        // Middle batches pass flag 0, so they add to the put opened above instead of starting a
        // new one.
        collect400000(cursor, 0, 0,
                __id9, lastSupAppVersion, __id10, extraInfo, __id12, type, __id13, localPath);

        String localZipPath = entity.getLocalZipPath();
        int __id14 = localZipPath != null ? __ID_localZipPath : 0;
        String localGifPath = entity.getLocalGifPath();
        int __id15 = localGifPath != null ? __ID_localGifPath : 0;
        String localSequencePath = entity.getLocalSequencePath();
        int __id16 = localSequencePath != null ? __ID_localSequencePath : 0;
        String firstSequencePath = entity.getFirstSequencePath();
        int __id17 = firstSequencePath != null ? __ID_firstSequencePath : 0;
        collect400000(cursor, 0, 0,
                __id14, localZipPath, __id15, localGifPath, __id16, localSequencePath, __id17, firstSequencePath);

        // The four string slots are empty, with id 0, and size, order, status, sex, resVersion and
        // lock_type fill the numeric slots. The trailing zero ids mark unused slots.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_size, entity.getSize(), __ID_order, entity.getOrder(), __ID_status, entity.getStatus(),
                __ID_sex, entity.getSex(), __ID_resVersion, entity.getResVersion(), __ID_lock_type, entity.getLock_type(),
                0, 0, 0, 0);

        // This call carries the key and PUT_FLAG_COMPLETE, which finishes the put. With a
        // profileId of 0 the store picks a new id; otherwise the stored object with that id is
        // overwritten.
        long __assignedId = collect004000(cursor, entity.getProfileId(), PUT_FLAG_COMPLETE,
                __ID_select, entity.isSelect() ? 1 : 0, 0, 0, 0, 0, 0, 0);

        // Putting the same object a second time then updates it instead of inserting a copy.
        entity.setProfileId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ProfileModel> {
        @Override
        public Cursor<ProfileModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProfileModelCursor(tx, cursor, boxStore);
        }
    }
}
