package watchdog

import android.content.Context
import android.os.Handler
import registry.ConnectionRegistry

/**
 * The connection maintainer's scan-restart watchdog over the connections in [registry]; its work
 * is posted on [handler]. [isRunning] is tested and set under this object's lock, so the watchdog
 * is started once.
 */
class ScanWatchdog(val context: Context, val registry: ConnectionRegistry, val handler: Handler) {
    @JvmField
    var isRunning: Boolean = false
}
