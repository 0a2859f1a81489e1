/*
 * Holds a place's id together with its non-null address.
 */
package domain.place

import net.dalnora.domain.place.PlaceId

data class Place(
  val id: PlaceId,
  val address: String
)
