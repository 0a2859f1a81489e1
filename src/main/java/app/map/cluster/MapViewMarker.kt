package app.map.cluster

import android.graphics.Bitmap
import app.device4.toLatLng
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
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
) : ClusterItem {
    /** The map and the main screen match markers by this id and place them at this location. */
    val id: MapViewMarkerId get() = mapViewMarkerId
    val location: Coordinates get() = locationCoordinates

    override fun getPosition(): LatLng = locationCoordinates.toLatLng()
    override fun getTitle(): String = name
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null
}
