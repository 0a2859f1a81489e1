/*
 * Screen state for the map step: the location being placed, its reverse-geocoding result and an
 * error flag.
 */
package net.dalnora.app.ui.savedlocations.addedit

import savedlocation.SavedLocation

data class Map(
    val savedLocation: SavedLocation?,
    val reverseGeocodingResult: ReverseGeocodingResult? = null,
    val error: Boolean = false
) : AddOrEditEvent()
