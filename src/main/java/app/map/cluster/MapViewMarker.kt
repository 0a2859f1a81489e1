package app.map.cluster

import android.graphics.Bitmap
import geo.Coordinates

/**
 * markerIcon is the pin drawn on the map; icon is the avatar it was rendered from.
 */
data class MapViewMarker(
    val mapViewMarkerId: MapViewMarkerId,
    val locationCoordinates: Coordinates,
    val name: String,
    val markerIcon: Bitmap,
    val color: Int,
    val icon: Bitmap
)
