package mj;

import com.polidea.rxandroidble.exceptions.BleGattOperationType;

/**
 * The GATT operations that a failed status or a timeout is reported for, by the short names the
 * callback code uses. They are the BLE library's own operation types, so its exceptions take them.
 */
public final class a_2 {
    public static final BleGattOperationType b = BleGattOperationType.CONNECTION_STATE;
    public static final BleGattOperationType c = BleGattOperationType.SERVICE_DISCOVERY;
    public static final BleGattOperationType d = BleGattOperationType.CHARACTERISTIC_READ;
    public static final BleGattOperationType e = BleGattOperationType.CHARACTERISTIC_WRITE;
    public static final BleGattOperationType f = BleGattOperationType.DESCRIPTOR_READ;
    public static final BleGattOperationType g = BleGattOperationType.DESCRIPTOR_WRITE;
    public static final BleGattOperationType h = BleGattOperationType.READ_RSSI;
    public static final BleGattOperationType i = BleGattOperationType.ON_MTU_CHANGED;

    private a_2() {
    }
}
