package app.ble.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Receives MTU updates.
 */
public interface MtuCallback {

    /**
     * Called when the MTU for the device has changed.
     *
     * @param device the device whose MTU changed
     * @param mtu the new MTU size in bytes
     */
    void onMtuChanged( BluetoothDevice device, int mtu);
}
