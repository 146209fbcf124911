/*
 * Writes a StatisticsModel to its box. It first stores each related app, device, session or user
 * object that still needs storing, then writes the events string and the four target ids, and then
 * gives the entity the store. The related objects go first because the ids written for them are
 * read from their targets, and a new target gets its id only when it is put. The record itself is
 * written in two collect calls that must run in order: the first opens the put and the second
 * completes it and returns the id.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for "StatisticsModel": writes each of its properties under the property id from StatisticsModel_.
 */
public final class StatisticsModelCursor extends Cursor<StatisticsModel> {
    private final static StatisticsModel_.StatisticsModelIdGetter ID_GETTER = StatisticsModel_.__ID_GETTER;

    /**
     * The four ToOneId properties are virtual: their values are read from the ToOne fields through
     * getTargetId, not from fields of the entity.
     */
    private final static int __ID_events = StatisticsModel_.events.id;
    private final static int __ID_appModelToOneId = StatisticsModel_.appModelToOneId.id;
    private final static int __ID_deviceModelToOneId = StatisticsModel_.deviceModelToOneId.id;
    private final static int __ID_sessionModelToOneId = StatisticsModel_.sessionModelToOneId.id;
    private final static int __ID_userModelToOneId = StatisticsModel_.userModelToOneId.id;

    public StatisticsModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StatisticsModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(StatisticsModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(StatisticsModel entity) {
        ToOne<AppModel> appModelToOne = entity.appModelToOne;
        // A ToOne whose target is set but not yet stored, as create() leaves all four, has its
        // target put through a cursor for the target's box. That gives the target an id before
        // getTargetId is read below, and the finally closes that cursor even when the put throws.
        if (appModelToOne != null && appModelToOne.internalRequiresPutTarget()) {
            Cursor<AppModel> targetCursor = getRelationTargetCursor(AppModel.class);
            try {
                appModelToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<DeviceModel> deviceModelToOne = entity.deviceModelToOne;
        if (deviceModelToOne != null && deviceModelToOne.internalRequiresPutTarget()) {
            Cursor<DeviceModel> targetCursor = getRelationTargetCursor(DeviceModel.class);
            try {
                deviceModelToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<SessionModel> sessionModelToOne = entity.sessionModelToOne;
        if (sessionModelToOne != null && sessionModelToOne.internalRequiresPutTarget()) {
            Cursor<SessionModel> targetCursor = getRelationTargetCursor(SessionModel.class);
            try {
                sessionModelToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<UserModel> userModelToOne = entity.userModelToOne;
        if (userModelToOne != null && userModelToOne.internalRequiresPutTarget()) {
            Cursor<UserModel> targetCursor = getRelationTargetCursor(UserModel.class);
            try {
                userModelToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String events = entity.getEvents();
        int __id2 = events != null ? __ID_events : 0;
        // Opens the put with key 0 and PUT_FLAG_FIRST; the entity's real id goes with the last
        // call. This call takes the events string and three target ids in its long slots; the user
        // target id does not fit, so it goes in the next call.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id2, events, 0, null, 0, null, 0, null,
                __ID_appModelToOneId, entity.appModelToOne.getTargetId(), __ID_deviceModelToOneId, entity.deviceModelToOne.getTargetId(), __ID_sessionModelToOneId, entity.sessionModelToOne.getTargetId(),
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // Finishes the put under the entity's id with PUT_FLAG_COMPLETE and returns the id the
        // record is stored under.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_userModelToOneId, entity.userModelToOne.getTargetId(), 0, 0, 0, 0, 0, 0);

        entity.setId(__assignedId);

        // Runs after setId, so the record that was just put can load its ToOne targets through the
        // store.
        attachEntity(entity);
        return __assignedId;
    }

    /**
     * Gives the entity the store, so that its ToOne fields can load their targets.
     */
    private void attachEntity(StatisticsModel entity) {
        // boxStoreForEntities is the store held by the base Cursor; the ToOne fields of the entity
        // read their targets through it.
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<StatisticsModel> {
        @Override
        public Cursor<StatisticsModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StatisticsModelCursor(tx, cursor, boxStore);
        }
    }
}
