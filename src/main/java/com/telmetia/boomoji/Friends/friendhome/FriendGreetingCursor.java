/*
 * Maps FriendGreeting to ObjectBox's native property writes. put sends the object in three calls
 * on one cursor. The first two each carry four string properties. The last carries the id and the
 * two scalar properties and completes the write, returning the id the store settled on. Property
 * ids are read once from the FriendGreeting_ metadata, so the entity, FriendGreeting_ and this
 * cursor must describe the same model. The Factory lets the store create a cursor for each
 * transaction.
 */
package com.telmetia.boomoji.Friends.friendhome;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "FriendGreeting": writes each of its properties under the property id from FriendGreeting_.
 */
public final class FriendGreetingCursor extends Cursor<FriendGreeting> {
    /**
     * Reads the entity's id for getId without going through put.
     */
    private final static FriendGreeting_.FriendGreetingIdGetter ID_GETTER = FriendGreeting_.__ID_GETTER;

    /**
     * Each property id is looked up once when the class loads and is then passed to the collect
     * calls.
     */
    private final static int __ID_booid = FriendGreeting_.booid.id;
    private final static int __ID_greetingId = FriendGreeting_.greetingId.id;
    private final static int __ID_res_name = FriendGreeting_.res_name.id;
    private final static int __ID_voice = FriendGreeting_.voice.id;
    private final static int __ID_sort = FriendGreeting_.sort.id;
    private final static int __ID_show_name = FriendGreeting_.show_name.id;
    private final static int __ID_visible = FriendGreeting_.visible.id;
    private final static int __ID_localPath = FriendGreeting_.localPath.id;
    private final static int __ID_localZipPath = FriendGreeting_.localZipPath.id;
    private final static int __ID_localVoicePath = FriendGreeting_.localVoicePath.id;

    /**
     * Wraps the native cursor handle that belongs to tx. FriendGreeting_.__INSTANCE identifies the
     * entity type to the base class.
     */
    public FriendGreetingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FriendGreeting_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FriendGreeting entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(FriendGreeting entity) {
        String booid = entity.getBooid();
        int __id2 = booid != null ? __ID_booid : 0;
        String greetingId = entity.getGreetingId();
        int __id3 = greetingId != null ? __ID_greetingId : 0;
        String res_name = entity.getRes_name();
        int __id4 = res_name != null ? __ID_res_name : 0;
        String voice = entity.getVoice();
        int __id5 = voice != null ? __ID_voice : 0;
        // PUT_FLAG_FIRST opens the multi-call write. This call carries booid, greetingId, res_name
        // and voice.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, booid, __id3, greetingId, __id4, res_name, __id5, voice);

        String show_name = entity.getShow_name();
        int __id7 = show_name != null ? __ID_show_name : 0;
        String localPath = entity.getLocalPath();
        int __id9 = localPath != null ? __ID_localPath : 0;
        String localZipPath = entity.getLocalZipPath();
        int __id10 = localZipPath != null ? __ID_localZipPath : 0;
        String localVoicePath = entity.getLocalVoicePath();
        int __id11 = localVoicePath != null ? __ID_localVoicePath : 0;
        // Flags 0 mark a middle call. It carries the remaining four strings, so all eight string
        // properties are sent.
        collect400000(cursor, 0, 0,
                __id7, show_name, __id9, localPath, __id10, localZipPath, __id11, localVoicePath);

        // PUT_FLAG_COMPLETE with the entity's current id finishes the write. sort goes in an int
        // slot, and visible goes in as 1 or 0. Every other slot passes property id 0 and is
        // unused.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_sort, entity.getSort(), __ID_visible, entity.isVisible() ? 1 : 0, 0, 0,
                0, 0, 0, 0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<FriendGreeting> {
        @Override
        public Cursor<FriendGreeting> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FriendGreetingCursor(tx, cursor, boxStore);
        }
    }
}
