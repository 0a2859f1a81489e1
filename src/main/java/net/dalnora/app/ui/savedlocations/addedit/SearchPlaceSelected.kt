package net.dalnora.app.ui.savedlocations.addedit

import geo.Coordinates

/**
 * Chosen search result. The fragment moves the marker here and keeps this address.
 */
data class SearchPlaceSelected(
    val address: String?,
    val locationCoordinates: Coordinates
) : AddOrEditStateBase()
