package app.location

import geo.Coordinates

/** Where a device was seen, as map coordinates. */
data class DeviceLocation(val coordinates: Coordinates)
