package net.dalnora.app.ui.savedlocations.addedit

import geo.Coordinates

/**
 * The place picked on the map in add mode, posted on the view model's navigateToName when the map
 * step is confirmed: the activity then opens the name step for [address] at [coordinates]
 * (AddOrEditFunctionHandler kind 0).
 */
data class NavigateToName(
    val address: String,
    val coordinates: Coordinates,
)
