package app.ble2

import app.ui.screens.ScreenHelpers
import camera.LifecycleHost
import no.nordicsemi.android.ble.e0_2
import no.nordicsemi.android.ble.w_2

suspend fun RequestCoroutine(manager: LifecycleHost) {
    // The cast throws ClassCastException for any other bleManager type.
    val bleManager = manager.bleManager as ServiceBleManager
    val request: e0_2 = w_2(3)
    // Runs before connectAndAwait so the request already holds bleManager.b.
    request.m(bleManager.b)
    ScreenHelpers.connectAndAwait(request)
}
