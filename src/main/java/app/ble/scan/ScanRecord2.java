package app.ble.scan;

import android.os.ParcelUuid;

import java.util.List;

/**
 * Represents a scan record from Bluetooth LE scan.
 */
public interface ScanRecord2 {

    /**
     * Raw List, so the element type is not fixed by this signature and callers must cast each
     * entry.
     */
    List getServiceUuids();

    /**
     * Returns the manufacturer specific data for the given manufacturer identifier.
     */
    byte[] getManufacturerSpecificData2(int manufacturerId);

    /**
     * Returns the service data byte array associated with the {@code serviceDataUuid}.
     *
     * @param serviceDataUuid The service data UUID.
     */
    byte[] getServiceData2(ParcelUuid serviceDataUuid);

    /**
     * Returns the raw bytes of scan record.
     */
    byte[] getBytes2();

    /**
     * Returns the local name of the BLE device.
     */
    String getDeviceName2();
}
