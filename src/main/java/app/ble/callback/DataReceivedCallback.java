package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

/**
 * Callback for data received from a device.
 */
public interface DataReceivedCallback {

    /**
     * Called when data was received from the device.
     *
     * @param device the device which has sent the data
     * @param data   the data received from the device
     */
    void onDataReceived( BluetoothDevice device, Data data);
}
