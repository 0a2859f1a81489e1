package app.requests

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import no.nordicsemi.android.ble.MtuRequest
import no.nordicsemi.android.ble.ReadRequest
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.TimeoutableRequest
import no.nordicsemi.android.ble.WriteRequest
import no.nordicsemi.android.ble.callback.FailCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException

/**
 * Enqueues a Nordic BLE request and suspends until it completes. A failure resumes with the
 * library's own exception: BluetoothDisabledException, DeviceDisconnectedException or
 * RequestFailedException with the status; an invalid request with InvalidRequestException.
 * Cancelling the caller cancels a request that can be cancelled.
 */
suspend fun Request.awaitOperationResult() {
    val request = this
    suspendCancellableCoroutine<Unit> { continuation ->
        if (request is TimeoutableRequest) {
            continuation.invokeOnCancellation { request.cancel() }
        }
        request
            .invalid { continuation.resumeWithException(InvalidRequestException(request)) }
            .fail { _, status ->
                val error = when (status) {
                    FailCallback.REASON_BLUETOOTH_DISABLED -> BluetoothDisabledException()
                    FailCallback.REASON_DEVICE_DISCONNECTED -> DeviceDisconnectedException()
                    else -> RequestFailedException(request, status)
                }
                continuation.resumeWithException(error)
            }
            .done { continuation.resume(Unit) }
            .enqueue()
    }
}

/** Writes (and notification-enabling writes) complete without a value. */
suspend fun WriteRequest.awaitJobResult() = (this as Request).awaitOperationResult()

/** Completes once the MTU exchange is done; the manager then holds the new MTU. */
suspend fun MtuRequest.awaitRequestResult() = (this as Request).awaitOperationResult()

/**
 * Returns the data read. A read that completes without delivering data gives an empty Data, whose
 * value is null.
 */
suspend fun ReadRequest.awaitConnectionResult(): Data {
    var received = Data()
    this.with { _, data -> received = data }
    (this as Request).awaitOperationResult()
    return received
}
