package app.ble.connection

/** Where a map screen puts a dalnora: its last location fix ([location]) and that place's [address], if known. */
data class MapConfigRequest(
    val location: app.map.MapConfigRequest,
    val address: String?,
)
