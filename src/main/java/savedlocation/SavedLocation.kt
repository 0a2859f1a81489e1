/*
 * Immutable saved place with optional name, coordinates, address and integer radius.
 */
package savedlocation

import geo.Coordinates
import net.dalnora.domain.savedlocation.SavedLocationId

data class SavedLocation(
  val id: SavedLocationId,
  val name: String?,
  val coordinates: Coordinates,
  val address: String,
  val radius: Int
)
