package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import logging.Logger

/**
 * A [BroadcastReceiver] that logs changes of the device idle (Doze) mode.
 */
class DeviceIdleReceiver
    (
    val context: Context,
) : BroadcastReceiver() {

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // If no PowerManager is available, nothing is logged.
        context.getSystemService(PowerManager::class.java)?.let { powerManager ->
            val dozeMode = powerManager.isDeviceIdleMode
            // isDeviceLightIdleMode is only read on API 33 and later; older devices log the deep
            // idle flag alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (Logger.isLoggable(4)) {
                    Logger.logWithTag(
                        4,
                        "Lifecycle",
                        "Idle mode changed: Light: " + powerManager.isDeviceLightIdleMode + ", Deep: " + dozeMode
                    )
                }
            } else if (Logger.isLoggable(4)) {
                Logger.logWithTag(4, "Lifecycle", "Idle mode changed: ${dozeMode}")
            }
        }
    }

}
