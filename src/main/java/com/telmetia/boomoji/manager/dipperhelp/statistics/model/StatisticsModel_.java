/*
 * Describes the StatisticsModel entity to ObjectBox: its name, six properties, id property, id
 * getter, cursor factory, and four to-one relations to AppModel, DeviceModel, SessionModel and
 * UserModel. Each relation ties one virtual id property of this entity to the target's entity info
 * and to a getter that returns the matching ToOne field. The ToOne fields of StatisticsModel are
 * built with these relations, which is how they find their target box and id. Static fields are
 * set in text order: the instance first, then the properties, then the relations that use both, so
 * moving a relation above its id property would hand it null.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "StatisticsModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class StatisticsModel_ implements EntityInfo<StatisticsModel> {

    public static final String __ENTITY_NAME = "StatisticsModel";

    public static final int __ENTITY_ID = 5;

    public static final Class<StatisticsModel> __ENTITY_CLASS = StatisticsModel.class;

    public static final String __DB_NAME = "StatisticsModel";

    public static final CursorFactory<StatisticsModel> __CURSOR_FACTORY = new StatisticsModelCursor.Factory();

    @Internal
    static final StatisticsModelIdGetter __ID_GETTER = new StatisticsModelIdGetter();

    /**
     * Created before the properties below, which all take it as their entity.
     */
    public final static StatisticsModel_ __INSTANCE = new StatisticsModel_();

    /**
     * Each property gives its ordinal, then its property id; for example events has ordinal 1 and
     * id 2. For id, the true marks the id property, with "id" as its database name. For the four
     * relation ids, the single true marks them virtual, since StatisticsModel keeps those ids in
     * its ToOne fields and has no field of its own for them.
     */
    public final static Property<StatisticsModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<StatisticsModel> events = new Property<>(__INSTANCE, 1, 2, String.class, "events");
    public final static Property<StatisticsModel> appModelToOneId = new Property<>(__INSTANCE, 2, 3, long.class, "appModelToOneId", true);
    public final static Property<StatisticsModel> deviceModelToOneId = new Property<>(__INSTANCE, 3, 4, long.class, "deviceModelToOneId", true);
    public final static Property<StatisticsModel> sessionModelToOneId = new Property<>(__INSTANCE, 4, 5, long.class, "sessionModelToOneId", true);
    public final static Property<StatisticsModel> userModelToOneId = new Property<>(__INSTANCE, 5, 6, long.class, "userModelToOneId", true);

    /**
     * In ordinal order, so each property's ordinal is its index here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<StatisticsModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            events,
            appModelToOneId,
            deviceModelToOneId,
            sessionModelToOneId,
            userModelToOneId,
    };

    public final static Property<StatisticsModel> __ID_PROPERTY = id;

    /**
     * Read when a StatisticsModel is built: its appModelToOne field is created with this relation.
     * The target is AppModel, the stored id is appModelToOneId, and the getter lets the library
     * reach the ToOne field from any entity.
     */
    public static final RelationInfo<StatisticsModel, AppModel> appModelToOne = new RelationInfo<>(__INSTANCE, AppModel_.__INSTANCE, appModelToOneId, new ToOneGetter<StatisticsModel>() {
        @Override
        public ToOne<AppModel> getToOne(StatisticsModel entity) {
            return entity.appModelToOne;
        }
    });

    /**
     * Same shape for the device target; the getter returns deviceModelToOne, whose target id the
     * cursor writes under deviceModelToOneId.
     */
    public static final RelationInfo<StatisticsModel, DeviceModel> deviceModelToOne = new RelationInfo<>(__INSTANCE, DeviceModel_.__INSTANCE, deviceModelToOneId, new ToOneGetter<StatisticsModel>() {
        @Override
        public ToOne<DeviceModel> getToOne(StatisticsModel entity) {
            return entity.deviceModelToOne;
        }
    });

    /**
     * Same shape for the session target, stored under sessionModelToOneId.
     */
    public static final RelationInfo<StatisticsModel, SessionModel> sessionModelToOne = new RelationInfo<>(__INSTANCE, SessionModel_.__INSTANCE, sessionModelToOneId, new ToOneGetter<StatisticsModel>() {
        @Override
        public ToOne<SessionModel> getToOne(StatisticsModel entity) {
            return entity.sessionModelToOne;
        }
    });

    /**
     * Same shape for the user target, stored under userModelToOneId, which the cursor writes in
     * its second collect call.
     */
    public static final RelationInfo<StatisticsModel, UserModel> userModelToOne = new RelationInfo<>(__INSTANCE, UserModel_.__INSTANCE, userModelToOneId, new ToOneGetter<StatisticsModel>() {
        @Override
        public ToOne<UserModel> getToOne(StatisticsModel entity) {
            return entity.userModelToOne;
        }
    });

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<StatisticsModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<StatisticsModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<StatisticsModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<StatisticsModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StatisticsModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class StatisticsModelIdGetter implements IdGetter<StatisticsModel> {
        @Override
        public long getId(StatisticsModel object) {
            // Returns the id field, which StatisticsModelCursor.put sets to the id the record was
            // stored under.
            return object.getId();
        }
    }
}
