package app.device3

import android.content.Context
import app.util.AppHelpers

/** Whether one of the user's devices (a phone or tablet) is reachable now, as the item list shows it. */
enum class ConnectionState {
    ONLINE,
    OFFLINE,
}

/** How long after its last location fix a device still counts as online. */
private const val ONLINE_WINDOW_MILLIS = 15 * 60 * 1000L

/**
 * A device is online while this phone has a network and the device reported a location within the
 * last [ONLINE_WINDOW_MILLIS]; otherwise it is offline.
 */
fun connectionState(device: DeviceInfo, context: Context): ConnectionState {
    val fixedAt = device.location?.timestamp?.time ?: return ConnectionState.OFFLINE
    val recent = System.currentTimeMillis() - fixedAt <= ONLINE_WINDOW_MILLIS
    return if (recent && AppHelpers.isNetworkAvailable(context)) ConnectionState.ONLINE else ConnectionState.OFFLINE
}
