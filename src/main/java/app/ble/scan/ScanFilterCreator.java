/*
 * Rebuilds a ScanFilter from a Parcel by reading its fields in a fixed order: device name, device
 * address, service UUID with an optional mask, service data with its UUID and optional mask, then
 * the manufacturer id, data and optional mask. Most optional fields are preceded by an int flag,
 * where 1 means the value follows. The read order must match the writer exactly, or every later
 * read goes out of step. The collected values are then handed to the library's builder, which
 * produces the filter.
 */
package app.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.polidea.rxandroidble.scan.ScanFilter;

public final class ScanFilterCreator implements Parcelable.Creator<ScanFilter> {

    @Override
    public ScanFilter createFromParcel(Parcel in) {
        String deviceName = null;
        if (in.readInt() == 1) {
            deviceName = in.readString();
        }
        String deviceAddress = null;
        if (in.readInt() == 1) {
            deviceAddress = in.readString();
            // A present but malformed address ends the read with an exception instead of producing
            // a filter.
            if (deviceAddress != null && !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
                throw new IllegalArgumentException("invalid device address " + deviceAddress);
            }
        }
        ParcelUuid uuid = null;
        ParcelUuid uuidMask = null;
        if (in.readInt() == 1) {
            uuid = in.readParcelable(ParcelUuid.class.getClassLoader());
            if (in.readInt() == 1) {
                uuidMask = in.readParcelable(ParcelUuid.class.getClassLoader());
            }
        }

        ParcelUuid serviceDataUuid = null;
        byte[] serviceData = null;
        byte[] serviceDataMask = null;
        if (in.readInt() == 1) {
            serviceDataUuid = in.readParcelable(ParcelUuid.class.getClassLoader());
            if (in.readInt() == 1) {
                // Each byte array is stored as a length int followed by its bytes, so the array is
                // sized first and then filled.
                serviceData = new byte[in.readInt()];
                in.readByteArray(serviceData);
                if (in.readInt() == 0) {
                    serviceDataMask = null;
                } else {
                    serviceDataMask = new byte[in.readInt()];
                    in.readByteArray(serviceDataMask);
                }
                if (serviceDataUuid == null) {
                    throw new IllegalArgumentException("serviceDataUuid is null");
                }
            } else {
                // The UUID is only kept together with its service data
                serviceDataUuid = null;
            }
        }

        // The id is read before its presence flag; when no data follows it is reset to -1, so a
        // parcelled 76 followed by flag 0 ends up as -1.
        int manufacturerId = in.readInt();
        byte[] manufacturerData = null;
        byte[] manufacturerDataMask = null;
        if (in.readInt() == 1) {
            manufacturerData = new byte[in.readInt()];
            in.readByteArray(manufacturerData);
            if (in.readInt() == 0) {
                manufacturerDataMask = null;
            } else {
                manufacturerDataMask = new byte[in.readInt()];
                in.readByteArray(manufacturerDataMask);
            }
            if (manufacturerId < 0) {
                throw new IllegalArgumentException("invalid manufacture id");
            }
        } else {
            manufacturerId = -1;
        }
        // The library keeps its constructor private, so the read fields go in through its builder.
        ScanFilter.Builder builder = new ScanFilter.Builder()
                .setDeviceName(deviceName)
                .setDeviceAddress(deviceAddress)
                .setServiceUuid(uuid, uuidMask)
                .setManufacturerData(manufacturerId, manufacturerData, manufacturerDataMask);
        // Service data is set only when a UUID is still held after the checks above.
        if (serviceDataUuid != null) {
            builder.setServiceData(serviceDataUuid, serviceData, serviceDataMask);
        }
        return builder.build();
    }

    @Override
    public ScanFilter[] newArray(int size) {
        return new ScanFilter[size];
    }
}
