/*
 * Writes a DeviceModel into the store as three chained collect calls. Two collect400000 calls each
 * pass four string pairs, and a final collect313311 call passes three more, so all eleven strings
 * reach one record. The first call carries PUT_FLAG_FIRST, the middle one no flags, and the last
 * carries PUT_FLAG_COMPLETE with the entity's id. Property ids are read from DeviceModel_ once,
 * when the class loads.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "DeviceModel": writes each of its properties under the property id from DeviceModel_.
 */
public final class DeviceModelCursor extends Cursor<DeviceModel> {
    /**
     * The shared getter from DeviceModel_, which reads the entity's id field.
     */
    private final static DeviceModel_.DeviceModelIdGetter ID_GETTER = DeviceModel_.__ID_GETTER;

    /**
     * Read once from the Property objects, so a changed id in DeviceModel_ reaches the cursor
     * through these constants.
     */
    private final static int __ID_deviceBrand = DeviceModel_.deviceBrand.id;
    private final static int __ID_carrierName = DeviceModel_.carrierName.id;
    private final static int __ID_clientModel = DeviceModel_.clientModel.id;
    private final static int __ID_deviceUuid = DeviceModel_.deviceUuid.id;
    private final static int __ID_deviceGAID = DeviceModel_.deviceGAID.id;
    private final static int __ID_osVersion = DeviceModel_.osVersion.id;
    private final static int __ID_osName = DeviceModel_.osName.id;
    private final static int __ID_deviceModel = DeviceModel_.deviceModel.id;
    private final static int __ID_deviceType = DeviceModel_.deviceType.id;
    private final static int __ID_userDeviceName = DeviceModel_.userDeviceName.id;
    private final static int __ID_cookie = DeviceModel_.cookie.id;

    public DeviceModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(DeviceModel entity) {
        String deviceBrand = entity.getDeviceBrand();
        int __id2 = deviceBrand != null ? __ID_deviceBrand : 0;
        String carrierName = entity.getCarrierName();
        int __id3 = carrierName != null ? __ID_carrierName : 0;
        String clientModel = entity.getClientModel();
        int __id4 = clientModel != null ? __ID_clientModel : 0;
        String deviceUuid = entity.getDeviceUuid();
        int __id5 = deviceUuid != null ? __ID_deviceUuid : 0;
        // Only this call has PUT_FLAG_FIRST. It passes 0 as the id because the real id goes with
        // the last call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, deviceBrand, __id3, carrierName, __id4, clientModel, __id5, deviceUuid);

        // deviceGAID has property id 12, not the 6 that follows deviceUuid's 5, so its local is
        // __id12. The pairs within a call do not follow id order.
        String deviceGAID = entity.getDeviceGAID();
        int __id12 = deviceGAID != null ? __ID_deviceGAID : 0;
        String osVersion = entity.getOsVersion();
        int __id6 = osVersion != null ? __ID_osVersion : 0;
        String osName = entity.getOsName();
        int __id7 = osName != null ? __ID_osName : 0;
        String deviceModel = entity.getDeviceModel();
        int __id8 = deviceModel != null ? __ID_deviceModel : 0;
        collect400000(cursor, 0, 0,
                __id12, deviceGAID, __id6, osVersion, __id7, osName, __id8, deviceModel);

        String deviceType = entity.getDeviceType();
        int __id9 = deviceType != null ? __ID_deviceType : 0;
        String userDeviceName = entity.getUserDeviceName();
        int __id10 = userDeviceName != null ? __ID_userDeviceName : 0;
        String cookie = entity.getCookie();
        int __id11 = cookie != null ? __ID_cookie : 0;
        // Completes the put with the entity's id, which is 0 for a new object. Its fourth string
        // slot and all its numeric slots are empty, with property id 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id9, deviceType, __id10, userDeviceName, __id11, cookie, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // Writing back the assigned id makes a later put of the same object update its record
        // instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<DeviceModel> {
        @Override
        public Cursor<DeviceModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // The store reaches this factory through DeviceModel_.__CURSOR_FACTORY whenever it
            // needs a cursor for this entity.
            return new DeviceModelCursor(tx, cursor, boxStore);
        }
    }
}
