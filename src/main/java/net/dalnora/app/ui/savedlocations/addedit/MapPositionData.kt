/*
 * Pairs a coordinate with its address text as one immutable value.
 */
package net.dalnora.app.ui.savedlocations.addedit

import geo.Coordinates

data class MapPositionData(
	val locationCoordinates: Coordinates,
    val address: String,
)
