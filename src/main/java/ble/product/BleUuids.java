/*
 * Holds shared Bluetooth UUID constants: two service UUIDs wrapped as ParcelUuid so they can be
 * matched against advertised service lists, and four characteristic UUIDs kept as plain UUID
 * values.
 */
package ble.product;

import android.os.ParcelUuid;

import java.util.UUID;

public abstract class BleUuids {
    /**
     * DeviceFilter treats a scan result advertising either of these two services as a known
     * product.
     */
    public static final ParcelUuid WISTIKI_SERVICE_UUID = new ParcelUuid(UUID.fromString("0000fe33-0000-1000-8000-00805f9b34fb"));
    public static final ParcelUuid FE65_SERVICE_PARCEL_UUID = new ParcelUuid(UUID.fromString("0000fe65-0000-1000-8000-00805f9b34fb"));
    public static final UUID FF00_CHARACTERISTIC_UUID;
    public static final UUID FF10_CHARACTERISTIC_UUID;
    public static final UUID FF20_CHARACTERISTIC_UUID;
    public static final UUID TOKEN_CHARACTERISTIC_UUID;

    static {
        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        // These final fields have no initializers, so the static block assigns each exactly once
        // at class load.
        FF00_CHARACTERISTIC_UUID = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
        FF10_CHARACTERISTIC_UUID = UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb");
        FF20_CHARACTERISTIC_UUID = UUID.fromString("0000ff20-0000-1000-8000-00805f9b34fb");
        TOKEN_CHARACTERISTIC_UUID = UUID.fromString("9ee14dfb-67f0-400f-86d1-4c2728b83f0f");
    }

}
