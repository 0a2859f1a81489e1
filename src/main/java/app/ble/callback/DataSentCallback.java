package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

/**
 * Callback for data sent to a device.
 */
public interface DataSentCallback {

    /**
     * Called when data was sent to the device.
     *
     * @param device    the device which has received the data
     * @param data      the data sent to the device
     */
    void onDataSent( BluetoothDevice device, Data data);
}
