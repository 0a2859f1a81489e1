/*
 * A connect listener that logs a tracker's config at debug level when it is prepared and then
 * turns its notifications off. It also serves as a list mapper that ignores its input and returns
 * null. The companion exposes the SoC maker and the SRC_OVER blend mode.
 */
package app.discovery

import android.graphics.BlendMode
import android.os.Build
import app.ble.connection.BleDalnora as BleTracker
import app.ble.connection.ConnectListener
import app.logging.UiHelpers
import androidx.arch.core.util.Function as ListMapper

class ChildLocator(@JvmField val kind: Int) : ConnectListener, ListMapper<MutableList<*>, Void?> {

    companion object {

        @JvmStatic
        fun getSocManufacturer(): String {
            // Build.SOC_MANUFACTURER exists only from API level 31.
            val soc = Build.SOC_MANUFACTURER
            return soc
        }

        @JvmStatic
        fun getBlendMode(): BlendMode {
            val blendMode = BlendMode.SRC_OVER
            return blendMode
        }
    }

    override fun onPrepare(tracker: BleTracker) {
        val discovery = StringBuilder("onDiscovery for ")
        val configToString = tracker.config.toString()
        discovery.append(configToString)
        UiHelpers.logDebug("yw.n", discovery.toString())
        // Notifications are switched off after the log line, once the config has been read.
        tracker.enableNotifications(false)
    }

    override fun apply(input: MutableList<*>): Void? {
        return null
    }
}
