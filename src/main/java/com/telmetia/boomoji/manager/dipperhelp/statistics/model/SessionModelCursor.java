package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "SessionModel": writes each of its properties under the property id from SessionModel_.
 */
public final class SessionModelCursor extends Cursor<SessionModel> {
    private final static SessionModel_.SessionModelIdGetter ID_GETTER = SessionModel_.__ID_GETTER;

    private final static int __ID_sessionStatus = SessionModel_.sessionStatus.id;
    private final static int __ID_sessionId = SessionModel_.sessionId.id;
    private final static int __ID_startTime = SessionModel_.startTime.id;
    private final static int __ID_endTime = SessionModel_.endTime.id;

    public SessionModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SessionModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SessionModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(SessionModel entity) {
        String sessionId = entity.getSessionId();
        int __id3 = sessionId != null ? __ID_sessionId : 0;
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, sessionId, 0, null, 0, null, 0, null,
                __ID_startTime, entity.getStartTime(), __ID_endTime, entity.getEndTime(), 0, 0,
                __ID_sessionStatus, entity.getSessionStatus(), 0, 0, 0, 0,
                0, 0, 0, 0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<SessionModel> {
        @Override
        public Cursor<SessionModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SessionModelCursor(tx, cursor, boxStore);
        }
    }
}
