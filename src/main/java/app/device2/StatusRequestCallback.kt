package app.device2

import app.logging.DalnoraUiHelpers
import ble.commands.CompletionCallback

/**
 * Completion of the status request that [handler] writes to the system characteristic. The
 * answer itself arrives later as a notification, so only the outcome of the write is logged.
 */
class StatusRequestCallback(val handler: DeviceStatusHandler, val kind: Int) : CompletionCallback {
    override fun onComplete() {
        DalnoraUiHelpers.logDebug("jx.m", "Status requested (kind $kind).")
    }

    override fun onError(e: Exception) {
        DalnoraUiHelpers.logErrorThrowableFormatted("jx.m", "Requesting status failed (kind $kind).", e)
    }
}
