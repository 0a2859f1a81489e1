/*
 * Holds an address string and whether it refers to the current location.
 */
package net.dalnora.app.ui.savedlocations.addedit

data class ReverseGeocodingResult(val address: String, val isCurrentLocation: Boolean)
