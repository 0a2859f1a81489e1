package app.coroutines

import app.device2.ProtocolHandler
import app.logging.DalnoraUiHelpers
import app.util2.AppUtils
import ble.commands.CompletionCallback

/**
 * Completion of a write that a device handler ([target]) makes without waiting for an answer.
 * Kind 26: the secret override (HLV 4) of ProtocolV4Auth. Kind 27: the drop-connection control
 * command (ff) of ConfigHandlerV5. Success is only logged; a failure is logged and fails the
 * connection's pairing with code 2, as the other handler callbacks do.
 */
class StatusCallback(val target: Any?, val kind: Int) : CompletionCallback {
    override fun onComplete() {
        when (kind) {
            26 -> DalnoraUiHelpers.logDebug("jx.b", "Wrote secret override.")
            else -> DalnoraUiHelpers.logDebug(
                "jx.h",
                "Wrote control command " + AppUtils.bytesToHex(byteArrayOf((-1).toByte())) + ".",
            )
        }
    }

    override fun onError(e: Exception) {
        when (kind) {
            26 -> DalnoraUiHelpers.logErrorThrowableFormatted("jx.b", "Error writing secret override.", e)
            else -> DalnoraUiHelpers.logErrorThrowableFormatted(
                "jx.h",
                "Error writing control command " + AppUtils.bytesToHex(byteArrayOf((-1).toByte())) + ".",
                e,
            )
        }
        (target as ProtocolHandler).connection.onPairResult(2)
    }
}
