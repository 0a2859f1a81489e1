@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package nz

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Payload of a push that rings (or stops ringing) a dalnora: who asked for it and which dalnora.
 */
data class RingDalnora(val source: String, val dalnoraId: Long) {

    /**
     * Used by [RingDalnoraSerializer]: bits 0 and 1 of [seen] tell that "source" and "dalnora_id"
     * were present; both are required.
     */
    constructor(source: String?, seen: Int, dalnoraId: Long) : this(
        kotlin.run {
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, RingDalnoraSerializer.descriptor)
            }
            source!!
        },
        dalnoraId,
    )

    companion object {
        fun serializer(): KSerializer<RingDalnora> = RingDalnoraSerializer
    }
}
