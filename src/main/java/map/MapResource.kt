package map

import deviceinfo.DeviceStatus

/**
 * What the host's map shows for the open detail ([MapViewModel.resource]): a device, or nothing.
 */
sealed interface MapResource

/** A device on the map; [icon] is the marker picture, null for the default marker. */
data class DeviceResource(val device: DeviceStatus, val icon: Any?) : MapResource

/** Nothing is shown for the open detail. */
data object NoResource : MapResource
