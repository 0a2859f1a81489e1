package ble.uuids

/**
 * A kind of sound the tracker holds, named on the wire by a 16-bit [code]: sound-info replies
 * start with it and a sound transfer's header carries it (ring sounds are type 14).
 */
enum class RingFeature(val code: Short) {
    /** The sound played when the tracker is rung. */
    RING(14);

    companion object {
        /** Every sound kind, for looking one up by its [code]. */
        val allFeatures: List<RingFeature> = entries.toList()
    }
}
