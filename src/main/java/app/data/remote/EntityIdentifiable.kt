package app.data.remote

/**
 * Gives callers an id without knowing the concrete type; DeletedEntity implements it.
 */
interface EntityIdentifiable {
    val id: Long
}
