/*
 * Describes the TabGameModel entity to ObjectBox: its names, its numeric entity id, its cursor
 * factory, its id getter and one Property per stored field. Queries are built from these Property
 * constants, and TabGameModelCursor takes its property ids from them. Static fields initialise
 * from top to bottom, so __INSTANCE must be created before the Property fields that receive it.
 * __ALL_PROPERTIES likewise has to list the properties after they exist, in ordinal order.
 */
package com.telmetia.boomoji.discover.game.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TabGameModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TabGameModel_ implements EntityInfo<TabGameModel> {

    public static final Class<TabGameModel> __ENTITY_CLASS = TabGameModel.class;
    public static final String __DB_NAME = "TabGameModel";
    /**
     * getEntityId repeats this value as a literal, so the two must stay equal.
     */
    public static final int __ENTITY_ID = 37;
    public static final String __ENTITY_NAME = "TabGameModel";

    /**
     * Built once when the class loads and returned by getCursorFactory.
     */
    public static final CursorFactory<TabGameModel> __CURSOR_FACTORY = new TabGameModelCursor.Factory();

    @Internal
    static final TabGameModelIdGetter __ID_GETTER = new TabGameModelIdGetter();

    /**
     * Declared before the Property fields because they read it while they initialise; placed below
     * them, they would receive null.
     */
    public final static TabGameModel_ __INSTANCE = new TabGameModel_();

    /**
     * Arguments are the entity, ordinal, property id, type and name. The ordinal is the position in
     * __ALL_PROPERTIES, and the id is what the cursor tags values with. Only id is flagged as the
     * primary key.
     */
    public final static Property id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");
    public final static Property gameId = new Property<>(__INSTANCE, 2, 3, String.class, "gameId");
    public final static Property gameName = new Property<>(__INSTANCE, 3, 4, String.class, "gameName");
    public final static Property gameType = new Property<>(__INSTANCE, 4, 5, String.class, "gameType");
    public final static Property icon = new Property<>(__INSTANCE, 5, 6, String.class, "icon");
    public final static Property bdZip = new Property<>(__INSTANCE, 6, 7, String.class, "bdZip");
    public final static Property h5Zip = new Property<>(__INSTANCE, 7, 8, String.class, "h5Zip");
    public final static Property resVersion = new Property<>(__INSTANCE, 8, 9, int.class, "resVersion");
    public final static Property lastSupAppVersion = new Property<>(__INSTANCE, 9, 10, String.class, "lastSupAppVersion");
    public final static Property status = new Property<>(__INSTANCE, 10, 11, int.class, "status");
    public final static Property order = new Property<>(__INSTANCE, 11, 12, int.class, "order");
    /**
     * Ids do not follow ordinal+1 throughout: circleIcon has id 16 at ordinal 12, while bd_md5,
     * h5_md5 and is_landscape hold ids 13 to 15. The cursor tags values by id, so reordering these
     * declarations must keep each id with its field.
     */
    public final static Property circleIcon = new Property<>(__INSTANCE, 12, 16, String.class, "circleIcon");
    public final static Property bd_md5 = new Property<>(__INSTANCE, 13, 13, String.class, "bd_md5");
    public final static Property h5_md5 = new Property<>(__INSTANCE, 14, 14, String.class, "h5_md5");
    public final static Property is_landscape = new Property<>(__INSTANCE, 15, 15, String.class, "is_landscape");
    public final static Property android_bd_size = new Property<>(__INSTANCE, 16, 17, String.class, "android_bd_size");
    public final static Property android_bd_md5 = new Property<>(__INSTANCE, 17, 18, String.class, "android_bd_md5");
    public final static Property android_res_version = new Property<>(__INSTANCE, 18, 19, String.class, "android_res_version");
    public final static Property android_last_app_version = new Property<>(__INSTANCE, 19, 20, String.class, "android_last_app_version");
    public final static Property android_bd_zip = new Property<>(__INSTANCE, 20, 21, String.class, "android_bd_zip");

    /**
     * Indexed by ordinal: each property's position in this array equals the second argument of its
     * constructor.
     */
    public final static Property[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            gameId,
            gameName,
            gameType,
            icon,
            bdZip,
            h5Zip,
            resVersion,
            lastSupAppVersion,
            status,
            order,
            circleIcon,
            bd_md5,
            h5_md5,
            is_landscape,
            android_bd_size,
            android_bd_md5,
            android_res_version,
            android_last_app_version,
            android_bd_zip
    };

    /**
     * id is the only property flagged as the key, and getIdProperty returns it.
     */
    public final static Property __ID_PROPERTY = id;

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<TabGameModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Returns __DB_NAME, which here has the same value as __ENTITY_NAME.
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return 37;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    @Override
    public IdGetter<TabGameModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    @Override
    public CursorFactory<TabGameModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class TabGameModelIdGetter implements IdGetter<TabGameModel> {
        @Override
        public long getId(TabGameModel object) {
            return object.getId();
        }
    }
}
