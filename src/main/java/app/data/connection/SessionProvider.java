package app.data.connection;

import bluetooth.BluetoothAddress;

public interface SessionProvider {
    /**
     * Returns the Bluetooth address for the current session.
     */
    BluetoothAddress getSession();
}
