package app.ble.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Callback for bond state changes.
 */
public interface BondingCallback {

    /**
     * Called when the bond state of the device has changed.
     *
     * @param device    the device whose bond state changed
     * @param bondState the new bond state
     */
    void onBondStateChanged( BluetoothDevice device, int bondState);
}
