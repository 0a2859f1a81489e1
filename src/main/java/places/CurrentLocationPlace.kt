package places

import net.dalnora.domain.place.PlaceId

/**
 * The "my current location" entry that the saved-location map screen puts first in its places
 * list: its id marks the entry, so a tap on it reuses the last known coordinates instead of a
 * place details lookup.
 */
object CurrentLocationPlace {
    /** Not a Places API id, so it never matches a search result. */
    val id = PlaceId("current_location")
}
