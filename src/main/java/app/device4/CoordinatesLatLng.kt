package app.device4

import com.google.android.gms.maps.model.LatLng
import geo.Coordinates

/**
 * The same point as a map position.
 */
fun Coordinates.toLatLng(): LatLng = LatLng(latitude, longitude)
