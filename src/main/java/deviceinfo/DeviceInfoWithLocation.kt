package deviceinfo

import app.device3.DeviceInfo
import app.map.MapConfigRequest

/** A device with its last location fix. */
data class DeviceInfoWithLocation(
    val itemInfo: DeviceInfo,
    val location: MapConfigRequest,
)
