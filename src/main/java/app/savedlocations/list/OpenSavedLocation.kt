/*
 * Carries the ID of the saved location whose detail screen should open.
 */
package app.savedlocations.list

import net.dalnora.domain.savedlocation.SavedLocationId

data class OpenSavedLocation(
    val savedLocationId: SavedLocationId
)
