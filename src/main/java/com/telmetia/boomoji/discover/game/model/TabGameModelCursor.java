/*
 * Writes TabGameModel objects into ObjectBox's native store within one transaction. put reads each
 * property through the entity's getters and sends them in five fixed batches, each value tagged
 * with its property id from TabGameModel_. It then stores the id returned by the native side back
 * into the entity. Factory lets the store create this cursor through
 * TabGameModel_.__CURSOR_FACTORY.
 */
package com.telmetia.boomoji.discover.game.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "TabGameModel".
 */
public final class TabGameModelCursor extends Cursor<TabGameModel> {
    /**
     * Shared with TabGameModel_, so getId reads the key exactly as the entity info does.
     */
    private static final TabGameModel_.TabGameModelIdGetter ID_GETTER = TabGameModel_.__ID_GETTER;

    /**
     * These cache property ids, not ordinals. For example, __ID_circleIcon is 16 even though
     * circleIcon sits at ordinal 12.
     */
    private final static int __ID_uid = TabGameModel_.uid.id;
    private final static int __ID_gameId = TabGameModel_.gameId.id;
    private final static int __ID_gameName = TabGameModel_.gameName.id;
    private final static int __ID_gameType = TabGameModel_.gameType.id;
    private final static int __ID_icon = TabGameModel_.icon.id;
    private final static int __ID_bdZip = TabGameModel_.bdZip.id;
    private final static int __ID_h5Zip = TabGameModel_.h5Zip.id;
    private final static int __ID_resVersion = TabGameModel_.resVersion.id;
    private final static int __ID_lastSupAppVersion = TabGameModel_.lastSupAppVersion.id;
    private final static int __ID_status = TabGameModel_.status.id;
    private final static int __ID_order = TabGameModel_.order.id;
    private final static int __ID_circleIcon = TabGameModel_.circleIcon.id;
    private final static int __ID_bd_md5 = TabGameModel_.bd_md5.id;
    private final static int __ID_h5_md5 = TabGameModel_.h5_md5.id;
    private final static int __ID_is_landscape = TabGameModel_.is_landscape.id;
    private final static int __ID_android_bd_size = TabGameModel_.android_bd_size.id;
    private final static int __ID_android_bd_md5 = TabGameModel_.android_bd_md5.id;
    private final static int __ID_android_res_version = TabGameModel_.android_res_version.id;
    private final static int __ID_android_last_app_version = TabGameModel_.android_last_app_version.id;
    private final static int __ID_android_bd_zip = TabGameModel_.android_bd_zip.id;

    public TabGameModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TabGameModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TabGameModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(TabGameModel entity) {
        String uid = entity.getUid();
        // An id of 0 tells the native call to skip that slot, so a null string is not written at
        // all. For example, a null gameName gives __id3 = 0, and the field reads back as null.
        int __id1 = uid != null ? __ID_uid : 0;
        String gameId = entity.getGameId();
        int __id2 = gameId != null ? __ID_gameId : 0;
        String gameName = entity.getGameName();
        int __id3 = gameName != null ? __ID_gameName : 0;
        String gameType = entity.getGameType();
        int __id4 = gameType != null ? __ID_gameType : 0;
        // Each collect400000 call here carries four string id/value pairs. The first call passes
        // flag 1, the last call passes 2 and the calls in between pass 0, marking the start and
        // the completion of one object's write, so the batches must keep this order.
        collect400000(cursor, 0, 1,
                __id1, uid, __id2, gameId, __id3, gameName, __id4, gameType);

        String icon = entity.getIcon();
        int __id5 = icon != null ? __ID_icon : 0;
        String bdZip = entity.getBdZip();
        int __id6 = bdZip != null ? __ID_bdZip : 0;
        String h5Zip = entity.getH5Zip();
        int __id7 = h5Zip != null ? __ID_h5Zip : 0;
        String lastSupAppVersion = entity.getLastSupAppVersion();
        int __id8 = lastSupAppVersion != null ? __ID_lastSupAppVersion : 0;
        collect400000(cursor, 0, 0,
                __id5, icon, __id6, bdZip, __id7, h5Zip, __id8, lastSupAppVersion);

        String circleIcon = entity.getCircleIcon();
        int __id9 = circleIcon != null ? __ID_circleIcon : 0;
        String bd_md5 = entity.getBd_md5();
        int __id10 = bd_md5 != null ? __ID_bd_md5 : 0;
        String h5_md5 = entity.getH5_md5();
        int __id11 = h5_md5 != null ? __ID_h5_md5 : 0;
        String is_landscape = entity.getIs_landscape();
        int __id12 = is_landscape != null ? __ID_is_landscape : 0;
        collect400000(cursor, 0, 0,
                __id9, circleIcon, __id10, bd_md5, __id11, h5_md5, __id12, is_landscape);

        String android_bd_size = entity.getAndroid_bd_size();
        int __id13 = android_bd_size != null ? __ID_android_bd_size : 0;
        String android_bd_md5 = entity.getAndroid_bd_md5();
        int __id14 = android_bd_md5 != null ? __ID_android_bd_md5 : 0;
        String android_res_version = entity.getAndroid_res_version();
        int __id15 = android_res_version != null ? __ID_android_res_version : 0;
        String android_last_app_version = entity.getAndroid_last_app_version();
        int __id16 = android_last_app_version != null ? __ID_android_last_app_version : 0;
        collect400000(cursor, 0, 0,
                __id13, android_bd_size, __id14, android_bd_md5, __id15, android_res_version, __id16, android_last_app_version);

        String android_bd_zip = entity.getAndroid_bd_zip();
        int __id17 = android_bd_zip != null ? __ID_android_bd_zip : 0;
        // The final call carries the last string plus resVersion, status and order in its numeric
        // slots. Unused slots get id 0 with zero or null values. It receives the entity's current
        // id, so 0 inserts a new record and an existing id overwrites that record.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                __id17, android_bd_zip, 0, null, 0, null, 0, null, __ID_resVersion, entity.getResVersion(), __ID_status, entity.getStatus(), __ID_order, entity.getOrder(), 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back makes a second put of the same object update that record instead of
        // adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<TabGameModel> {
        @Override
        public Cursor<TabGameModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TabGameModelCursor(tx, cursor, boxStore);
        }
    }
}
