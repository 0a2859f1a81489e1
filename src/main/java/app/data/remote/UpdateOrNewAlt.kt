package app.data.remote

/**
 * Entity changed (updated or new)
 */
data class UpdateOrNewAlt(
    override val id: Long,
    val netObject: Any?,
) : EntityIdentifiable {
    // Reported under the same name as the record-level update
    override fun toString(): String = "UpdateOrNew(id=$id, netObject=$netObject)"
}
