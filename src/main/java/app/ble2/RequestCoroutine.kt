package app.ble2

import app.ui.screens.ScreenHelpers
import app.ui.screens.connectAndAwait
import camera.LifecycleHost
import no.nordicsemi.android.ble.TimeoutableRequest

suspend fun RequestCoroutine(manager: LifecycleHost) {
    // The cast throws ClassCastException for any other bleManager type.
    val bleManager = manager.bleManager as ServiceBleManager
    // The disconnect request comes bound to bleManager, so connectAndAwait can enqueue it.
    val request: TimeoutableRequest = bleManager.disconnect()
    ScreenHelpers.connectAndAwait(request)
}
