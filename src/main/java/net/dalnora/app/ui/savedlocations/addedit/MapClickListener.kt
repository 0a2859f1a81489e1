/*
 * Turns a map tap into a user-chosen position by updating the fragment's selection state, moving
 * the marker there and starting reverse geocoding for the tapped point.
 */
package net.dalnora.app.ui.savedlocations.addedit

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import geo.Coordinates

class MapClickListener(private val owner: SavedLocationOnMapFragment) : GoogleMap.OnMapClickListener {
    override fun onMapClick(latLng: LatLng) {
        owner.apply {
            userDraggedOnMap = false
            positionSelectedByUser = true
            val coordinates = Coordinates(latLng.latitude, latLng.longitude)
            selectedCoordinates = coordinates
            // The old address is cleared because it described the previous point.
            address = ""
            moveMarker(coordinates, true)
            reverseGeocode(selectedCoordinates, false)
        }
    }
}
