/*
 * Writes a UserModel to its box in four collect calls on the same native cursor, which must run in
 * this order. The first opens the put with PUT_FLAG_FIRST and key 0, the middle two add values
 * with flags 0, and the last passes the entity's id with PUT_FLAG_COMPLETE and returns the id. The
 * eight strings go four to a call, login status and longitude go in the third call, and latitude
 * in the fourth. Property ids come from UserModel_, so the two files must agree on them.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "UserModel": writes each of its properties under the property id from UserModel_.
 */
public final class UserModelCursor extends Cursor<UserModel> {
    private final static UserModel_.UserModelIdGetter ID_GETTER = UserModel_.__ID_GETTER;

    /**
     * Read once from UserModel_ when the class loads; for example locale is 2 and schoolId is 12.
     */
    private final static int __ID_locale = UserModel_.locale.id;
    private final static int __ID_timeZone = UserModel_.timeZone.id;
    private final static int __ID_country = UserModel_.country.id;
    private final static int __ID_language = UserModel_.language.id;
    private final static int __ID_gender = UserModel_.gender.id;
    private final static int __ID_longitude = UserModel_.longitude.id;
    private final static int __ID_latitude = UserModel_.latitude.id;
    private final static int __ID_userId = UserModel_.userId.id;
    private final static int __ID_loginStatus = UserModel_.loginStatus.id;
    private final static int __ID_school = UserModel_.school.id;
    private final static int __ID_schoolId = UserModel_.schoolId.id;

    public UserModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(UserModel entity) {
        String locale = entity.getLocale();
        // The locals are named after the property ids: __id2 is locale, whose id is 2, on through
        // __id12 for schoolId.
        int __id2 = locale != null ? __ID_locale : 0;
        String timeZone = entity.getTimeZone();
        int __id3 = timeZone != null ? __ID_timeZone : 0;
        String country = entity.getCountry();
        int __id4 = country != null ? __ID_country : 0;
        String language = entity.getLanguage();
        int __id5 = language != null ? __ID_language : 0;
        // Only this call sets PUT_FLAG_FIRST, which opens the put; it takes four of the strings.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, locale, __id3, timeZone, __id4, country, __id5, language);

        String gender = entity.getGender();
        int __id6 = gender != null ? __ID_gender : 0;
        String userId = entity.getUserId();
        int __id9 = userId != null ? __ID_userId : 0;
        String school = entity.getSchool();
        int __id11 = school != null ? __ID_school : 0;
        String schoolId = entity.getSchoolId();
        int __id12 = schoolId != null ? __ID_schoolId : 0;
        // Flags 0 continue the open put with the other four strings.
        collect400000(cursor, 0, 0,
                __id6, gender, __id9, userId, __id11, school, __id12, schoolId);

        // Carries login status in an int slot and longitude in the single double slot; every other
        // pair is 0, so nothing else is written.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_loginStatus, entity.getLoginStatus(), 0, 0, 0, 0,
                0, 0, __ID_longitude, entity.getLongitude());

        // Latitude needs a second double slot, so it comes in this last call, which passes the
        // entity's id and ends the put with PUT_FLAG_COMPLETE.
        long __assignedId = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_latitude, entity.getLatitude(), 0, 0, 0, 0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<UserModel> {
        @Override
        public Cursor<UserModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserModelCursor(tx, cursor, boxStore);
        }
    }
}
