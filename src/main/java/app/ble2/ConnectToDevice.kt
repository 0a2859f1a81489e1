package app.ble2

import android.bluetooth.BluetoothDevice
import app.ui.screens.ScreenHelpers
import app.ui.screens.connectAndAwait
import camera.LifecycleHost

suspend fun ConnectToDevice(
    manager: LifecycleHost,
    device: BluetoothDevice,
    notify: Int
) {
    // Throws ClassCastException unless manager.bleManager is a ServiceBleManager.
    val request = (manager.bleManager as ServiceBleManager)
        .connect(device)
        .apply {
            // Only notify == 0 turns on auto-connect; other values keep the request's defaults.
            if (notify == 0) {
                useAutoConnect(true)
            }
        }
    ScreenHelpers.connectAndAwait(request)
}
