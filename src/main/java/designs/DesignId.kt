package designs

/** Id of a tracker design (0 when the tracker has none). */
data class DesignId(val value: Long)
