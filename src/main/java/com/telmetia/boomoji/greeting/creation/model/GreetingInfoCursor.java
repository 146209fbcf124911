/*
 * Writes one GreetingInfo object into the store by passing its property values to the native
 * cursor in a fixed series of collect calls. Each value is keyed by a property id read from
 * GreetingInfo_. The string properties go four per call, and the numeric and boolean ones follow
 * in the last two calls. Only the final call carries the object id and returns the id the store
 * keeps. A nested factory builds this cursor for a transaction, and GreetingInfo_ exposes that
 * factory so the store can create cursors for this entity.
 */
package com.telmetia.boomoji.greeting.creation.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "GreetingInfo": writes each of its properties under the property id from GreetingInfo_.
 */
public final class GreetingInfoCursor extends Cursor<GreetingInfo> {
    /**
     * This is the same getter that GreetingInfo_ returns from getIdGetter, and it reads the
     * entity's id field as it is.
     */
    private final static GreetingInfo_.GreetingInfoIdGetter ID_GETTER = GreetingInfo_.__ID_GETTER;

    /**
     * Each constant copies a property id once, when the class loads, so greetingId is 21 and gv is
     * 30. These are the ids the store uses, not the positions in __ALL_PROPERTIES.
     */
    private final static int __ID_greetingId = GreetingInfo_.greetingId.id;
    private final static int __ID_sort = GreetingInfo_.sort.id;
    private final static int __ID_visible = GreetingInfo_.visible.id;
    private final static int __ID_voiceUrl = GreetingInfo_.voiceUrl.id;
    private final static int __ID_greetingType = GreetingInfo_.greetingType.id;
    private final static int __ID_uid = GreetingInfo_.uid.id;
    private final static int __ID_categoryId = GreetingInfo_.categoryId.id;
    private final static int __ID_icon = GreetingInfo_.icon.id;
    private final static int __ID_gender = GreetingInfo_.gender.id;
    private final static int __ID_showName = GreetingInfo_.showName.id;
    private final static int __ID_resName = GreetingInfo_.resName.id;
    private final static int __ID_url = GreetingInfo_.url.id;
    private final static int __ID_lastVersion = GreetingInfo_.lastVersion.id;
    private final static int __ID_resVersion = GreetingInfo_.resVersion.id;
    private final static int __ID_lockType = GreetingInfo_.lockType.id;
    private final static int __ID_lockStatus = GreetingInfo_.lockStatus.id;
    private final static int __ID_order = GreetingInfo_.order.id;
    private final static int __ID_tip = GreetingInfo_.tip.id;
    private final static int __ID_extraInfo = GreetingInfo_.extraInfo.id;
    private final static int __ID_localPath = GreetingInfo_.localPath.id;
    private final static int __ID_localZipPath = GreetingInfo_.localZipPath.id;
    private final static int __ID_localGifPath = GreetingInfo_.localGifPath.id;
    private final static int __ID_localSequencePath = GreetingInfo_.localSequencePath.id;
    private final static int __ID_localVoicePath = GreetingInfo_.localVoicePath.id;
    private final static int __ID_firstSequencePath = GreetingInfo_.firstSequencePath.id;
    private final static int __ID_isShow = GreetingInfo_.isShow.id;
    private final static int __ID_status = GreetingInfo_.status.id;
    private final static int __ID_gv = GreetingInfo_.gv.id;

    public GreetingInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // GreetingInfo_.__INSTANCE tells the base cursor which entity type it writes.
        super(tx, cursor, GreetingInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GreetingInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(GreetingInfo entity) {
        String greetingId = entity.getGreetingId();
        // Each local variable name repeats the property id: __id21 holds 21 when greetingId is set
        // and 0 when it is null.
        int __id21 = greetingId != null ? __ID_greetingId : 0;
        String voiceUrl = entity.getVoiceUrl();
        int __id26 = voiceUrl != null ? __ID_voiceUrl : 0;
        String greetingType = entity.getGreetingType();
        int __id28 = greetingType != null ? __ID_greetingType : 0;
        String uid = entity.getUid();
        int __id2 = uid != null ? __ID_uid : 0;
        // PUT_FLAG_FIRST opens this put, and the calls after it pass 0 as flags until the last one
        // passes PUT_FLAG_COMPLETE. Any value added to the put belongs in a call before that last
        // one.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id21, greetingId, __id26, voiceUrl, __id28, greetingType, __id2, uid);

        String categoryId = entity.getCategoryId();
        int __id3 = categoryId != null ? __ID_categoryId : 0;
        String icon = entity.getIcon();
        int __id4 = icon != null ? __ID_icon : 0;
        String showName = entity.getShowName();
        int __id6 = showName != null ? __ID_showName : 0;
        String resName = entity.getResName();
        int __id7 = resName != null ? __ID_resName : 0;
        collect400000(cursor, 0, 0,
                __id3, categoryId, __id4, icon, __id6, showName, __id7, resName);

        String url = entity.getUrl();
        int __id8 = url != null ? __ID_url : 0;
        String lastVersion = entity.getLastVersion();
        int __id9 = lastVersion != null ? __ID_lastVersion : 0;
        String tip = entity.getTip();
        int __id29 = tip != null ? __ID_tip : 0;
        String extraInfo = entity.getExtraInfo();
        int __id14 = extraInfo != null ? __ID_extraInfo : 0;
        collect400000(cursor, 0, 0,
                __id8, url, __id9, lastVersion, __id29, tip, __id14, extraInfo);

        String localPath = entity.getLocalPath();
        int __id15 = localPath != null ? __ID_localPath : 0;
        String localZipPath = entity.getLocalZipPath();
        int __id16 = localZipPath != null ? __ID_localZipPath : 0;
        String localGifPath = entity.getLocalGifPath();
        int __id17 = localGifPath != null ? __ID_localGifPath : 0;
        String localSequencePath = entity.getLocalSequencePath();
        int __id18 = localSequencePath != null ? __ID_localSequencePath : 0;
        collect400000(cursor, 0, 0,
                __id15, localPath, __id16, localZipPath, __id17, localGifPath, __id18, localSequencePath);

        String localVoicePath = entity.getLocalVoicePath();
        int __id27 = localVoicePath != null ? __ID_localVoicePath : 0;
        String firstSequencePath = entity.getFirstSequencePath();
        int __id19 = firstSequencePath != null ? __ID_firstSequencePath : 0;
        String gv = entity.getGv();
        int __id30 = gv != null ? __ID_gv : 0;
        // Three strings fill the string slots, and the byte-array slot is left empty as 0, null.
        // The next six pairs carry resVersion, lockType, lockStatus, sort, visible (as 1 or 0) and
        // gender. The trailing zeros leave the last two slots unused.
        collect313311(cursor, 0, 0,
                __id27, localVoicePath, __id19, firstSequencePath, __id30, gv, 0, null,
                __ID_resVersion, entity.getResVersion(), __ID_lockType, entity.getLockType(), __ID_lockStatus, entity.getLockStatus(),
                __ID_sort, entity.getSort(), __ID_visible, entity.isVisible() ? 1 : 0, __ID_gender, entity.getGender(),
                0, 0, 0, 0);

        // Only this call passes entity.getId() and PUT_FLAG_COMPLETE, which finishes the put. With
        // id 0 the result is a newly assigned id; otherwise it is the id passed in. The spare
        // fourth slot is sent as 0, 0.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_order, entity.getOrder(), __ID_isShow, entity.isShow() ? 1 : 0, __ID_status, entity.getStatus(), 0, 0);

        // Writing the id back means a later put of the same object updates it rather than
        // inserting a copy.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<GreetingInfo> {
        @Override
        public Cursor<GreetingInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GreetingInfoCursor(tx, cursor, boxStore);
        }
    }
}
