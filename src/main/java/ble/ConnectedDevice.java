/*
 * Value holder pairing a Bluetooth device with its component and a connection-state relay, plus an
 * atomic flag for a connect in progress. Equality and hash code depend only on the Bluetooth
 * device, so two instances for the same device are equal whatever their other fields hold.
 */
package ble;

import android.bluetooth.BluetoothDevice;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.polidea.rxandroidble.RxBleConnection;

import gatt.DeviceComponent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConnectedDevice {
    public final BluetoothDevice device;
    public final DeviceComponent deviceComponent;
    public final BehaviorRelay<RxBleConnection.RxBleConnectionState> connectionHolder;
    /**
     * Starts false; CleanupAction variant 0 resets it to false, and the atomic type lets threads
     * share it without a lock.
     */
    public final AtomicBoolean connecting = new AtomicBoolean(false);


    public ConnectedDevice(BluetoothDevice bluetoothDevice, DeviceComponent rxBleDeviceComponent, BehaviorRelay<RxBleConnection.RxBleConnectionState> connectionStateHolder) {
        this.device = bluetoothDevice;
        this.deviceComponent = rxBleDeviceComponent;
        this.connectionHolder = connectionStateHolder;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectedDevice)) {
            return false;
        }
        return this.device.equals(((ConnectedDevice) obj).device);
    }

    public final int hashCode() {
        return this.device.hashCode();
    }

    public final String toString() {
        // Reads the device name and address on each call; a null name prints as "null" in the
        // concatenation.
        return "RxBleDeviceImpl{bluetoothDevice=" + this.device.getName() + "(" + this.device.getAddress() + ")}";
    }
}
