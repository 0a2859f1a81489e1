package designs

/**
 * A tracker design: its id, display name (null to use the model's name) and the ring sound it
 * brings.
 */
data class Design(val id: DesignId, val name: String?, val soundId: Int) {
    companion object {
        /** The plain design: id 0, no name of its own, sound 0. */
        @JvmField
        val DEFAULT = Design(DesignId(0L), null, 0)
    }
}
