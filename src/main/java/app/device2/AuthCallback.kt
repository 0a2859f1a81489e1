package app.device2

import app.ble.connection.CompletionCallback
import app.logging.DalnoraUiHelpers

/**
 * Completion of the status request that [handler] writes to the event characteristic of newer
 * trackers. The answer arrives later as HLV notifications, so only the outcome of the write is
 * logged.
 */
class AuthCallback(val handler: DeviceStatusHandler, val kind: Int) : CompletionCallback {
    override fun onSuccess() {
        DalnoraUiHelpers.logDebug("jx.m", "Status requested (kind $kind).")
    }

    override fun onError(error: Exception) {
        DalnoraUiHelpers.logErrorThrowableFormatted("jx.m", "Requesting status failed (kind $kind).", error)
    }
}
