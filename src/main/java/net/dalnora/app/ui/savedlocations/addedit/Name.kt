/*
 * Screen state for the name step: the location being named and an error flag.
 */
package net.dalnora.app.ui.savedlocations.addedit

import savedlocation.SavedLocation

data class Name(
    val savedLocation: SavedLocation?,
    val error: Boolean
) : AddOrEditEvent()
