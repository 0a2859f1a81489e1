/*
 * Exposes a connection's Bluetooth device, its NotificationFlows configuration and its current
 * ConnectionState through three getters.
 */
package app.bonding.state;

import android.bluetooth.BluetoothDevice;

import app.ble2.NotificationFlows;

public interface DeviceConnection {
    BluetoothDevice getBluetoothDevice();

    NotificationFlows getConfig();

    ConnectionState getState();
}
