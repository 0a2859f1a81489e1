package ble.commands

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.j1_2
import app.logging.Logger2
import camera.LifecycleHost
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any Exception from connecting, other than cancellation, is logged at warning level and swallowed, so the caller gets no
 * sign that the connection failed.
 */
suspend fun j1_2.connectDevice(bluetoothDevice: BluetoothDevice) {
    try {
        (Y as LifecycleHost).connect(bluetoothDevice)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // 5 is the warning level
        if (Logger2.isLoggable(5)) {
            Logger2.log(5, "Failed to connect.", e)
        }
    }
}

suspend fun j1_2.autoConnectDevice(bluetoothDevice: BluetoothDevice) {
    try {
        (Y as LifecycleHost).autoConnect(bluetoothDevice)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        if (Logger2.isLoggable(5)) {
            Logger2.log(5, "Failed to auto connect.", e)
        }
    }
}
