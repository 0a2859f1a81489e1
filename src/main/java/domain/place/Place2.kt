package domain.place

/**
 * One row of the place search results: the place's id, which looks up its details, and the
 * address shown in the row. The current-location row carries a fixed id of its own.
 */
data class Place2(
    val placeId: String,
    val address: String,
)
