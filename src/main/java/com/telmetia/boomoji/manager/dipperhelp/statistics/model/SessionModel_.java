/*
 * Describes the stored SessionModel entity to ObjectBox: its name, its five properties with their
 * ordinals and property ids, which one is the id, how to read an object's id, and the factory that
 * makes SessionModelCursor. Static fields are set in text order, so the single instance exists
 * before the properties that take it as their entity. The property ids set here are the ones
 * SessionModelCursor reads when it loads and writes values under.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SessionModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SessionModel_ implements EntityInfo<SessionModel> {

    public static final String __ENTITY_NAME = "SessionModel";

    public static final int __ENTITY_ID = 2;

    public static final Class<SessionModel> __ENTITY_CLASS = SessionModel.class;

    public static final String __DB_NAME = "SessionModel";

    public static final CursorFactory<SessionModel> __CURSOR_FACTORY = new SessionModelCursor.Factory();

    @Internal
    static final SessionModelIdGetter __ID_GETTER = new SessionModelIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static SessionModel_ __INSTANCE = new SessionModel_();

    /**
     * The second argument is the ordinal and the third the property id the cursor writes under;
     * for example sessionId has ordinal 2 and id 3, so a non-null session id is put under 3. Only
     * id passes true, which marks it as the id property, with "id" as its name in the database.
     */
    public final static Property<SessionModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<SessionModel> sessionStatus = new Property<>(__INSTANCE, 1, 2, int.class, "sessionStatus");
    public final static Property<SessionModel> sessionId = new Property<>(__INSTANCE, 2, 3, String.class, "sessionId");
    public final static Property<SessionModel> startTime = new Property<>(__INSTANCE, 3, 4, long.class, "startTime");
    public final static Property<SessionModel> endTime = new Property<>(__INSTANCE, 4, 5, long.class, "endTime");

    /**
     * Listed in ordinal order, so each property's ordinal is its index here, with id first at 0.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SessionModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            sessionStatus,
            sessionId,
            startTime,
            endTime,
    };

    public final static Property<SessionModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<SessionModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SessionModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SessionModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SessionModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SessionModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class SessionModelIdGetter implements IdGetter<SessionModel> {
        @Override
        public long getId(SessionModel object) {
            // Returns the id field, which SessionModelCursor.put sets to the id the store
            // assigned.
            return object.getId();
        }
    }
}
