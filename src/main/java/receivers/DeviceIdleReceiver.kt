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

    /** Registers this receiver on [context] for the device idle (Doze) mode changes, as the app start does. */
    fun register() {
        com.google.android.play.core.appupdate.b_2.o0("DeviceIdleModeBroadcastReceiver -> this")
        val filter = android.content.IntentFilter()
        filter.addAction("android.os.action.DEVICE_IDLE_MODE_CHANGED")
        // The light idle action is only added from API 33; older versions receive the full idle action
        // only.
        if (Build.VERSION.SDK_INT >= 33) {
            filter.addAction("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED")
        }
        // Exported, as the app registers its other receivers of the system's idle-mode broadcast.
        androidx.core.content.ContextCompat.registerReceiver(context, this, filter, androidx.core.content.ContextCompat.RECEIVER_EXPORTED)
    }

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
