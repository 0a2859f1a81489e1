package app.ui.screens

import app.requests.awaitOperationResult
import no.nordicsemi.android.ble.Request

/**
 * Enqueues a connect or disconnect request of the Nordic BLE manager and suspends until it is
 * done; a failure is thrown as the library's exception (see awaitOperationResult).
 */
suspend fun ScreenHelpers.Companion.connectAndAwait(request: Request) {
    request.awaitOperationResult()
}
