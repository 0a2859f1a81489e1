package app.notification

import android.content.Context
import android.util.Log
import androidx.compose.foundation.lazy.layout.k0_2
import app.logging.Logger2
import app.dalnora.entity.SerialNumber

internal class BondedTrackerNotifier(context: Context) : k0_2(context) {

    /**
     * The serial number must match the tag used when posting, or nothing is removed.
     */
    fun removeBondedTrackerNotification(serialNumber: SerialNumber) {
        if (Logger2.isLoggable(Log.DEBUG)) {
            Logger2.log(Log.DEBUG, "Remove new bonded tracker notification for $serialNumber", null)
        }
        // 1170 is the bond result notification id, the serial number is its tag.
        J().remove(1170, serialNumber.value)
    }
}
