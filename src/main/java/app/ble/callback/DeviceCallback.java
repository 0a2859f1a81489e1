package app.ble.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Callback for device connection events.
 */
public interface DeviceCallback {

    /**
     * Called when the device has been connected.
     */
    void onDeviceConnected( BluetoothDevice device );
}
