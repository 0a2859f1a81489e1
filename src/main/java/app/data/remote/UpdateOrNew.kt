package app.data.remote

/**
 * Single net data change
 */
data class UpdateOrNew(
    override val id: Long,
    val netObject: Any?,
) : RecordIdentifiable
