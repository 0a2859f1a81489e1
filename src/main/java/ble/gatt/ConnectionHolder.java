package ble.gatt;

import android.bluetooth.BluetoothGatt;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the BluetoothGatt of the connection once the first callback delivers it.
 */
public final class ConnectionHolder {
    public final AtomicReference<BluetoothGatt> connection = new AtomicReference<>();

    /** Stores gatt unless one is already held; a later gatt never replaces the first. */
    public final void update(BluetoothGatt gatt) {
        while (!connection.compareAndSet(null, gatt) && connection.get() == null) ;
    }
}
