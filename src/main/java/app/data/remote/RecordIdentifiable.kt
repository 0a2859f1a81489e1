package app.data.remote

/**
 * Lets code read an id without knowing the concrete type; DeletedRecord implements it.
 */
interface RecordIdentifiable {
    val id: Long
}
