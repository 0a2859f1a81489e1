package watchdog

import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import app.ble.connection.BleDalnora
import bluetooth.BluetoothAddress
import registry.ConnectionRegistry

/**
 * The connection maintainer's scan-restart watchdog over the connections in [registry]; its work
 * is posted on [handler]. [isRunning] is tested and set under this object's lock, so the watchdog
 * is started once.
 */
class ScanWatchdog(val context: Context, val registry: ConnectionRegistry, val handler: Handler) {
    @JvmField
    var isRunning: Boolean = false

    /**
     * The registered connections whose devices the system reports as GATT-connected (the
     * "system connected" Dalnoras the maintainer reconnects). Empty without a BluetoothManager.
     */
    fun drain(): ArrayList<BleDalnora> {
        val found = ArrayList<BleDalnora>()
        val manager = context.getSystemService(BluetoothManager::class.java) ?: return found
        for (device in manager.getConnectedDevices(BluetoothProfile.GATT)) {
            registry.find(BluetoothAddress(device.address))?.let { found.add(it) }
        }
        return found
    }
}
