/*
 * Holds a place id, its coordinates and an address that may be null.
 */
package domain.place

import geo.Coordinates
import net.dalnora.domain.place.PlaceId

data class PlaceDetails(
  val id: PlaceId,
  val locationCoordinates: Coordinates,
  val address: String?
)
