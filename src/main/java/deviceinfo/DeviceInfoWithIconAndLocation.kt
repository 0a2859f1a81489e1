package deviceinfo

import app.device3.DeviceInfo
import app.icon.DeviceIcon
import app.location.DeviceLocation

/**
 * A device's info together with its icon and last location, as the device detail and map show it.
 */
data class DeviceInfoWithIconAndLocation(
    val deviceInfo: DeviceInfo,
    val icon: DeviceIcon,
    val location: DeviceLocation,
)
