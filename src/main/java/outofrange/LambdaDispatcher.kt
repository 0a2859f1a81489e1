package outofrange

import app.ble.connection.ConnectionMaintainer
import logging.AppLog

/**
 * Scan-failure listener; [kind] picks the owner. Kind 14 (ConnectionMaintainer.startConnecting):
 * the failure is logged; the maintainer's cycle timer starts the next scan.
 */
class LambdaDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : ScanResultListener {

    override fun onScanFailed(error: Throwable) {
        when (kind) {
            14 -> {
                target as ConnectionMaintainer
                AppLog.logErrorThrowableFormatted("yw.n", "Connection scan failed", error)
            }
            else -> throw AssertionError(kind)
        }
    }
}
